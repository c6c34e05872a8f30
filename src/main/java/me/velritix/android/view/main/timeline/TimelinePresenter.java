/*
 * Drives the timeline screen. It asks TimelineService for timeline data, forwards reload and
 * load-more requests, and keeps the view's progress indicators in step with the service callbacks.
 * The flags isReloading and isLoading are shared by reload and loadMoreItems, so only one of those
 * requests runs at a time. Video events from the event-bus subscription made in the constructor
 * reach the view through showVideo.
 */
package me.velritix.android.view.main.timeline;

import android.support.annotation.NonNull;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;
import io.realm.RealmResults;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;
import javax.inject.Named;

import me.velritix.android.common.event.AppEvent;
import me.velritix.android.common.event.ShowVideoPlayerEvent;
import me.velritix.android.common.mvp.BasePresenter;
import me.velritix.android.model.TimelineItem;
import me.velritix.android.service.TimelineService;

public class TimelinePresenter extends BasePresenter<TimelineView> {
	private boolean isLoading = false;
	private boolean isReloading = false;

	@NonNull private TimelineService timelineService;

	/**
	 * Holds the only event-bus subscription, made in the constructor. After detachView disposes
	 * it, attaching a view again brings no more video events.
	 */
	@NonNull private CompositeDisposable disposable;
	@NonNull private PublishSubject<AppEvent> eventBus;

	@Inject TimelinePresenter(@NonNull TimelineService timelineService,
			@Named("main.eventbus") @NonNull PublishSubject<AppEvent> eventBus) {
		this.timelineService = timelineService;

		disposable = new CompositeDisposable();

		this.eventBus = eventBus;
		// Only ShowVideoPlayerEvents targeted at TIMELINE_FRAGMENT reach showVideo. After one passes, further ones
		// within 100 ms are dropped, and the view is called on the main thread.
		disposable.add(this.eventBus.filter(event -> event.isTarget(AppEvent.TIMELINE_FRAGMENT))
				.filter(event -> event instanceof ShowVideoPlayerEvent).cast(ShowVideoPlayerEvent.class)
				.throttleFirst(100L, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.subscribeOn(Schedulers.io())
				.subscribe(this::showVideo));
	}

	private void showVideo(ShowVideoPlayerEvent event) {
		getMvpView().showVideo(event.getVid(), event.getVStatus());
	}

	@Override public void attachView(TimelineView mvpView) {
		super.attachView(mvpView);
	}

	@Override public void detachView() {
		// Disposal comes first, so the subscription stops before the base class detaches the view.
		disposable.dispose();
		super.detachView();
	}

	void initialize() {
		// initialize checks neither flag, so it always starts. reload and loadMoreItems are then
		// refused until onFinishedLoading clears isReloading.
		isReloading = true;
		getMvpView().startReloading();
		// bind returns the results at once and reports completion later through onFinishedLoading,
		// so the view gets the results while the reload indicator is still showing.
		RealmResults<TimelineItem> timeline = timelineService.bind(this::onFinishedLoading);
		getMvpView().setTimeline(timeline);
	}

	void reload() {
		// For example, while a load-more is running (isLoading true), a reload call returns here
		// and the view does not change. reload works again only after the load-more callback
		// resets isLoading.
		if (isReloading || isLoading) return;
		isReloading = true;

		getMvpView().startReloading();
		timelineService.reload(this::onFinishedLoading);
	}

	void loadMoreItems() {
		if (isReloading || isLoading) return;
		isLoading = true;

		getMvpView().startLoading();
		// The callback ignores error: success and failure both clear isLoading and stop the
		// loading indicator.
		timelineService.loadMoreItems((error) -> {
			isLoading = false;
			getMvpView().stopLoading();
		});
	}

	/**
	 * Shared completion callback for initialize and reload. error is ignored, so a failed reload
	 * ends the same way as a successful one.
	 */
	private void onFinishedLoading(Throwable error) {
		isReloading = false;
		getMvpView().stopReloading();
	}
}
