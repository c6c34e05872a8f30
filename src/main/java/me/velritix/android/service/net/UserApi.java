/*
 * Retrofit declarations for user accounts and friendships under the v2.3 API. Every call except
 * checkEmail and signup sends the session token in the Authorization header. Signup and profile
 * updates are multipart forms with one text part per field. Each is declared twice, so a caller
 * can include or leave out an uploaded picture file. The friend operations return a Response that
 * wraps a String.
 */
package me.velritix.android.service.net;

import io.reactivex.Single;

import java.util.ArrayList;

import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.FriendInfo;
import me.velritix.android.model.UserInfo;
import me.velritix.android.service.net.req.FriendReplyRequest;
import me.velritix.android.service.net.req.FriendRequest;
import me.velritix.android.service.net.res.EmailResult;
import me.velritix.android.service.net.res.FriendsListResult;
import me.velritix.android.service.net.res.Response;
import me.velritix.android.service.net.res.SignupResult;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface UserApi {

    /**
     * Needs no token, so an address can be checked before an account exists.
     */
    @GET("/api/v2.3/emails")
    Single<Response<EmailResult>> checkEmail(@Query(value = "email") String email);

    /**
     * Returns CurrentUserInfo for the given id, the same type that updateUser returns.
     */
    @GET("/api/v2.3/users/{userId}")
    Single<Response<CurrentUserInfo>> getUserInfo(@Header("Authorization") String token,
                                                  @Path("userId") long id);

    /**
     * The picture part has no name in the annotation, so it must be a MultipartBody.Part that
     * carries its own part name and file content. The overload below is the same request without
     * it.
     */
    @Multipart
    @POST("/api/v2.3/users")
    Single<Response<SignupResult>> signup(@Part MultipartBody.Part picture,
                                          @Part("email") RequestBody email,
                                          @Part("password") RequestBody password,
                                          @Part("birthday") RequestBody birthday,
                                          @Part("firstName") RequestBody firstName,
                                          @Part("lastName") RequestBody lastName,
                                          @Part("gender") RequestBody gender);

    @Multipart
    @POST("/api/v2.3/users")
    Single<Response<SignupResult>> signup(@Part("email") RequestBody email,
                                          @Part("password") RequestBody password,
                                          @Part("birthday") RequestBody birthday,
                                          @Part("firstName") RequestBody firstName,
                                          @Part("lastName") RequestBody lastName,
                                          @Part("gender") RequestBody gender);

    /**
     * In both updateUser overloads, pictureString goes as a text part named picture, so a picture
     * value can be sent without uploading a file.
     */
    @Multipart
    @PUT("/api/v2.3/users/{userId}")
    Single<Response<CurrentUserInfo>> updateUser(@Header("Authorization") String token,
                                                 @Path("userId") long id,
                                                 @Part MultipartBody.Part picture,
                                                 @Part("birthday") RequestBody birthday,
                                                 @Part("firstName") RequestBody firstName,
                                                 @Part("lastName") RequestBody lastName,
                                                 @Part("gender") RequestBody gender,
                                                 @Part("bio") RequestBody bio,
                                                 @Part("picture") RequestBody pictureString);

    @Multipart
    @PUT("/api/v2.3/users/{userId}")
    Single<Response<CurrentUserInfo>> updateUser(@Header("Authorization") String token,
                                                 @Path("userId") long id,
                                                 @Part("birthday") RequestBody birthday,
                                                 @Part("firstName") RequestBody firstName,
                                                 @Part("lastName") RequestBody lastName,
                                                 @Part("gender") RequestBody gender,
                                                 @Part("bio") RequestBody bio,
                                                 @Part("picture") RequestBody pictureString);

    /**
     * term is sent as the search query parameter and returns a plain list of UserInfo.
     */
    @GET("/api/v2.3/users")
    Single<Response<ArrayList<UserInfo>>> getUserList(@Header("Authorization") String token,
                                                      @Query("search") String term);

    /**
     * Returns a FriendsListResult for the user rather than a bare list.
     */
    @GET("/api/v2.3/users/{userId}/friends")
    Single<Response<FriendsListResult>> getFriends(@Header("Authorization") String token,
                                                   @Path("userId") long id);

    @GET("/api/v2.3/users/{userId}/friends/{friendId}")
    Single<Response<FriendInfo>> getFriendInfo(@Header("Authorization") String token,
                                               @Path("userId") long id,
                                               @Path("friendId") long friendId);

    /**
     * POSTs the FriendRequest body to the user's friends collection.
     */
    @POST("/api/v2.3/users/{userId}/friends")
    Single<Response<String>> sendFriendRequest(@Header("Authorization") String token,
                                               @Path("userId") long id,
                                               @Body FriendRequest body);

    /**
     * acceptFriendRequest and refuseFriendRequest use the same PUT path and body type, so only the
     * FriendReplyRequest content tells the server which reply is meant.
     */
    @PUT("/api/v2.3/users/{userId}/friends/{friendId}")
    Single<Response<String>> acceptFriendRequest(@Header("Authorization") String token,
                                                 @Path("userId") long id,
                                                 @Path("friendId") long friendId,
                                                 @Body FriendReplyRequest body);

    @PUT("/api/v2.3/users/{userId}/friends/{friendId}")
    Single<Response<String>> refuseFriendRequest(@Header("Authorization") String token,
                                                 @Path("userId") long id,
                                                 @Path("friendId") long friendId,
                                                 @Body FriendReplyRequest body);

    /**
     * Removing a friend sends DELETE to the same friend path, with no body.
     */
    @DELETE("/api/v2.3/users/{userId}/friends/{friendId}")
    Single<Response<String>> unfriend(@Header("Authorization") String token,
                                      @Path("userId") long id,
                                      @Path("friendId") long friendId);
}
