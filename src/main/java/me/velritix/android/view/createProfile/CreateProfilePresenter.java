/*
 * Runs the create-profile screen. It checks names, birthday and sex locally, sends the signup to
 * UserService, and on success logs in through SessionService with the same email and password. A
 * failed check throws a private exception that reaches onCreateProfileError, which picks the view
 * message. A successful signup chains into login, whose result goes to onSuccessLogin or
 * onLoginError. All subscriptions share one CompositeDisposable, which detachView disposes.
 */
package me.velritix.android.view.createProfile;

import android.support.annotation.NonNull;

import com.orhanobut.logger.Logger;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.velritix.android.common.mvp.BasePresenter;
import me.velritix.android.service.SessionService;
import me.velritix.android.service.UserService;
import me.velritix.android.service.net.res.ServerError;

public class CreateProfilePresenter extends BasePresenter<CreateProfileView> {
    @NonNull
    UserService userService;

    @NonNull
    SessionService sessionService;

    /**
     * Holds every running request so detachView can cancel them together. Once it is disposed,
     * RxJava disposes anything added later at once, so calls after detachView start no work.
     */
    private CompositeDisposable disposable;

    /**
     * Keeps the credentials from the last createProfile call, because the signup Completable emits
     * no value and onSuccessCreateProfile needs them to log in.
     */
    private @NonNull CharSequence emailLogin;
    private @NonNull CharSequence passwordLogin;

    @Inject
    public CreateProfilePresenter(@NonNull UserService userService, @NonNull SessionService sessionService) {
        Logger.d("LoginPresenter");
        this.userService = userService;
        this.sessionService = sessionService;
        this.disposable = new CompositeDisposable();
    }

    @Override
    public void attachView(CreateProfileView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        // Disposing cancels any pending timer, signup or login, so no callback reaches the view
        // after it is gone.
        if (!disposable.isDisposed()) {
            disposable.dispose();
        }

        super.detachView();
    }

    /**
     * Validation runs inside map after the 500 ms timer, so a thrown check exception becomes the
     * chain's error and signup is never called. flatMapCompletable ignores the boolean. The
     * birthday goes out as the yyyyMMdd string from calendarToString.
     */
    public void createProfile(CharSequence email, CharSequence password, CharSequence firstname,
                              CharSequence lastname, Calendar birthday, int sex, File image) {

        this.emailLogin = email;
        this.passwordLogin = password;

        // Each error path hides this progress again. The success path hands over to login, which
        // keeps progress up until its own result arrives.
        getMvpView().showProgress();

        // VERIFY IF INFO IS VALID
        // SHOW COMPLETE PROFILE ERROR
        // CREATE A PROFILE ON SERVER
        // SHOW ERROR
        disposable.add(Single.timer(500, TimeUnit.MILLISECONDS)
                .map(timer -> verifyCreateProfileInfo(firstname, lastname, birthday, sex))

                .flatMapCompletable(isSuccess ->
                        userService.signup(
                                image,
                                email,
                                password,
                                firstname,
                                lastname,
                                calendarToString(birthday),
                                sex)
                )

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSuccessCreateProfile, this::onCreateProfileError)
        );
    }

    /**
     * Logs in after a 500 ms delay with no local checks. It is also reached from
     * onSuccessCreateProfile with the stored credentials.
     */
    public void login(CharSequence email, CharSequence password) {
        getMvpView().showProgress();

        // LOGIN ON SERVER
        // SHOW ERROR
        disposable.add(Single.timer(500, TimeUnit.MILLISECONDS)

                .flatMapCompletable(timer -> sessionService.login(email, password))

                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onSuccessLogin, this::onLoginError)
        );
    }

    private void onSuccessLogin() {
        // UPDATE UI
        getMvpView().hideProgress();
        getMvpView().showConnectFacebookFriends();
    }

    /**
     * Statuses 404 and 500 show the server message. Any other ServerError status shows the unknown
     * message and is logged. A throwable that is not a ServerError shows nothing. Progress is
     * hidden in every case.
     */
    private void onLoginError(Throwable throwable) {
        if (throwable instanceof ServerError) {
            ServerError serverError = (ServerError) throwable;

            switch (serverError.getStatus()) {
                case 404:
                case 500:
                    getMvpView().showServerError();
                    break;
                default:
                    getMvpView().showUnknownError();
                    Logger.d(throwable.getMessage());
            }
        }

        getMvpView().hideProgress();
    }

    /**
     * Signup alone does not sign the user in, so the same email and password go to login before
     * the friends screen appears.
     */
    private void onSuccessCreateProfile() {
        // DO LOGIN
        login(emailLogin, passwordLogin);
    }

    /**
     * A blank name and an invalid sex both give the incomplete-profile message, and an age of 12
     * or under gives the birthday message. Anything that is neither a check exception nor a
     * ServerError is shown as unknown and logged.
     */
    private void onCreateProfileError(Throwable throwable) {
        if (throwable instanceof InvalidNameException) {
            getMvpView().showIncompleteProfileError();
        } else if (throwable instanceof InvalidBirthdayException) {
            getMvpView().showBirthdayError();
        } else if (throwable instanceof InvalidGenderException) {
            getMvpView().showIncompleteProfileError();
        } else if (throwable instanceof ServerError) {
            ServerError serverError = (ServerError) throwable;

            // Only status 500 shows a message here; any other status just reaches hideProgress
            // below.
            switch (serverError.getStatus()) {
                case 500:
                    getMvpView().showServerError();
                    break;
            }
        } else {
            getMvpView().showUnknownError();
            Logger.d(throwable.getMessage());
        }

        getMvpView().hideProgress();
    }

    /**
     * Checks run in the order names, birthday, sex, and the first failure throws, so only one
     * message appears even when several fields are wrong.
     */
    private boolean verifyCreateProfileInfo(CharSequence firstName, CharSequence lastName, Calendar birthday, int sex) throws Exception {
        if (!verifyName(firstName) || !verifyName(lastName)) {
            throw new InvalidNameException();
        }

        if (!verifyBirthday(birthday)) {
            throw new InvalidBirthdayException();
        }

        if (!verifyGender(sex)) {
            throw new InvalidGenderException();
        }

        return true;
    }

    private boolean verifyName(CharSequence name) {
        return name.length() > 0;
    }

    private boolean verifyBirthday(Calendar birthday) {
        int age = getAge(birthday);
        // Requires an age of at least 13; a null birthday gives age 0 and fails.
        return age > 12;
    }

    private boolean verifyGender(int gender) {
        // Only the values 0 and 1 pass.
        return gender == 0 || gender == 1;
    }

    /**
     * Age in whole years: one less while this year's birthday is still to come.
     */
    private int getAge(Calendar birthday) {
        int age = 0;

        if (birthday != null) {
            Calendar calendar = Calendar.getInstance();
            age = calendar.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
            // Month times 100 plus day orders dates within a year because a day never reaches 100.
            // Today at month index 2, day 5 gives 205, and a birthday at month 2, day 10 gives
            // 210. Since 205 < 210, a year difference of 14 drops to 13.
            if (calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH)
                    < birthday.get(Calendar.MONTH) * 100 + birthday.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
        }

        return age;
    }

    private String calendarToString(Calendar calendar) {
        String dateStr = null;

        if (calendar != null) {
            String DATE_FORMAT_NOW = "yyyyMMdd";
            // Locale.US keeps the digits ASCII whatever the device locale. The result is eight
            // digits: year, then month, then day. A null calendar returns null.
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_FORMAT_NOW, Locale.US);
            dateStr = sdf.format(calendar.getTime());
        }

        return dateStr;
    }

    /**
     * Marker exceptions thrown by verifyCreateProfileInfo, which onCreateProfileError tells apart
     * only by type.
     */
    private class InvalidNameException extends Exception {
    }

    private class InvalidBirthdayException extends Exception {
    }

    private class InvalidGenderException extends Exception {
    }
}
