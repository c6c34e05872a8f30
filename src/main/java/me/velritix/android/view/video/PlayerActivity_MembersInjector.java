/*
 * Sets the presenter field of a PlayerActivity from a Provider, throwing NullPointerException when
 * handed a null activity.
 */
package me.velritix.android.view.video;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerActivity_MembersInjector implements MembersInjector<PlayerActivity> {
  private final Provider<PlayerPresenter> presenterProvider;

  public PlayerActivity_MembersInjector(Provider<PlayerPresenter> presenterProvider) {
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<PlayerActivity> create(
      Provider<PlayerPresenter> presenterProvider) {
    return new PlayerActivity_MembersInjector(presenterProvider);
  }

  @Override
  public void injectMembers(PlayerActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each call asks the provider again, so whether presenters are shared depends on the provider.
    instance.presenter = presenterProvider.get();
  }

  /**
   * The static form sets the same field but does not check the instance for null.
   */
  public static void injectPresenter(
      PlayerActivity instance, Provider<PlayerPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
