/*
 * Republishes the FriendsFragment already bound in the subcomponent by returning the argument it
 * is given unchanged.
 */
package me.velritix.android.inject.module.main.friends;

import dagger.Module;
import dagger.Provides;

import me.velritix.android.view.main.friends.FriendsFragment;

@Module
public class FriendsFragmentModule {

    @Provides
    FriendsFragment provideFriendsFragment(FriendsFragment fragment) {
        return fragment;
    }
}
