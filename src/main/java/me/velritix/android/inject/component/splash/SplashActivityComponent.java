/*
 * Injector for SplashActivity with no modules, so it uses only parent bindings; dagger-android
 * builds one for each activity.
 */
package me.velritix.android.inject.component.splash;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.view.splash.SplashActivity;

@Subcomponent
public interface SplashActivityComponent
		extends AndroidInjector<SplashActivity> {

	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<SplashActivity> {}
}
