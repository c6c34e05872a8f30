/*
 * Retrofit declarations for video endpoints, which VideoService calls. Each call sends the session
 * token in the Authorization header and returns a Single of a Response that wraps the payload.
 * VideoService unwraps that payload with Response::body.
 */
package me.velritix.android.service.net;

import io.reactivex.Single;

import java.util.ArrayList;

import me.velritix.android.model.Report;
import me.velritix.android.model.ThreadInfo;
import me.velritix.android.model.VideoInfo;
import me.velritix.android.service.net.req.ReportRequest;
import me.velritix.android.service.net.res.Response;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;

public interface VideoApi {

    @GET("/api/v2.3/videos/{videoId}")
    Single<Response<VideoInfo>> get(@Header("Authorization") String token,
                                    @Path("videoId") long id);

    /**
     * The view-count PUTs send no body and return the updated video or thread, which VideoService
     * compares with its cached copy before writing.
     */
    @PUT("/api/v2.3/videos/{videoId}/view-count")
    Single<Response<VideoInfo>> increaseVideoViewCount(@Header("Authorization") String token,
                                            @Path("videoId") long vid);

    @PUT("/api/v2.3/videos/{videoId}/threads/{threadId}/view-count")
    Single<Response<ThreadInfo>> increaseThreadViewCount(@Header("Authorization") String token,
                                                  @Path("videoId") long vid,
                                                  @Path("threadId") long tid);

    /**
     * Returns all threads of a video in one list, with no paging parameters; VideoService replaces
     * its stored threads with this list.
     */
    @GET("/api/v2.3/videos/{videoId}/threads")
    Single<Response<ArrayList<ThreadInfo>>> getThreads(@Header("Authorization") String token,
                                                       @Path("videoId") long id);

    /**
     * POSTs the ReportRequest for the video and returns a Report.
     */
    @POST("/api/v2.3/videos/{videoId}/reports")
    Single<Response<Report>> report(@Header("Authorization") String token,
                                    @Path("videoId") long vid,
                                    @Body ReportRequest body);
}
