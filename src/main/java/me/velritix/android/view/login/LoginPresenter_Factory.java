/*
 * Builds LoginPresenter instances. get() takes a SessionService from its provider, builds a new
 * presenter and runs the members injector on it before returning it. create builds the factory
 * from its two providers.
 */
package me.velritix.android.view.login;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.velritix.android.service.SessionService;

public final class LoginPresenter_Factory implements Factory<LoginPresenter> {
  private final MembersInjector<LoginPresenter> loginPresenterMembersInjector;
  private final Provider<SessionService> sessionServiceProvider;

  public LoginPresenter_Factory(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<SessionService> sessionServiceProvider) {
    // These asserts run only when assertions are enabled; otherwise a null is stored as is.
    assert loginPresenterMembersInjector != null;
    this.loginPresenterMembersInjector = loginPresenterMembersInjector;
    assert sessionServiceProvider != null;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public LoginPresenter get() {
    return MembersInjectors.injectMembers(
        loginPresenterMembersInjector, new LoginPresenter(sessionServiceProvider.get()));
  }

  public static Factory<LoginPresenter> create(
      MembersInjector<LoginPresenter> loginPresenterMembersInjector,
      Provider<SessionService> sessionServiceProvider) {
    return new LoginPresenter_Factory(loginPresenterMembersInjector, sessionServiceProvider);
  }
}
