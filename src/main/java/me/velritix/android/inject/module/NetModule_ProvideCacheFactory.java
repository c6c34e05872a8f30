/*
 * Supplies the OkHttp Cache by passing the Context from its provider to NetModule.provideCache.
 * get() rejects a null result, and proxyProvideCache makes the same module call without that
 * check.
 */
package me.velritix.android.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;
import okhttp3.Cache;

/**
 * Each get() builds the HTTP cache from the current Context provider; this class keeps no instance.
 */
public final class NetModule_ProvideCacheFactory implements Factory<Cache> {
    private final NetModule module;
    private final Provider<Context> contextProvider;

    public NetModule_ProvideCacheFactory(NetModule module, Provider<Context> contextProvider) {
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public Cache get() {
        // A fresh Context is fetched and provideCache runs again on each call. Whether callers
        // share one Cache depends on how this factory is wrapped, not on this class.
        return Preconditions.checkNotNull(
                module.provideCache(contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Cache> create(NetModule module, Provider<Context> contextProvider) {
        return new NetModule_ProvideCacheFactory(module, contextProvider);
    }

    /** Proxies {@link NetModule#provideCache(Context)}. */
    public static Cache proxyProvideCache(NetModule instance, Context context) {
        return instance.provideCache(context);
    }
}
