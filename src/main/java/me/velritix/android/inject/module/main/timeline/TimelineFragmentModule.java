/*
 * Re-exposes the TimelineFragment bound in its subcomponent by returning the argument it is given
 * unchanged.
 */
package me.velritix.android.inject.module.main.timeline;

import dagger.Module;
import dagger.Provides;

import me.velritix.android.view.main.timeline.TimelineFragment;

@Module
public class TimelineFragmentModule {

    @Provides
    TimelineFragment provideTimelineFragment(TimelineFragment fragment) {
        return fragment;
    }

}
