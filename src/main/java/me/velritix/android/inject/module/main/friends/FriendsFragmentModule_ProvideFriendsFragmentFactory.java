/*
 * Produces the FriendsFragment binding. get() takes a fragment from the stored provider, passes it
 * through FriendsFragmentModule.provideFriendsFragment, and throws a NullPointerException with a
 * fixed message if the result is null. create() builds a factory from a module and a provider. The
 * static proxy calls the module method directly with a caller-supplied fragment, bypassing both
 * the provider and the null check.
 */
package me.velritix.android.inject.module.main.friends;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.view.main.friends.FriendsFragment;

public final class FriendsFragmentModule_ProvideFriendsFragmentFactory
        implements Factory<FriendsFragment> {
    private final FriendsFragmentModule module;
    /**
     * Queried afresh on every get(), so whether callers receive the same fragment each time
     * depends on how this provider is scoped.
     */
    private final Provider<FriendsFragment> friendsFragmentProvider;

    public FriendsFragmentModule_ProvideFriendsFragmentFactory(FriendsFragmentModule module,
            Provider<FriendsFragment> friendsFragmentProvider) {
        assert module != null;
        this.module = module;
        assert friendsFragmentProvider != null;
        this.friendsFragmentProvider = friendsFragmentProvider;
    }

    @Override
    public FriendsFragment get() {
        // Because the module returns its argument unchanged, a null from the provider is caught
        // here, before it reaches an injection site.
        return Preconditions.checkNotNull(
                module.provideFriendsFragment(friendsFragmentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<FriendsFragment> create(
            FriendsFragmentModule module, Provider<FriendsFragment> friendsFragmentProvider) {
        return new FriendsFragmentModule_ProvideFriendsFragmentFactory(
                module, friendsFragmentProvider);
    }

    /** Proxies {@link FriendsFragmentModule#provideFriendsFragment(FriendsFragment)}. */
    public static FriendsFragment proxyProvideFriendsFragment(
            FriendsFragmentModule instance, FriendsFragment fragment) {
        return instance.provideFriendsFragment(fragment);
    }
}
