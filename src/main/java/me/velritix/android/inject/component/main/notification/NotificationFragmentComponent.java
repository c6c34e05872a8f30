/*
 * Injector for NotificationFragment whose graph adds NotificationFragmentModule; its abstract
 * builder lets dagger-android seed and build one for each fragment instance.
 */
package me.velritix.android.inject.component.main.notification;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.inject.module.main.notification.NotificationFragmentModule;
import me.velritix.android.view.main.notification.NotificationFragment;

@Subcomponent(modules = NotificationFragmentModule.class)
public interface NotificationFragmentComponent
		extends AndroidInjector<NotificationFragment> {
	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<NotificationFragment> {}
}
