/*
 * Keeps a subscription to the "main.eventbus" subject while a view is attached. When a
 * ShowReportUiEvent aimed at the main activity arrives, it asks the view to show the report
 * dialog. report() sends the chosen type through VideoService off the main thread and reports
 * success or failure back to the view. Both subscriptions share one CompositeDisposable, which
 * detachView disposes.
 */
package me.velritix.android.view.main;

import android.content.Context;
import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import javax.inject.Inject;
import javax.inject.Named;

import me.velritix.android.common.event.AppEvent;
import me.velritix.android.common.event.ShowReportUiEvent;
import me.velritix.android.common.mvp.BasePresenter;
import me.velritix.android.model.Report;
import me.velritix.android.service.VideoService;

/**
 * Listens on the main event bus for report requests aimed at the main activity and sends the
 * chosen report.
 */
public class MainPresenter extends BasePresenter<MainView> {

    /**
     * Report types in the order the report dialog lists them.
     */
    public static final String[] REPORT_TYPES = {Report.INAPPROPRIATE, Report.SEXUAL, Report.VIOLENT};

    /**
     * Used by report() to send a report.
     */
    @NonNull
    private VideoService videoService;
    @NonNull
    private Context context;
    /**
     * Shared with the other classes injected with the same name, which post events that this
     * presenter filters.
     */
    @NonNull
    private PublishSubject<AppEvent> eventBus;

    /**
     * Created in attachView and disposed in detachView; it is null before the first attach.
     */
    private CompositeDisposable disposable;

    @Inject
    public MainPresenter(@NonNull VideoService videoService, @NonNull Context context,
                         @Named("main.eventbus") @NonNull PublishSubject<AppEvent> eventBus) {
        this.videoService = videoService;
        this.context = context;
        this.eventBus = eventBus;
    }

    @Override
    public void attachView(MainView mvpView) {
        super.attachView(mvpView);

        // A new container is made on each attach, because a disposed CompositeDisposable disposes
        // anything added to it afterwards.
        disposable = new CompositeDisposable();
        // Only events whose target is the main activity and whose type is ShowReportUiEvent get
        // through. For example, an event aimed at another screen, or another event type aimed
        // here, is dropped.
        disposable.add(eventBus.filter(event -> event.isTarget(AppEvent.MAIN_ACTIVITY))
                .filter(event -> event instanceof ShowReportUiEvent).cast(ShowReportUiEvent.class)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> getMvpView().showReportDialog(event.getVid())));
    }

    @Override
    public void detachView() {
        // Checks for null because detachView may run without an earlier attach, and skips an
        // already disposed container.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }

        // The view is cleared only after the subscriptions are disposed, so no callback reaches a
        // detached view.
        super.detachView();
    }

    public void report(long vid, String type) {
        // Added to the same container as the bus subscription, so detachView also drops a request
        // still in flight, and no callback reaches the cleared view.
        disposable.add(videoService.report(vid, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(report -> getMvpView().showReportSuccess(), throwable -> {
                    // Logs only the throwable's message, then shows the failure to the user.
                    Logger.e("Report failed : " + throwable.getMessage());
                    getMvpView().showReportFailure();
                }));
    }
}
