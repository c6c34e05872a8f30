/*
 * Creates TimelinePresenter instances for dependency injection. Each get call takes a timeline
 * service and an event bus from the stored providers and passes them, in that order, to the
 * package-private constructor, which also subscribes to the bus. It then runs the members injector
 * on the new presenter. The factory sits in the presenter's package because that constructor is
 * not public.
 */
package me.velritix.android.view.main.timeline;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Provider;

import me.velritix.android.common.event.AppEvent;
import me.velritix.android.service.TimelineService;

public final class TimelinePresenter_Factory implements Factory<TimelinePresenter> {
  private final MembersInjector<TimelinePresenter> timelinePresenterMembersInjector;
  private final Provider<TimelineService> timelineServiceProvider;
  private final Provider<PublishSubject<AppEvent>> eventBusProvider;

  public TimelinePresenter_Factory(
      MembersInjector<TimelinePresenter> timelinePresenterMembersInjector,
      Provider<TimelineService> timelineServiceProvider,
      Provider<PublishSubject<AppEvent>> eventBusProvider) {  
    assert timelinePresenterMembersInjector != null;
    this.timelinePresenterMembersInjector = timelinePresenterMembersInjector;
    assert timelineServiceProvider != null;
    this.timelineServiceProvider = timelineServiceProvider;
    assert eventBusProvider != null;
    this.eventBusProvider = eventBusProvider;
  }

  @Override
  public TimelinePresenter get() {  
    // The subscription is set up inside the constructor, so each get call yields a new presenter
    // with its own live event-bus subscription.
    return MembersInjectors.injectMembers(timelinePresenterMembersInjector, new TimelinePresenter(timelineServiceProvider.get(), eventBusProvider.get()));
  }

  public static Factory<TimelinePresenter> create(
      MembersInjector<TimelinePresenter> timelinePresenterMembersInjector,
      Provider<TimelineService> timelineServiceProvider,
      Provider<PublishSubject<AppEvent>> eventBusProvider) {  
    return new TimelinePresenter_Factory(timelinePresenterMembersInjector, timelineServiceProvider, eventBusProvider);
  }
}
