package me.velritix.android.view.main.friends;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.velritix.android.service.UserService;

public final class FriendsPresenter_Factory implements Factory<FriendsPresenter> {
  private final MembersInjector<FriendsPresenter> friendsPresenterMembersInjector;

  private final Provider<UserService> userServiceProvider;

  public FriendsPresenter_Factory(
      MembersInjector<FriendsPresenter> friendsPresenterMembersInjector,
      Provider<UserService> userServiceProvider) {
    assert friendsPresenterMembersInjector != null;
    this.friendsPresenterMembersInjector = friendsPresenterMembersInjector;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public FriendsPresenter get() {
    return MembersInjectors.injectMembers(
        friendsPresenterMembersInjector, new FriendsPresenter(userServiceProvider.get()));
  }

  public static Factory<FriendsPresenter> create(
      MembersInjector<FriendsPresenter> friendsPresenterMembersInjector,
      Provider<UserService> userServiceProvider) {
    return new FriendsPresenter_Factory(friendsPresenterMembersInjector, userServiceProvider);
  }
}
