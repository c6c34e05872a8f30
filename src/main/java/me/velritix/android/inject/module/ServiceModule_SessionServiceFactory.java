/*
 * Adapts ServiceModule.sessionService to Dagger's Factory. Each get() asks its three providers for
 * a Context, a SessionApi and a SessionDAO, then hands them to the module, and the factory keeps
 * no result itself. create is a static constructor alias, and the proxy calls the module method
 * with values already resolved.
 */
package me.velritix.android.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.model.realm.SessionDAO;
import me.velritix.android.service.SessionService;
import me.velritix.android.service.net.SessionApi;

public final class ServiceModule_SessionServiceFactory implements Factory<SessionService> {
    private final ServiceModule module;
    private final Provider<Context> contextProvider;
    private final Provider<SessionApi> sessionApiProvider;
    private final Provider<SessionDAO> sessionDAOProvider;

    public ServiceModule_SessionServiceFactory(
            ServiceModule module,
            Provider<Context> contextProvider,
            Provider<SessionApi> sessionApiProvider,
            Provider<SessionDAO> sessionDAOProvider) {
        // The asserts run only with assertions enabled; otherwise a null provider is stored and
        // fails when get() first calls it.
        assert module != null;
        this.module = module;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
        assert sessionApiProvider != null;
        this.sessionApiProvider = sessionApiProvider;
        assert sessionDAOProvider != null;
        this.sessionDAOProvider = sessionDAOProvider;
    }

    @Override
    public SessionService get() {
        // Providers are called in argument order, so the Context and SessionApi chains resolve
        // before the DAO. A null service throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.sessionService(
                        contextProvider.get(), sessionApiProvider.get(), sessionDAOProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SessionService> create(
            ServiceModule module,
            Provider<Context> contextProvider,
            Provider<SessionApi> sessionApiProvider,
            Provider<SessionDAO> sessionDAOProvider) {
        return new ServiceModule_SessionServiceFactory(
                module, contextProvider, sessionApiProvider, sessionDAOProvider);
    }

    /** Proxies {@link ServiceModule#sessionService(Context, SessionApi, SessionDAO)}. */
    public static SessionService proxySessionService(
            ServiceModule instance, Context context, SessionApi sessionApi, SessionDAO sessionDAO) {
        return instance.sessionService(context, sessionApi, sessionDAO);
    }
}
