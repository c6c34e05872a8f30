package me.velritix.android.service.net.res;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.annotations.Expose;

import io.reactivex.Single;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;
import okhttp3.ResponseBody;

import retrofit2.HttpException;

@AllArgsConstructor
@NoArgsConstructor
@ToString
@Setter
@Getter
public class Response<T> {
    @Expose private T body;

    /**
     * Single.just rejects null, so a missing body throws here instead of emitting.
     */
    public static <V> Single<V> body(Response<V> response) {
        return Single.just(response.getBody());
    }

    /**
     * Turns an HTTP error with a parseable error body into a {@link ServerError};
     * anything else is passed on unchanged.
     */
    public static <T> Single<T> error(Throwable e) {
        if (e instanceof HttpException) {
            HttpException httpException = (HttpException) e;
            ResponseBody errorBody = httpException.response().errorBody();
            ResponseError error = null;
            if (errorBody != null) {
                // An empty error body parses to null and falls through to the original error, as
                // does one that is not JSON.
                try {
                    error = new Gson().fromJson(errorBody.charStream(), ResponseError.class);
                } catch (JsonParseException notJson) {
                    error = null;
                }
            }
            if (error != null && error.getHeader() != null) {
                Header header = error.getHeader();
                String debug = error.getDebug();
                // Keeps the HttpException as cause so the HTTP response stays reachable.
                return Single.error(new ServerError(debug, e, header.getStatus(), header.getErrorCode()));
            }
        }
        return Single.error(e);
    }
}
