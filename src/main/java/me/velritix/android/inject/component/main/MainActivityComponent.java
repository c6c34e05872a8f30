/*
 * Injector for MainActivity whose graph adds MainActivityModule and MainFragmentInModule to the
 * parent bindings. Its abstract builder lets dagger-android create one for each activity instance.
 */
package me.velritix.android.inject.component.main;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.inject.module.main.MainActivityModule;
import me.velritix.android.inject.module.main.MainFragmentInModule;
import me.velritix.android.view.main.MainActivity;

@Subcomponent(modules = {
		MainActivityModule.class,
		MainFragmentInModule.class
})
public interface MainActivityComponent
		extends AndroidInjector<MainActivity> {
	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<MainActivity> {}
}
