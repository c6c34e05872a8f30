/*
 * Wraps LocalDaoModule.provideSessionDAO as a Dagger Factory. Each get() calls the module again
 * and keeps no instance, and the static proxy calls the same method directly.
 */
package me.velritix.android.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import me.velritix.android.model.realm.SessionDAO;

public final class LocalDaoModule_ProvideSessionDAOFactory implements Factory<SessionDAO> {
    private final LocalDaoModule module;

    public LocalDaoModule_ProvideSessionDAOFactory(LocalDaoModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SessionDAO get() {
        // A null DAO throws NullPointerException with this message instead of being returned.
        return Preconditions.checkNotNull(
                this.module.provideSessionDAO(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SessionDAO> create(LocalDaoModule module) {
        return new LocalDaoModule_ProvideSessionDAOFactory(module);
    }

    /** Proxies {@link LocalDaoModule#provideSessionDAO()}. */
    public static SessionDAO proxyProvideSessionDAO(LocalDaoModule instance) {
        return instance.provideSessionDAO();
    }
}
