/*
 * Lets Dagger create SignupPresenter objects: both dependencies arrive through create() or the
 * constructor, and get() combines them into a finished presenter.
 */
package me.velritix.android.view.signup;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.velritix.android.service.UserService;

/**
 * Dagger factory. It builds the presenter from the user service provider on each get(), then runs
 * member injection.
 */
public final class SignupPresenter_Factory implements Factory<SignupPresenter> {
  private final MembersInjector<SignupPresenter> signupPresenterMembersInjector;
  private final Provider<UserService> userServiceProvider;

  public SignupPresenter_Factory(
      MembersInjector<SignupPresenter> signupPresenterMembersInjector,
      Provider<UserService> userServiceProvider) {
    // Checked only with assertions enabled; with them off a null argument is stored and fails on
    // the first get().
    assert signupPresenterMembersInjector != null;
    this.signupPresenterMembersInjector = signupPresenterMembersInjector;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public SignupPresenter get() {
    // Each call builds a new presenter with the service the provider returns now, and
    // injectMembers hands back that same instance after its members are set.
    return MembersInjectors.injectMembers(
        signupPresenterMembersInjector, new SignupPresenter(userServiceProvider.get()));
  }

  public static Factory<SignupPresenter> create(
      MembersInjector<SignupPresenter> signupPresenterMembersInjector,
      Provider<UserService> userServiceProvider) {
    return new SignupPresenter_Factory(signupPresenterMembersInjector, userServiceProvider);
  }
}
