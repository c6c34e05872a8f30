/*
 * Injector for FriendsFragment whose graph adds FriendsFragmentModule; its abstract builder lets
 * dagger-android seed and build one for each fragment instance.
 */
package me.velritix.android.inject.component.main.friends;

import dagger.Subcomponent;
import dagger.android.AndroidInjector;

import me.velritix.android.inject.module.main.friends.FriendsFragmentModule;
import me.velritix.android.view.main.friends.FriendsFragment;

@Subcomponent(modules = FriendsFragmentModule.class)
public interface FriendsFragmentComponent
		extends AndroidInjector<FriendsFragment> {
	@Subcomponent.Builder
	abstract class Builder extends AndroidInjector.Builder<FriendsFragment> {}
}
