/*
 * Supplies the activity-level graph with one named stream of AppEvent values and declares the four
 * fragment subcomponents, so their builders can be bound inside this graph. The subject is created
 * once per module instance, so every request served by the same module instance gets the same
 * stream.
 */
package me.velritix.android.inject.module.main;

import android.support.annotation.NonNull;

import dagger.Module;
import dagger.Provides;

import io.reactivex.subjects.PublishSubject;

import javax.inject.Named;

import me.velritix.android.common.event.AppEvent;
import me.velritix.android.inject.component.main.friends.FriendsFragmentComponent;
import me.velritix.android.inject.component.main.mypage.MyPageFragmentComponent;
import me.velritix.android.inject.component.main.notification.NotificationFragmentComponent;
import me.velritix.android.inject.component.main.timeline.TimelineFragmentComponent;

@Module(subcomponents = {
        TimelineFragmentComponent.class,
        FriendsFragmentComponent.class,
        NotificationFragmentComponent.class,
        MyPageFragmentComponent.class
})
public class MainActivityModule {

    // Created with the module rather than on demand, so all subscribers and emitters share this
    // one subject.
    @NonNull
    private PublishSubject<AppEvent> eventBus = PublishSubject.create();

    // Injection sites must use the same "main.eventbus" qualifier, or Dagger finds no binding for
    // an unqualified subject.
    @Provides
    @Named("main.eventbus")
    PublishSubject<AppEvent> publishSubject() {
        return eventBus;
    }

}
