/*
 * Exposes MainActivityModule's event subject through Dagger's Factory interface. get() delegates
 * to publishSubject() and rejects a null result, create() wraps a given module, and the static
 * proxy calls the module method directly with no null check.
 */
package me.velritix.android.inject.module.main;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import io.reactivex.subjects.PublishSubject;

import me.velritix.android.common.event.AppEvent;

public final class MainActivityModule_PublishSubjectFactory
        implements Factory<PublishSubject<AppEvent>> {
    private final MainActivityModule module;

    public MainActivityModule_PublishSubjectFactory(MainActivityModule module) {
        // The assert runs only when the JVM has assertions enabled; otherwise a null module
        // surfaces later as a NullPointerException in get().
        assert module != null;
        this.module = module;
    }

    @Override
    public PublishSubject<AppEvent> get() {
        return Preconditions.checkNotNull(
                module.publishSubject(), "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<PublishSubject<AppEvent>> create(MainActivityModule module) {
        return new MainActivityModule_PublishSubjectFactory(module);
    }

    /** Proxies {@link MainActivityModule#publishSubject()}. */
    public static PublishSubject<AppEvent> proxyPublishSubject(MainActivityModule instance) {
        return instance.publishSubject();
    }
}
