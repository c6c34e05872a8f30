/*
 * Adapts NetModule.provideSessionApi to Dagger's Factory. Each get() takes a Retrofit from its
 * provider and asks the module for a SessionApi, and the factory holds no result of its own.
 * create is a static way to build the factory, and the static proxy calls the module method with a
 * Retrofit already in hand.
 */
package me.velritix.android.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.service.net.SessionApi;

import retrofit2.Retrofit;

public final class NetModule_ProvideSessionApiFactory implements Factory<SessionApi> {
    private final NetModule module;
    private final Provider<Retrofit> retrofitProvider;

    public NetModule_ProvideSessionApiFactory(
            NetModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public SessionApi get() {
        // A null from the module throws NullPointerException with this message rather than
        // reaching callers.
        return Preconditions.checkNotNull(
                module.provideSessionApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SessionApi> create(
            NetModule module, Provider<Retrofit> retrofitProvider) {
        return new NetModule_ProvideSessionApiFactory(module, retrofitProvider);
    }

    /** Proxies {@link NetModule#provideSessionApi(Retrofit)}. */
    public static SessionApi proxyProvideSessionApi(NetModule instance, Retrofit retrofit) {
        return instance.provideSessionApi(retrofit);
    }
}
