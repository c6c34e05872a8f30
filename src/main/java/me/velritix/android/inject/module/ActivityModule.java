/*
 * Puts one entry per activity into a Dagger map keyed by Activity class, whose values are
 * AndroidInjector factories. When an activity is injected, dagger.android looks up that activity's
 * class in this map and uses the factory to build the matching subcomponent. Each method is
 * abstract and only tells Dagger to hand out that subcomponent's builder as the factory, which
 * compiles only because each builder type is assignable to AndroidInjector.Factory. The
 * subcomponents themselves are declared in AppModule, and an activity with no entry here cannot be
 * injected this way.
 */
package me.velritix.android.inject.module;

import android.app.Activity;

import dagger.Binds;
import dagger.android.ActivityKey;
import dagger.android.AndroidInjector;
import dagger.multibindings.IntoMap;

import me.velritix.android.inject.component.createProfile.CreateProfileActivityComponent;
import me.velritix.android.inject.component.login.LoginActivityComponent;
import me.velritix.android.inject.component.main.MainActivityComponent;
import me.velritix.android.inject.component.player.PlayerActivityComponent;
import me.velritix.android.inject.component.profile.EditProfileActivityComponent;
import me.velritix.android.inject.component.signup.SignupActivityComponent;
import me.velritix.android.inject.component.splash.SplashActivityComponent;
import me.velritix.android.inject.component.usersearch.UserSearchActivityComponent;
import me.velritix.android.view.createProfile.CreateProfileActivity;
import me.velritix.android.view.login.LoginActivity;
import me.velritix.android.view.main.MainActivity;
import me.velritix.android.view.profile.EditProfileActivity;
import me.velritix.android.view.signup.SignupActivity;
import me.velritix.android.view.splash.SplashActivity;
import me.velritix.android.view.usersearch.UserSearchActivity;
import me.velritix.android.view.video.PlayerActivity;

/**
 * Binds all sub-components within the app.
 */
@dagger.Module
public abstract class ActivityModule {

    /**
     * Keys must be unique: a second binding with the same ActivityKey class makes Dagger reject
     * the map when it builds the graph.
     */
    @Binds
    @IntoMap
    @ActivityKey(LoginActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindLoginActivityInjectorFactory(LoginActivityComponent.Builder builder);

    @Binds
    @IntoMap
    @ActivityKey(SplashActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSplashActivityInjectorFactory(SplashActivityComponent.Builder builder);

    @Binds
    @IntoMap
    @ActivityKey(SignupActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindSignupActivityInjectorFactory(SignupActivityComponent.Builder builder);

    @Binds
    @IntoMap
    @ActivityKey(CreateProfileActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindCreateProfileActivityInjectorFactory(CreateProfileActivityComponent.Builder builder);

    @Binds
    @IntoMap
    @ActivityKey(MainActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindMainActivityInjectorFactory(MainActivityComponent.Builder builder);

    @Binds
    @IntoMap
    @ActivityKey(PlayerActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindPlayerActivityInjectorFactory(PlayerActivityComponent.Builder builder);

    @Binds
    @IntoMap
    @ActivityKey(UserSearchActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindUserSearchActivityInjectorFactory(UserSearchActivityComponent.Builder builder);

    /**
     * Adding an activity takes three things: a method like these, its component listed in
     * AppModule's subcomponents, and a component Builder that is an AndroidInjector.Factory.
     */
    @Binds
    @IntoMap
    @ActivityKey(EditProfileActivity.class)
    abstract AndroidInjector.Factory<? extends Activity> bindEditProfileActivityInjectorFactory(EditProfileActivityComponent.Builder builder);

}
