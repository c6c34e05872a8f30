/*
 * Builds PlayerPresenter instances for Dagger. get() pulls a context, a video service and a user
 * service from their providers, calls the injected constructor, then passes the new object through
 * the members injector before returning it. create is the static entry point that wraps the four
 * dependencies in a factory.
 */
package me.velritix.android.view.video;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

import me.velritix.android.service.UserService;
import me.velritix.android.service.VideoService;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
  private final MembersInjector<PlayerPresenter> playerPresenterMembersInjector;

  private final Provider<Context> contextProvider;

  private final Provider<VideoService> videoServiceProvider;

  private final Provider<UserService> userServiceProvider;

  public PlayerPresenter_Factory(
      MembersInjector<PlayerPresenter> playerPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<VideoService> videoServiceProvider,
      Provider<UserService> userServiceProvider) {
    // These asserts run only when JVM assertions are enabled; otherwise a null provider surfaces
    // later, in get().
    assert playerPresenterMembersInjector != null;
    this.playerPresenterMembersInjector = playerPresenterMembersInjector;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert videoServiceProvider != null;
    this.videoServiceProvider = videoServiceProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
  }

  @Override
  public PlayerPresenter get() {
    // Each call asks every provider again and constructs a separate presenter.
    return MembersInjectors.injectMembers(
        playerPresenterMembersInjector,
        new PlayerPresenter(
            contextProvider.get(), videoServiceProvider.get(), userServiceProvider.get()));
  }

  public static Factory<PlayerPresenter> create(
      MembersInjector<PlayerPresenter> playerPresenterMembersInjector,
      Provider<Context> contextProvider,
      Provider<VideoService> videoServiceProvider,
      Provider<UserService> userServiceProvider) {
    return new PlayerPresenter_Factory(
        playerPresenterMembersInjector, contextProvider, videoServiceProvider, userServiceProvider);
  }
}
