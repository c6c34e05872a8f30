/*
 * Adapts ServiceModule.videoService to Dagger's Factory. Each get() resolves the VideoApi and then
 * the Context through their providers and passes both to the module, storing no result. The static
 * proxy takes both values directly and skips the providers.
 */
package me.velritix.android.inject.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import me.velritix.android.service.VideoService;
import me.velritix.android.service.net.VideoApi;

public final class ServiceModule_VideoServiceFactory implements Factory<VideoService> {
    private final ServiceModule module;
    private final Provider<VideoApi> videoApiProvider;
    private final Provider<Context> contextProvider;

    public ServiceModule_VideoServiceFactory(
            ServiceModule module,
            Provider<VideoApi> videoApiProvider,
            Provider<Context> contextProvider) {
        // The asserts guard only when assertions are enabled; otherwise a null provider is kept
        // and fails on first get().
        assert module != null;
        this.module = module;
        assert videoApiProvider != null;
        this.videoApiProvider = videoApiProvider;
        assert contextProvider != null;
        this.contextProvider = contextProvider;
    }

    @Override
    public VideoService get() {
        // Resolving the VideoApi here builds the Retrofit chain from NetModule on first use. A
        // null service throws NullPointerException with this message.
        return Preconditions.checkNotNull(
                module.videoService(videoApiProvider.get(), contextProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VideoService> create(
            ServiceModule module,
            Provider<VideoApi> videoApiProvider,
            Provider<Context> contextProvider) {
        return new ServiceModule_VideoServiceFactory(module, videoApiProvider, contextProvider);
    }

    /** Proxies {@link ServiceModule#videoService(VideoApi, Context)}. */
    public static VideoService proxyVideoService(
            ServiceModule instance, VideoApi videoApi, Context context) {
        return instance.videoService(videoApi, context);
    }
}
