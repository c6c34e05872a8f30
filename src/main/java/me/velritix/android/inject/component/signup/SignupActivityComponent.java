/*
 * Injector for SignupActivity with no modules, so it uses only parent bindings; dagger-android
 * builds one for each activity.
 */
package me.velritix.android.inject.component.signup;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.view.signup.SignupActivity;

@Subcomponent
public interface SignupActivityComponent
		extends AndroidInjector<SignupActivity> {

	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<SignupActivity> {}
}
