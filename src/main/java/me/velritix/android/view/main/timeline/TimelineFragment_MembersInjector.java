/*
 * Fills the four injectable fields of a TimelineFragment (presenter, timeline service, user
 * service and event bus) from providers. injectMembers sets all four from the providers held since
 * construction. Each static inject method sets one field from a provider that the caller passes
 * in. Each provider is asked on its own, and none of the assignments reads another field.
 */
package me.velritix.android.view.main.timeline;

import dagger.MembersInjector;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import me.velritix.android.common.event.AppEvent;
import me.velritix.android.service.TimelineService;
import me.velritix.android.service.UserService;

public final class TimelineFragment_MembersInjector implements MembersInjector<TimelineFragment> {
  private final Provider<TimelinePresenter> presenterProvider;
  private final Provider<TimelineService> timelineServiceProvider;
  private final Provider<UserService> userServiceProvider;
  /**
   * Supplies the fragment's event bus, a PublishSubject of AppEvent, the same type that
   * TimelinePresenter filters for video events.
   */
  private final Provider<PublishSubject<AppEvent>> eventBusProvider;

  public TimelineFragment_MembersInjector(
      Provider<TimelinePresenter> presenterProvider,
      Provider<TimelineService> timelineServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<PublishSubject<AppEvent>> eventBusProvider) {  
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
    assert timelineServiceProvider != null;
    this.timelineServiceProvider = timelineServiceProvider;
    assert userServiceProvider != null;
    this.userServiceProvider = userServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  public static MembersInjector<TimelineFragment> create(
      Provider<TimelinePresenter> presenterProvider,
      Provider<TimelineService> timelineServiceProvider,
      Provider<UserService> userServiceProvider,
      Provider<PublishSubject<AppEvent>> eventBusProvider) {  
    return new TimelineFragment_MembersInjector(presenterProvider, timelineServiceProvider, userServiceProvider, eventBusProvider);
  }

  @Override
  public void injectMembers(TimelineFragment instance) {  
    // A null fragment is rejected before any provider is asked, so a failed call makes no provider
    // create anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.presenter = presenterProvider.get();
    instance.timelineService = timelineServiceProvider.get();
    instance.userService = userServiceProvider.get();
    instance.eventBus = eventBusProvider.get();
  }

  /**
   * These static setters skip the null check that injectMembers does, so they need a non-null
   * fragment and provider.
   */
  public static void injectPresenter(TimelineFragment instance, Provider<TimelinePresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }

  public static void injectTimelineService(TimelineFragment instance, Provider<TimelineService> timelineServiceProvider) {
    instance.timelineService = timelineServiceProvider.get();
  }

  public static void injectUserService(TimelineFragment instance, Provider<UserService> userServiceProvider) {
    instance.userService = userServiceProvider.get();
  }

  public static void injectEventBus(TimelineFragment instance, Provider<PublishSubject<AppEvent>> eventBusProvider) {
    instance.eventBus = eventBusProvider.get();
  }
}
