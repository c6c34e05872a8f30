/*
 * Supplies NotificationPresenter instances: get creates a new presenter with the no-argument
 * constructor on each call and runs the stored members injector on it before returning. create
 * only wraps the constructor.
 */
package me.velritix.android.view.main.notification;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

public final class NotificationPresenter_Factory implements Factory<NotificationPresenter> {
  private final MembersInjector<NotificationPresenter> notificationPresenterMembersInjector;

  public NotificationPresenter_Factory(
      MembersInjector<NotificationPresenter> notificationPresenterMembersInjector) {  
    assert notificationPresenterMembersInjector != null;
    this.notificationPresenterMembersInjector = notificationPresenterMembersInjector;
  }

  @Override
  public NotificationPresenter get() {  
    return MembersInjectors.injectMembers(notificationPresenterMembersInjector, new NotificationPresenter());
  }

  public static Factory<NotificationPresenter> create(
      MembersInjector<NotificationPresenter> notificationPresenterMembersInjector) {  
    return new NotificationPresenter_Factory(notificationPresenterMembersInjector);
  }
}
