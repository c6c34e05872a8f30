package me.velritix.android.view.main.friends;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FriendsFragment_MembersInjector implements MembersInjector<FriendsFragment> {
  private final Provider<FriendsPresenter> presenterProvider;

  public FriendsFragment_MembersInjector(Provider<FriendsPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<FriendsFragment> create(Provider<FriendsPresenter> presenterProvider) {
    return new FriendsFragment_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(FriendsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(FriendsFragment instance, Provider<FriendsPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
