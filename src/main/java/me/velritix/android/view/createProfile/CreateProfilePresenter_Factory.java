/*
 * Builds CreateProfilePresenter instances. Each get() takes a UserService and a SessionService
 * from their providers, constructs a new presenter and passes it through the members injector
 * before returning it. The static create method wires the three providers into a factory.
 */
package me.velritix.android.view.createProfile;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.velritix.android.service.SessionService;
import me.velritix.android.service.UserService;

public final class CreateProfilePresenter_Factory implements Factory<CreateProfilePresenter> {
  private final MembersInjector<CreateProfilePresenter> createProfilePresenterMembersInjector;
  private final Provider<UserService> userServiceProvider;
  private final Provider<SessionService> sessionServiceProvider;

  public CreateProfilePresenter_Factory(
      MembersInjector<CreateProfilePresenter> createProfilePresenterMembersInjector,
      Provider<UserService> userServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    // These asserts run only when the JVM has assertions enabled; otherwise a null argument is
    // stored as is.
    assert createProfilePresenterMembersInjector != null;
    this.createProfilePresenterMembersInjector = createProfilePresenterMembersInjector;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert sessionServiceProvider != null;
    this.sessionServiceProvider = sessionServiceProvider;
  }

  @Override
  public CreateProfilePresenter get() {
    // Builds a fresh presenter on every call rather than keeping one.
    return MembersInjectors.injectMembers(
        createProfilePresenterMembersInjector,
        new CreateProfilePresenter(userServiceProvider.get(), sessionServiceProvider.get()));
  }

  public static Factory<CreateProfilePresenter> create(
      MembersInjector<CreateProfilePresenter> createProfilePresenterMembersInjector,
      Provider<UserService> userServiceProvider,
      Provider<SessionService> sessionServiceProvider) {
    return new CreateProfilePresenter_Factory(
        createProfilePresenterMembersInjector, userServiceProvider, sessionServiceProvider);
  }
}
