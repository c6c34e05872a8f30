/*
 * Builds a MainPresenter each time get() is called. It takes the video service, the context and
 * the event bus from their providers, passes them to the constructor, and then runs the members
 * injector on the new object. create() does the same as the constructor.
 */
package me.velritix.android.view.main;

import android.content.Context;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import me.velritix.android.common.event.AppEvent;
import me.velritix.android.service.VideoService;

/**
 * Builds MainPresenter from the three providers on each get(), then applies member injection.
 */
public final class MainPresenter_Factory implements Factory<MainPresenter> {
  /**
   * Runs after construction on each new presenter, for any injected fields or methods beyond the
   * constructor.
   */
  private final MembersInjector<MainPresenter> mainPresenterMembersInjector;
  private final Provider<VideoService> videoServiceProvider;
  private final Provider<Context> contextProvider;
  private final Provider<PublishSubject<AppEvent>> eventBusProvider;

  public MainPresenter_Factory(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<VideoService> videoServiceProvider,
      Provider<Context> contextProvider,
      Provider<PublishSubject<AppEvent>> eventBusProvider) {
    assert mainPresenterMembersInjector != null;
    this.mainPresenterMembersInjector = mainPresenterMembersInjector;
    assert videoServiceProvider != null;
    this.videoServiceProvider = videoServiceProvider;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public MainPresenter get() {
    // The providers are asked in constructor order: service, context, event bus. injectMembers
    // returns the same instance once its members are filled.
    return MembersInjectors.injectMembers(
        mainPresenterMembersInjector,
        new MainPresenter(videoServiceProvider.get(), contextProvider.get(), eventBusProvider.get()));
  }

  /**
   * Only calls the constructor; the providers are stored and asked later, in get().
   */
  public static Factory<MainPresenter> create(
      MembersInjector<MainPresenter> mainPresenterMembersInjector,
      Provider<VideoService> videoServiceProvider,
      Provider<Context> contextProvider,
      Provider<PublishSubject<AppEvent>> eventBusProvider) {
    return new MainPresenter_Factory(
        mainPresenterMembersInjector, videoServiceProvider, contextProvider, eventBusProvider);
  }
}
