/*
 * Runs sign-up as one Rx chain: a 500 ms timer, then local validation that throws a typed
 * exception at the first bad field, then the server email check as a Completable, with results
 * delivered on the main thread. Each outcome ends in hideProgress, from either the success handler
 * or the error handler, and the error handler maps each exception type to its own view message.
 * Every subscription lives in one CompositeDisposable, which detachView disposes.
 */
package me.velritix.android.view.signup;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.velritix.android.common.mvp.BasePresenter;
import me.velritix.android.service.UserService;
import me.velritix.android.service.net.res.ServerError;
import me.velritix.android.view.login.LoginPresenter;

/**
 * Validates email and password locally, then asks the server whether the email is free. On
 * success the profile screen continues the sign-up with both values.
 */
public class SignupPresenter extends BasePresenter<SignupView> {
    @NonNull
    UserService userService;

    /**
     * Holds the running sign-up chains. Once detachView disposes it, it stays disposed, and RxJava
     * disposes anything added afterwards at once.
     */
    private CompositeDisposable disposable;

    @Inject
    public SignupPresenter(@NonNull UserService userService) {
        Logger.d("SignupPresenter");
        this.userService = userService;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void attachView(SignupView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Disposing stops a pending timer or email check, so no handler calls the view after it
        // detaches.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }

        super.detachView();
    }

    public void signup(CharSequence email, CharSequence password) {
        // Progress is shown before the chain starts; onSuccessCheckEmail and onSignupError each
        // hide it.
        getMvpView().showProgress();

        // VERIFY IF DATA IS VALID
        // CHECK EMAIL ON SERVER
        // SHOW ERROR
        disposable.add(Single.timer(500, TimeUnit.MILLISECONDS)
                .map(timer -> verifySignupInfo(email, password))

                .flatMapCompletable(isSuccess -> userService.checkEmail(email))

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(() -> onSuccessCheckEmail(email, password), this::onSignupError)
        );
    }

    public void login() {
        getMvpView().showLoginActivity();
    }

    private void onSuccessCheckEmail(CharSequence email, CharSequence password) {
        getMvpView().hideProgress();
        getMvpView().showCreateProfileActivity(email, password);
    }

    private void onSignupError(Throwable throwable) {
        // For example, an address that fails LoginPresenter.verifyEmail arrives here as
        // InvalidEmailException, the server is never asked, and the view gets showInvalidEmail,
        // then hideProgress. Any type not listed falls through to showUnknownError, and its
        // message is logged.
        if (throwable instanceof InvalidEmailException) {
            getMvpView().showInvalidEmail();
        } else if (throwable instanceof InvalidPasswordException) {
            getMvpView().showInvalidPassword();
        } else if (throwable instanceof ExistingEmailException) {
            getMvpView().showExistingEmail();
        } else if (throwable instanceof ServerError) {
            getMvpView().showServerError();
        } else {
            getMvpView().showUnknownError();
            Logger.d(throwable.getMessage());
        }

        getMvpView().hideProgress();
    }

    /**
     * Same rules as login: the email is checked before the password, and only the first failure
     * is reported.
     */
    private boolean verifySignupInfo(CharSequence email, CharSequence password) throws Exception {
        if (!LoginPresenter.verifyEmail(email)) {
            throw new InvalidEmailException();
        }

        if (!LoginPresenter.verifyPassword(password)) {
            throw new InvalidPasswordException();
        }

        // The next step ignores this value; a failure is signalled only by the thrown exception.
        return true;
    }

    /**
     * Thrown by UserService.checkEmailResult when the email is already registered.
     */
    public static class ExistingEmailException extends Exception {
    }

    private class InvalidEmailException extends Exception {
    }

    private class InvalidPasswordException extends Exception {
    }
}
