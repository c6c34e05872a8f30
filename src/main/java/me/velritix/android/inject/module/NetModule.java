/*
 * Builds the shared network stack in a chain. A Gson that reads only @Expose fields and a 10 MB
 * disk cache feed one OkHttpClient, that client and Gson feed one Retrofit, and Retrofit turns
 * each of the four API interfaces into a working client. Every provider is a singleton, so all
 * APIs share one client, cache and connection pool. The base URL arrives through the constructor,
 * so the module must be passed in when the component is built.
 */
package me.velritix.android.inject.module;

import android.content.Context;
import android.support.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.orhanobut.logger.Logger;

import dagger.Provides;

import java.io.File;
import java.util.concurrent.TimeUnit;

import javax.inject.Singleton;

import me.velritix.android.service.net.SessionApi;
import me.velritix.android.service.net.TimelineApi;
import me.velritix.android.service.net.UserApi;
import me.velritix.android.service.net.VideoApi;

import okhttp3.Cache;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Telling Dagger the NetModule exposes these provider methods to its subgraph
 */
@dagger.Module
public class NetModule
{
    /**
     * Subdirectory of the app cache dir that holds cached HTTP responses.
     */
    private static final String HTTP_CACHE_DIR = "response";
    @NonNull private String mBaseUrl;

    public NetModule(@NonNull final String baseUrl) {
        mBaseUrl = baseUrl;
    }

    @Provides
    @Singleton
    Gson provideGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        // A field without @Expose is neither written nor read by this Gson, in requests or
        // responses.
        gsonBuilder.excludeFieldsWithoutExposeAnnotation();
        return gsonBuilder.create();
    }

    @Provides
    @Singleton
    Cache provideCache(@NonNull final Context context) {
        File httpCacheDirectory = new File(context.getCacheDir(), HTTP_CACHE_DIR);
        // 10 * 1024 * 1024 = 10,485,760 bytes; OkHttp evicts older entries past this size.
        int cacheSize = 10 * 1024 * 1024; // 10 MB
        return new Cache(httpCacheDirectory, cacheSize);
    }

    @Provides
    @Singleton
    OkHttpClient provideOkHttpClient(@NonNull final Cache cache) {
        OkHttpClient.Builder okBuilder = new OkHttpClient().newBuilder();
        // Only the read timeout is raised; the connect and write timeouts keep OkHttp's defaults.
        okBuilder.readTimeout(30, TimeUnit.SECONDS);
        okBuilder.cache(cache);
        return okBuilder.build();
    }

    @Provides
    @Singleton
    Retrofit provideRetrofit(@NonNull final Gson gson, @NonNull final OkHttpClient okHttpClient) {
        Logger.d("url : " + mBaseUrl);
        // Retrofit rejects a base URL whose path does not end in '/', so a bad constructor
        // argument fails here on first use.
        return new Retrofit.Builder()
                .baseUrl(mBaseUrl).client(okHttpClient)
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .addConverterFactory(GsonConverterFactory.create(gson)).build();
    }

    @Provides
    @Singleton
    SessionApi provideSessionApi(@NonNull Retrofit retrofit)
    {
        return retrofit.create(SessionApi.class);
    }

    @Provides
    @Singleton
    UserApi provideUserApi(@NonNull Retrofit retrofit)
    {
        return retrofit.create(UserApi.class);
    }

    @Provides
    @Singleton
    TimelineApi provideTimelineApi(@NonNull Retrofit retrofit)
    {
        return retrofit.create(TimelineApi.class);
    }

    @Provides
    @Singleton
    VideoApi provideVideoApi(@NonNull Retrofit retrofit)
    {
        return retrofit.create(VideoApi.class);
    }

}
