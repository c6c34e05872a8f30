package me.velritix.android.view.splash;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.velritix.android.common.Constants;
import me.velritix.android.common.mvp.BasePresenter;
import me.velritix.android.service.SessionService;

/**
 * Shows the splash for Constants.TIME_TO_SHOW_SPLASH ms, then tries the stored session. A valid
 * session opens the main screen, anything else opens the login screen.
 */
public class SplashPresenter extends BasePresenter<SplashView> {
    @NonNull
    SessionService sessionService;

    private CompositeDisposable disposable;

    @Inject
    public SplashPresenter(@NonNull SessionService sessionService) {
        Logger.d("SplashPresenter");
        this.sessionService = sessionService;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void attachView(SplashView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }

        super.detachView();
    }

    public void autoLogin() {
        // WAIT FOR SPLASH
        // LOGIN WITH STORED SESSION
        disposable.add(Single.timer(Constants.TIME_TO_SHOW_SPLASH, TimeUnit.MILLISECONDS)
                .flatMapCompletable(timer -> sessionService.autoLogin())

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSuccessAutoLogin, this::onAutoLoginError)
        );
    }

    private void onSuccessAutoLogin() {
        getMvpView().showMainActivity();
    }

    /**
     * SessionService has already cleared the stored session when this runs.
     */
    private void onAutoLoginError(Throwable throwable) {
        Logger.d("autoLogin: " + throwable);
        getMvpView().showLoginActivity();
    }
}
