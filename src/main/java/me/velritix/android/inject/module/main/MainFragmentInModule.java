/*
 * Tells Dagger how to build an injector for each of the four main-screen fragments. Each abstract
 * binding adds one entry to a map of AndroidInjector factories keyed by Fragment class, with the
 * fragment's subcomponent builder as the value. When a fragment is injected, its class is looked
 * up in this map, and the builder found there creates that fragment's subcomponent. These bindings
 * rely on MainActivityModule declaring the same four subcomponents, which makes their builders
 * available in this graph.
 */
package me.velritix.android.inject.module.main;

import android.support.v4.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import me.velritix.android.inject.component.main.friends.FriendsFragmentComponent;
import me.velritix.android.inject.component.main.mypage.MyPageFragmentComponent;
import me.velritix.android.inject.component.main.notification.NotificationFragmentComponent;
import me.velritix.android.inject.component.main.timeline.TimelineFragmentComponent;
import me.velritix.android.view.main.friends.FriendsFragment;
import me.velritix.android.view.main.mypage.MyPageFragment;
import me.velritix.android.view.main.notification.NotificationFragment;
import me.velritix.android.view.main.timeline.TimelineFragment;

@Module
public abstract class MainFragmentInModule {


    @Binds
    @IntoMap
    @FragmentKey(FriendsFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindFriendsFragmentInjectorFactory(FriendsFragmentComponent.Builder builder);

    @Binds
    @IntoMap
    @FragmentKey(TimelineFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindTimelineFragmentInjectorFactory(TimelineFragmentComponent.Builder builder);

    @Binds
    @IntoMap
    @FragmentKey(NotificationFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindNotificationFragmentInjectorFactory(NotificationFragmentComponent.Builder builder);

    @Binds
    @IntoMap
    @FragmentKey(MyPageFragment.class)
    public abstract AndroidInjector.Factory<? extends Fragment> bindMyPageFragmentInjectorFactory(MyPageFragmentComponent.Builder builder);
}
