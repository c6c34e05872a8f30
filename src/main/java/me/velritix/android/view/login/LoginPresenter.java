/*
 * Runs the login screen. login shows progress, waits 500 ms, checks the email format and password
 * length, then calls SessionService.login. The result opens the main screen or shows one view
 * message. signup only asks the view to open the signup screen. detachView disposes all pending
 * requests.
 */
package me.velritix.android.view.login;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.inject.Inject;

import me.velritix.android.common.mvp.BasePresenter;
import me.velritix.android.service.SessionService;
import me.velritix.android.service.net.res.ServerError;

public class LoginPresenter extends BasePresenter<LoginView> {
    private static final String EMAIL_REGEX = "^[_a-zA-Z0-9-\\.]+@[\\.a-zA-Z0-9-]+\\.[a-zA-Z]+$";

    @NonNull
    SessionService sessionService;

    private CompositeDisposable disposable;

    @Inject
    public LoginPresenter(@NonNull SessionService sessionService) {
        Logger.d("LoginPresenter");
        this.sessionService = sessionService;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void attachView(LoginView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }

        super.detachView();
    }

    /**
     * A failed check throws inside map, so the server is not called and onLoginError receives that
     * check's exception.
     */
    public void login(CharSequence email, CharSequence password) {
        getMvpView().showProgress();

        // VERIFY IF DATA IS VALID
        // REQUEST TO SERVER
        // SHOW ERROR
        disposable.add(Single.timer(500, TimeUnit.MILLISECONDS)
                .map(timer -> verifyLoginInfo(email, password))

                .flatMapCompletable(isSuccess -> sessionService.login(email, password))

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSuccessLogin, this::onLoginError)
        );

    }

    public void signup() {
        getMvpView().showSignupActivity();
    }

    private void onSuccessLogin() {
        // UPDATE UI
        // STARTING MAIN ACTIVITY
        getMvpView().hideProgress();
        getMvpView().showMainActivity();
    }

    private void onLoginError(Throwable throwable) {
        if (throwable instanceof InvalidEmailException) {
            getMvpView().showInvalidEmail();
        } else if (throwable instanceof InvalidPasswordException) {
            getMvpView().showInvalidPassword();
        } else if (throwable instanceof ServerError) {
            ServerError serverError = (ServerError) throwable;

            // A 404 means the server did not accept the email and password; any other status is
            // shown as a server error.
            if (serverError.getStatus() == 404) {
                getMvpView().showInvalidLoginInfo();
            }else{
                getMvpView().showServerError();
            }
        }else {
            getMvpView().showUnknownError();
            Logger.d(throwable.getMessage());
        }

        // Every path ends here, so the form is usable again after any error.
        getMvpView().hideProgress();
    }

    private boolean verifyLoginInfo(CharSequence email, CharSequence password) throws Exception {
        if (!verifyEmail(email)) {
            throw new InvalidEmailException();
        }

        if (!verifyPassword(password)) {
            throw new InvalidPasswordException();
        }

        return true;
    }

    public static boolean verifyEmail(CharSequence email) {
        // Compiles the pattern on each call; matches() needs the whole input to fit, not just part
        // of it.
        Pattern p = Pattern.compile(EMAIL_REGEX);
        Matcher m = p.matcher(email);
        return m.matches();
    }

    public static boolean verifyPassword(CharSequence password) {
        // At least 8 characters, so a 7-character password fails.
        return password.length() >= 8;
    }


    /**
     * Marker exceptions from verifyLoginInfo, which onLoginError tells apart only by type.
     */
    private class InvalidEmailException extends Exception {

    }

    private class InvalidPasswordException extends Exception {

    }
}
