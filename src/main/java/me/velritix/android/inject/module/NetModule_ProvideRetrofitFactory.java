/*
 * Supplies Retrofit from two inputs: Gson and OkHttpClient, each taken from its own provider and
 * passed to NetModule.provideRetrofit. get() rejects a null result, and proxyProvideRetrofit calls
 * the module directly without that check.
 */
package me.velritix.android.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import com.google.gson.Gson;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Each get() builds Retrofit from the current Gson and OkHttpClient providers; this class keeps no instance.
 */
public final class NetModule_ProvideRetrofitFactory implements Factory<Retrofit> {
    private final NetModule module;
    private final Provider<Gson> gsonProvider;
    private final Provider<OkHttpClient> okHttpClientProvider;

    public NetModule_ProvideRetrofitFactory(NetModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        assert module != null;
        this.module = module;
        assert gsonProvider != null;
        this.gsonProvider = gsonProvider;
        assert okHttpClientProvider != null;
        this.okHttpClientProvider = okHttpClientProvider;
    }

    @Override
    public Retrofit get() {
        // Arguments are evaluated left to right, so Gson is fetched before OkHttpClient. Fetching
        // the client in turn pulls in the Cache and Context providers.
        return Preconditions.checkNotNull(
                module.provideRetrofit(gsonProvider.get(), okHttpClientProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Retrofit> create(NetModule module, Provider<Gson> gsonProvider, Provider<OkHttpClient> okHttpClientProvider) {
        return new NetModule_ProvideRetrofitFactory(module, gsonProvider, okHttpClientProvider);
    }

    /** Proxies {@link NetModule#provideRetrofit(Gson, OkHttpClient)}. */
    public static Retrofit proxyProvideRetrofit(NetModule instance, Gson gson, OkHttpClient okHttpClient) {
        return instance.provideRetrofit(gson, okHttpClient);
    }
}
