/*
 * Adapts ServiceModule.userService to Dagger's Factory. get() resolves a UserApi through its
 * provider and lets the module build the service, keeping nothing between calls. The proxy calls
 * the module method with an explicit UserApi.
 */
package me.velritix.android.inject.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.service.UserService;
import me.velritix.android.service.net.UserApi;

public final class ServiceModule_UserServiceFactory implements Factory<UserService> {
    private final ServiceModule module;
    private final Provider<UserApi> userApiProvider;

    public ServiceModule_UserServiceFactory(
            ServiceModule module, Provider<UserApi> userApiProvider) {
        assert module != null;
        this.module = module;
        assert userApiProvider != null;
        this.userApiProvider = userApiProvider;
    }

    @Override
    public UserService get() {
        // A null UserService throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.userService(userApiProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<UserService> create(
            ServiceModule module, Provider<UserApi> userApiProvider) {
        return new ServiceModule_UserServiceFactory(module, userApiProvider);
    }

    /** Proxies {@link ServiceModule#userService(UserApi)}. */
    public static UserService proxyUserService(ServiceModule instance, UserApi userApi) {
        return instance.userService(userApi);
    }
}
