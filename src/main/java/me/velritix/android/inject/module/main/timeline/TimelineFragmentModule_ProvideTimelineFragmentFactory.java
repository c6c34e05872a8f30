/*
 * Supplies the TimelineFragment binding. get() fetches a fragment from the stored provider, passes
 * it through TimelineFragmentModule.provideTimelineFragment, and throws a NullPointerException
 * with a fixed message if that returns null. create() builds a factory from a module and a
 * provider. The proxy calls the module method directly with a given fragment, without the provider
 * or the null check.
 */
package me.velritix.android.inject.module.main.timeline;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.view.main.timeline.TimelineFragment;

public final class TimelineFragmentModule_ProvideTimelineFragmentFactory
        implements Factory<TimelineFragment> {
    private final TimelineFragmentModule module;
    /**
     * A new lookup is made on every get(), and the factory keeps no result, so repeated calls
     * return whatever this provider yields each time.
     */
    private final Provider<TimelineFragment> timelineFragmentProvider;

    public TimelineFragmentModule_ProvideTimelineFragmentFactory(
            TimelineFragmentModule module,
            Provider<TimelineFragment> timelineFragmentProvider) {
        assert module != null;
        this.module = module;
        assert timelineFragmentProvider != null;
        this.timelineFragmentProvider = timelineFragmentProvider;
    }

    @Override
    public TimelineFragment get() {
        // Since the module is a pass-through, this check in practice guards against the provider
        // returning null.
        return Preconditions.checkNotNull(
                module.provideTimelineFragment(timelineFragmentProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TimelineFragment> create(
            TimelineFragmentModule module, Provider<TimelineFragment> timelineFragmentProvider) {
        return new TimelineFragmentModule_ProvideTimelineFragmentFactory(
                module, timelineFragmentProvider);
    }

    /** Proxies {@link TimelineFragmentModule#provideTimelineFragment(TimelineFragment)}. */
    public static TimelineFragment proxyProvideTimelineFragment(
            TimelineFragmentModule instance, TimelineFragment fragment) {
        return instance.provideTimelineFragment(fragment);
    }
}
