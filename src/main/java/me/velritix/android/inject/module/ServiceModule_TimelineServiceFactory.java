/*
 * Adapts ServiceModule.timelineService to Dagger's Factory. Each get() resolves the TimelineApi,
 * then the Context, through their providers and passes both to the module, and the factory holds
 * no instance. The static proxy takes both values directly.
 */
package me.velritix.android.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.service.TimelineService;
import me.velritix.android.service.net.TimelineApi;

public final class ServiceModule_TimelineServiceFactory implements Factory<TimelineService> {
    private final ServiceModule module;
    private final Provider<TimelineApi> timelineApiProvider;
    private final Provider<Context> contextProvider;

    public ServiceModule_TimelineServiceFactory(
            ServiceModule module,
            Provider<TimelineApi> timelineApiProvider,
            Provider<Context> contextProvider) {
        // These checks run only when assertions are enabled; with them off, nulls pass and surface
        // at get().
        assert module != null;
        this.module = module;
        assert timelineApiProvider != null;
        this.timelineApiProvider = timelineApiProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public TimelineService get() {
        // The TimelineApi provider runs before the Context provider, matching the parameter order.
        // A null result throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.timelineService(timelineApiProvider.get(), contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TimelineService> create(
            ServiceModule module,
            Provider<TimelineApi> timelineApiProvider,
            Provider<Context> contextProvider) {
        return new ServiceModule_TimelineServiceFactory(module, timelineApiProvider, contextProvider);
    }

    /** Proxies {@link ServiceModule#timelineService(TimelineApi, Context)}. */
    public static TimelineService proxyTimelineService(
            ServiceModule instance, TimelineApi timelineApi, Context context) {
        return instance.timelineService(timelineApi, context);
    }
}
