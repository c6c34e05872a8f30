/*
 * Injector for TimelineFragment whose graph adds TimelineFragmentModule; its abstract builder lets
 * dagger-android seed and build one for each fragment instance.
 */
package me.velritix.android.inject.component.main.timeline;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.inject.module.main.timeline.TimelineFragmentModule;
import me.velritix.android.view.main.timeline.TimelineFragment;

@Subcomponent(modules = TimelineFragmentModule.class)
public interface TimelineFragmentComponent
		extends AndroidInjector<TimelineFragment> {
	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<TimelineFragment> {}
}
