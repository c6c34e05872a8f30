/*
 * Supplies Context to the graph by passing the application from its provider to
 * AppModule.provideContext. get() makes that call and turns a null result into a
 * NullPointerException with the message below. create() only calls the constructor, and
 * proxyProvideContext calls the module directly without the null check.
 */
package me.velritix.android.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import android.content.Context;
import me.velritix.android.VelritixApplication;

/**
 * Each get() asks the module for the application context; this class keeps no instance.
 */
public final class AppModule_ProvideContextFactory implements Factory<Context> {
    private final AppModule module;
    private final Provider<VelritixApplication> applicationProvider;

    public AppModule_ProvideContextFactory(AppModule module, Provider<VelritixApplication> applicationProvider) {
        // Java assertions run only when enabled, so a null argument usually gets through here and
        // fails later, in get().
        assert module != null;
        this.module = module;
        assert applicationProvider != null;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Context get() {
        // The application provider is asked again on each call, so this factory returns whatever
        // the module makes of it each time.
        return Preconditions.checkNotNull(
                module.provideContext(applicationProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(AppModule module, Provider<VelritixApplication> applicationProvider) {
        return new AppModule_ProvideContextFactory(module, applicationProvider);
    }

    /** Proxies {@link AppModule#provideContext(VelritixApplication)}. */
    public static Context proxyProvideContext(AppModule instance, VelritixApplication application) {
        return instance.provideContext(application);
    }
}
