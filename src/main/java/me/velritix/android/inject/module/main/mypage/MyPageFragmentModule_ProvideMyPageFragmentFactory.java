/*
 * Supplies the MyPageFragment binding. get() takes a fragment from the stored provider, passes it
 * through MyPageFragmentModule.provideMyPageFragment, and throws a NullPointerException if that
 * returns null. create() is the static constructor, and the proxy invokes the module method
 * directly on a given fragment with no provider lookup and no null check.
 */
package me.velritix.android.inject.module.main.mypage;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.view.main.mypage.MyPageFragment;

public final class MyPageFragmentModule_ProvideMyPageFragmentFactory
        implements Factory<MyPageFragment> {
    private final MyPageFragmentModule module;
    /**
     * Consulted on each get() call; this factory keeps no reference to the fragment it returns.
     */
    private final Provider<MyPageFragment> myPageFragmentProvider;

    public MyPageFragmentModule_ProvideMyPageFragmentFactory(
            MyPageFragmentModule module, Provider<MyPageFragment> myPageFragmentProvider) {
        assert module != null;
        this.module = module;
        assert myPageFragmentProvider != null;
        this.myPageFragmentProvider = myPageFragmentProvider;
    }

    @Override
    public MyPageFragment get() {
        // A null from the provider passes through the module unchanged and is rejected here with
        // the fixed message.
        return Preconditions.checkNotNull(
                module.provideMyPageFragment(myPageFragmentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<MyPageFragment> create(
            MyPageFragmentModule module, Provider<MyPageFragment> myPageFragmentProvider) {
        return new MyPageFragmentModule_ProvideMyPageFragmentFactory(
                module, myPageFragmentProvider);
    }

    /** Proxies {@link MyPageFragmentModule#provideMyPageFragment(MyPageFragment)}. */
    public static MyPageFragment proxyProvideMyPageFragment(
            MyPageFragmentModule instance, MyPageFragment fragment) {
        return instance.provideMyPageFragment(fragment);
    }
}
