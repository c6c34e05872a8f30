/*
 * Returns the NotificationFragment already bound in its subcomponent unchanged, so it can be
 * requested through this provider method.
 */
package me.velritix.android.inject.module.main.notification;

import dagger.Module;
import dagger.Provides;

import me.velritix.android.view.main.notification.NotificationFragment;

@Module
public class NotificationFragmentModule {

    @Provides
    NotificationFragment provideNotificationFragment(NotificationFragment fragment) {
        return fragment;
    }

}
