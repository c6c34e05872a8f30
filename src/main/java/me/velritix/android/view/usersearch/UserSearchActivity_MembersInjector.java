/*
 * Dagger members injector for UserSearchActivity; on each call it takes one presenter from the
 * provider and assigns it to the activity's presenter field.
 */
package me.velritix.android.view.usersearch;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class UserSearchActivity_MembersInjector implements MembersInjector<UserSearchActivity> {
  private final Provider<UserSearchPresenter> presenterProvider;

  public UserSearchActivity_MembersInjector(Provider<UserSearchPresenter> presenterProvider) {
    // Assert active only with assertions enabled.
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<UserSearchActivity> create(
      Provider<UserSearchPresenter> presenterProvider) {
    return new UserSearchActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(UserSearchActivity instance) {
    // The instance method rejects null up front with a clear message; the static injectPresenter
    // below has no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
  }

  public static void injectPresenter(
      UserSearchActivity instance, Provider<UserSearchPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
