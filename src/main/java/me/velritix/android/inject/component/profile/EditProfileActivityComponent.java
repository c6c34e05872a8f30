/*
 * Injector for EditProfileActivity with no modules, so it uses only parent bindings;
 * dagger-android builds one for each activity.
 */
package me.velritix.android.inject.component.profile;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.view.profile.EditProfileActivity;

@Subcomponent
public interface EditProfileActivityComponent
		extends AndroidInjector<EditProfileActivity> {

	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<EditProfileActivity> {}
}
