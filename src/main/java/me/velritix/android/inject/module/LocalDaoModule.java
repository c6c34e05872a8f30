/*
 * Supplies one SessionDAO per singleton component, built with no arguments.
 */
package me.velritix.android.inject.module;

import dagger.Provides;

import javax.inject.Singleton;

import me.velritix.android.model.realm.SessionDAO;

@dagger.Module
public class LocalDaoModule {

    @Provides
    @Singleton
    SessionDAO provideSessionDAO() {
        return new SessionDAO();
    }

}
