/*
 * Adapts NetModule.provideTimelineApi to Dagger's Factory. Each get() first resolves a Retrofit
 * through retrofitProvider, then lets the module create the TimelineApi, and the factory caches
 * nothing. The static proxy skips the provider and takes a Retrofit directly.
 */
package me.velritix.android.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.service.net.TimelineApi;

import retrofit2.Retrofit;

public final class NetModule_ProvideTimelineApiFactory implements Factory<TimelineApi> {
    private final NetModule module;
    private final Provider<Retrofit> retrofitProvider;

    public NetModule_ProvideTimelineApiFactory(
            NetModule module, Provider<Retrofit> retrofitProvider) {
        // These asserts run only when assertions are enabled; with them off, a null module is
        // stored and fails at the first get().
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public TimelineApi get() {
        // A null TimelineApi throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.provideTimelineApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TimelineApi> create(
            NetModule module, Provider<Retrofit> retrofitProvider) {
        return new NetModule_ProvideTimelineApiFactory(module, retrofitProvider);
    }

    /** Proxies {@link NetModule#provideTimelineApi(Retrofit)}. */
    public static TimelineApi proxyProvideTimelineApi(NetModule instance, Retrofit retrofit) {
        return instance.provideTimelineApi(retrofit);
    }
}
