/*
 * Retrofit declarations for a user's timeline. The three get overloads call the same GET path and
 * differ only in which query parameters they send: type always, then from, then pageSize. getVideo
 * addresses one item of that timeline by video id.
 */
package me.velritix.android.service.net;

import io.reactivex.Single;

import java.util.List;

import me.velritix.android.model.TimelineItem;
import me.velritix.android.service.net.res.Response;

import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface TimelineApi {

    @GET("/api/v2.4/users/{userId}/timeline")
    Single<Response<List<TimelineItem>>> get(@Header("Authorization") String token,
                                             @Path("userId") long id,
                                             @Query("type") String type);

    /**
     * from is a primitive long, so this overload always sends it; leaving it out requires the
     * shorter overload.
     */
    @GET("/api/v2.4/users/{userId}/timeline")
    Single<Response<List<TimelineItem>>> get(@Header("Authorization") String token,
                                             @Path("userId") long id,
                                             @Query("type") String type,
                                             @Query("from") long from);

    /**
     * pageSize is also primitive, so a caller that wants the server's default size must use one of
     * the shorter overloads.
     */
    @GET("/api/v2.4/users/{userId}/timeline")
    Single<Response<List<TimelineItem>>> get(@Header("Authorization") String token,
                                             @Path("userId") long id,
                                             @Query("type") String type,
                                             @Query("from") long from,
                                             @Query("pageSize") int pageSize);

    /**
     * Returns a single timeline item, addressed by user id and video id, instead of a list.
     */
    @GET("/api/v2.4/users/{userId}/timeline/{videoId}")
    Single<Response<TimelineItem>> getVideo(@Header("Authorization") String token,
                                            @Path("userId") long id,
                                            @Path("videoId") long videoId);

}
