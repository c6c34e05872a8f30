/*
 * Retrofit declarations for the session endpoint: login POSTs credentials without a token, and
 * autoLogin PUTs to the same path with the current token in the Authorization header.
 */
package me.velritix.android.service.net;

import io.reactivex.Single;

import me.velritix.android.service.net.req.AutoLoginRequest;
import me.velritix.android.service.net.req.LoginRequest;
import me.velritix.android.service.net.res.LoginResult;
import me.velritix.android.service.net.res.Response;

import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.PUT;

public interface SessionApi {

    @POST("/api/v2.3/sessions")
    Single<Response<LoginResult>> login(@Body LoginRequest request);

    @PUT("/api/v2.3/sessions")
    Single<Response<LoginResult>> autoLogin(@Header("Authorization") String token,
                                            @Body AutoLoginRequest request);
}
