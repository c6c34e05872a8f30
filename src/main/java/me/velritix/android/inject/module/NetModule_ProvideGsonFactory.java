/*
 * Supplies Gson by calling NetModule.provideGson with no inputs. get() checks the result for null,
 * and proxyProvideGson skips the check.
 */
package me.velritix.android.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import com.google.gson.Gson;

/**
 * Each get() builds a new Gson; DaggerAppComponent wraps this factory in DoubleCheck.
 */
public final class NetModule_ProvideGsonFactory implements Factory<Gson> {
    private final NetModule module;

    public NetModule_ProvideGsonFactory(NetModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Gson get() {
        // Unlike the other NetModule factories, this one has no providers, so each call depends
        // only on the module.
        return Preconditions.checkNotNull(
                module.provideGson(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Gson> create(NetModule module) {
        return new NetModule_ProvideGsonFactory(module);
    }

    /** Proxies {@link NetModule#provideGson()}. */
    public static Gson proxyProvideGson(NetModule instance) {
        return instance.provideGson();
    }
}
