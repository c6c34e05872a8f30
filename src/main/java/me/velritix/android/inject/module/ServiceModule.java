/*
 * Builds the four app services, one per singleton component. They are built from the API clients
 * of NetModule, the SessionDAO of LocalDaoModule and the application Context of AppModule. Only
 * SessionService also receives the DAO, and UserService is the one built without a Context.
 */
package me.velritix.android.inject.module;

import android.content.Context;
import android.support.annotation.NonNull;

import dagger.Provides;

import javax.inject.Singleton;

import me.velritix.android.model.realm.SessionDAO;
import me.velritix.android.service.SessionService;
import me.velritix.android.service.TimelineService;
import me.velritix.android.service.UserService;
import me.velritix.android.service.VideoService;
import me.velritix.android.service.net.SessionApi;
import me.velritix.android.service.net.TimelineApi;
import me.velritix.android.service.net.UserApi;
import me.velritix.android.service.net.VideoApi;

@dagger.Module
public class ServiceModule {

    @Provides
    @Singleton
    SessionService sessionService(@NonNull final Context context,
                                  @NonNull final SessionApi sessionApi,
                                  @NonNull final SessionDAO sessionDAO) {
        return new SessionService(context, sessionApi, sessionDAO);
    }

    @Provides
    @Singleton
    UserService userService(@NonNull final UserApi userApi) {
        return new UserService(userApi);
    }

    @Provides
    @Singleton
    TimelineService timelineService(@NonNull final TimelineApi timelineApi,
                                          @NonNull final Context context) {
        // The API comes before the Context here, the reverse of SessionService; Dagger matches by
        // type, so the order only has to match the constructor.
        return new TimelineService(timelineApi, context);
    }

    @Provides
    @Singleton
    VideoService videoService(@NonNull final VideoApi videoApi,
                                    @NonNull final Context context) {
        return new VideoService(videoApi, context);
    }

}
