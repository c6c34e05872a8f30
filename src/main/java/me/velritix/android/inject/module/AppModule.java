package me.velritix.android.inject.module;

import android.content.Context;

import dagger.Provides;

import javax.inject.Singleton;

import me.velritix.android.VelritixApplication;
import me.velritix.android.inject.component.createProfile.CreateProfileActivityComponent;
import me.velritix.android.inject.component.login.LoginActivityComponent;
import me.velritix.android.inject.component.main.MainActivityComponent;
import me.velritix.android.inject.component.player.PlayerActivityComponent;
import me.velritix.android.inject.component.profile.EditProfileActivityComponent;
import me.velritix.android.inject.component.signup.SignupActivityComponent;
import me.velritix.android.inject.component.splash.SplashActivityComponent;
import me.velritix.android.inject.component.usersearch.UserSearchActivityComponent;

/**
 * Declares the activity subcomponents and provides the application context.
 */
@dagger.Module(subcomponents = {
        LoginActivityComponent.class,
        SplashActivityComponent.class,
        SignupActivityComponent.class,
        CreateProfileActivityComponent.class,
        MainActivityComponent.class,
        PlayerActivityComponent.class,
        UserSearchActivityComponent.class,
        EditProfileActivityComponent.class})
public class AppModule {

    // Context is always the application context, never an Activity, so singletons that hold it
    // keep no activity alive. VelritixApplication must itself be bound in the graph for this to
    // resolve.
    @Provides
    @Singleton
    Context provideContext(VelritixApplication application) {
        return application.getApplicationContext();
    }

}
