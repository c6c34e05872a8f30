/*
 * Supplies SplashPresenter objects to Dagger: the constructor stores a members injector and a
 * SessionService provider, and get() uses both to produce a ready presenter.
 */
package me.velritix.android.view.splash;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.velritix.android.service.SessionService;

/**
 * Dagger factory. It builds the presenter from the session provider on each get(), then runs
 * member injection.
 */
public final class SplashPresenter_Factory implements Factory<SplashPresenter> {
  private final MembersInjector<SplashPresenter> splashPresenterMembersInjector;
  private final Provider<SessionService> sessionServiceProvider;

  public SplashPresenter_Factory(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<SessionService> sessionServiceProvider) {
    assert splashPresenterMembersInjector != null;
    this.splashPresenterMembersInjector = splashPresenterMembersInjector;
    // These asserts hold only when assertions are enabled; with them off a null is kept and
    // surfaces on the first get().
    assert sessionServiceProvider != null;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public SplashPresenter get() {
    // No caching here: each get() constructs a fresh presenter around the current session service,
    // then returns it once member injection has run.
    return MembersInjectors.injectMembers(
        splashPresenterMembersInjector, new SplashPresenter(sessionServiceProvider.get()));
  }

  public static Factory<SplashPresenter> create(
      MembersInjector<SplashPresenter> splashPresenterMembersInjector,
      Provider<SessionService> sessionServiceProvider) {
    return new SplashPresenter_Factory(splashPresenterMembersInjector, sessionServiceProvider);
  }
}
