/*
 * Supplies the NotificationFragment binding. get() obtains a fragment from the stored provider,
 * runs it through NotificationFragmentModule.provideNotificationFragment, and throws a
 * NullPointerException if the result is null. create() wraps a module and a provider in a new
 * factory. The static proxy calls the module method directly on a supplied fragment, skipping the
 * provider and the null check, so a null fragment passes through it unchanged.
 */
package me.velritix.android.inject.module.main.notification;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.view.main.notification.NotificationFragment;

public final class NotificationFragmentModule_ProvideNotificationFragmentFactory
        implements Factory<NotificationFragment> {
    private final NotificationFragmentModule module;
    /**
     * Read on every get(); this factory does no caching, so any reuse of the same fragment
     * instance has to come from this provider.
     */
    private final Provider<NotificationFragment> notificationFragmentProvider;

    public NotificationFragmentModule_ProvideNotificationFragmentFactory(
            NotificationFragmentModule module,
            Provider<NotificationFragment> notificationFragmentProvider) {
        assert module != null;
        this.module = module;
        // Like the module assert above, this check is skipped unless assertions are enabled, so a
        // null provider fails only later, inside get().
        assert notificationFragmentProvider != null;
        this.notificationFragmentProvider = notificationFragmentProvider;
    }

    @Override
    public NotificationFragment get() {
        // The provider is called first and the module second. A null at either step is caught by
        // this single check.
        return Preconditions.checkNotNull(
                module.provideNotificationFragment(notificationFragmentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<NotificationFragment> create(
            NotificationFragmentModule module,
            Provider<NotificationFragment> notificationFragmentProvider) {
        return new NotificationFragmentModule_ProvideNotificationFragmentFactory(
                module, notificationFragmentProvider);
    }

    /**
     * Proxies {@link
     * NotificationFragmentModule#provideNotificationFragment(NotificationFragment)}.
     */
    public static NotificationFragment proxyProvideNotificationFragment(
            NotificationFragmentModule instance, NotificationFragment fragment) {
        return instance.provideNotificationFragment(fragment);
    }
}
