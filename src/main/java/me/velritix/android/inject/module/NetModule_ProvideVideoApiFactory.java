/*
 * Adapts NetModule.provideVideoApi to Dagger's Factory. Every get() resolves Retrofit through its
 * provider, then asks the module for the VideoApi, and the factory keeps no instance. The proxy
 * takes an explicit Retrofit and bypasses the provider.
 */
package me.velritix.android.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.service.net.VideoApi;

import retrofit2.Retrofit;

public final class NetModule_ProvideVideoApiFactory implements Factory<VideoApi> {
    private final NetModule module;
    private final Provider<Retrofit> retrofitProvider;

    public NetModule_ProvideVideoApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public VideoApi get() {
        // If the module yields null, NullPointerException is thrown with this message.
        return Preconditions.checkNotNull(
                module.provideVideoApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VideoApi> create(NetModule module, Provider<Retrofit> retrofitProvider) {
        return new NetModule_ProvideVideoApiFactory(module, retrofitProvider);
    }

    /** Proxies {@link NetModule#provideVideoApi(Retrofit)}. */
    public static VideoApi proxyProvideVideoApi(NetModule instance, Retrofit retrofit) {
        return instance.provideVideoApi(retrofit);
    }
}
