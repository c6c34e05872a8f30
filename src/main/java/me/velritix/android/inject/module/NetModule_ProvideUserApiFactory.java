/*
 * Adapts NetModule.provideUserApi to Dagger's Factory. get() pulls a Retrofit from the provider on
 * each call and passes it to the module, returning the UserApi it builds. create builds the
 * factory, and the proxy calls the module method with a given Retrofit.
 */
package me.velritix.android.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.service.net.UserApi;

import retrofit2.Retrofit;

public final class NetModule_ProvideUserApiFactory implements Factory<UserApi> {
    private final NetModule module;
    private final Provider<Retrofit> retrofitProvider;

    public NetModule_ProvideUserApiFactory(NetModule module, Provider<Retrofit> retrofitProvider) {
        assert module != null;
        this.module = module;
        assert retrofitProvider != null;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public UserApi get() {
        // Returning null here is refused: NullPointerException carries this message instead.
        return Preconditions.checkNotNull(
                module.provideUserApi(retrofitProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserApi> create(NetModule module, Provider<Retrofit> retrofitProvider) {
        return new NetModule_ProvideUserApiFactory(module, retrofitProvider);
    }

    /** Proxies {@link NetModule#provideUserApi(Retrofit)}. */
    public static UserApi proxyProvideUserApi(NetModule instance, Retrofit retrofit) {
        return instance.provideUserApi(retrofit);
    }
}
