/*
 * Injector for MyPageFragment whose graph adds MyPageFragmentModule; its abstract builder lets
 * dagger-android seed and build one for each fragment instance.
 */
package me.velritix.android.inject.component.main.mypage;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.inject.module.main.mypage.MyPageFragmentModule;
import me.velritix.android.view.main.mypage.MyPageFragment;

@Subcomponent(modules = MyPageFragmentModule.class)
public interface MyPageFragmentComponent
		extends AndroidInjector<MyPageFragment> {
	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<MyPageFragment> {}
}
