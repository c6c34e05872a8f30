/*
 * Injector for PlayerActivity with no modules, so it uses only parent bindings; dagger-android
 * builds one for each activity.
 */
package me.velritix.android.inject.component.player;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.view.video.PlayerActivity;

@Subcomponent
public interface PlayerActivityComponent
		extends AndroidInjector<PlayerActivity> {

	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<PlayerActivity> {
	}
}
