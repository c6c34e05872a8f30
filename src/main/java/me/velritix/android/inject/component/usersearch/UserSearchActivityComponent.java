/*
 * Injector for UserSearchActivity with no modules, so it uses only parent bindings; dagger-android
 * builds one for each activity.
 */
package me.velritix.android.inject.component.usersearch;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.view.usersearch.UserSearchActivity;

@Subcomponent
public interface UserSearchActivityComponent
		extends AndroidInjector<UserSearchActivity> {

	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<UserSearchActivity> {}
}
