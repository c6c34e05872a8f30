/*
 * Dagger factory for UserSearchPresenter: create() or the constructor stores a members injector
 * and a UserService provider, and get() turns them into a presenter.
 */
package me.velritix.android.view.usersearch;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.velritix.android.service.UserService;

public final class UserSearchPresenter_Factory implements Factory<UserSearchPresenter> {
  private final MembersInjector<UserSearchPresenter> userSearchPresenterMembersInjector;

  private final Provider<UserService> userServiceProvider;

  public UserSearchPresenter_Factory(
      MembersInjector<UserSearchPresenter> userSearchPresenterMembersInjector,
      Provider<UserService> userServiceProvider) {
    // Null checks via assert apply only when assertions are enabled.
    assert userSearchPresenterMembersInjector != null;
    this.userSearchPresenterMembersInjector = userSearchPresenterMembersInjector;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public UserSearchPresenter get() {
    // A new presenter per get(), built with the service the provider returns at that moment;
    // injectMembers runs the members injector on it and returns the same object.
    return MembersInjectors.injectMembers(
        userSearchPresenterMembersInjector, new UserSearchPresenter(userServiceProvider.get()));
  }

  public static Factory<UserSearchPresenter> create(
      MembersInjector<UserSearchPresenter> userSearchPresenterMembersInjector,
      Provider<UserService> userServiceProvider) {
    return new UserSearchPresenter_Factory(userSearchPresenterMembersInjector, userServiceProvider);
  }
}
