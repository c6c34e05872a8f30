/*
 * Presenter for the profile-edit screen: initialize reads the current user from the session
 * service and passes it to the view, and saveProfile validates the form and sends it to the user
 * service. attachView must run before saveProfile, because it creates the CompositeDisposable that
 * saveProfile adds to; detachView disposes it and cancels a save still running. Validation
 * failures are thrown as private exception types inside the Rx chain and turned into string
 * resources in onEditProfileError.
 */
package me.velritix.android.view.profile;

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

import me.velritix.android.R;
import me.velritix.android.common.mvp.BasePresenter;
import me.velritix.android.service.SessionService;
import me.velritix.android.service.UserService;

public class EditProfilePresenter extends BasePresenter<EditProfileView> {

    @NonNull
    private SessionService sessionService;
    @NonNull
    private UserService userService;
    /**
     * Recreated on each attachView and set to null on detachView, so it exists only while a view
     * is attached.
     */
    private CompositeDisposable disposables;

    @Inject
    public EditProfilePresenter(@NonNull SessionService sessionService,
                                @NonNull UserService userService) {
        this.sessionService = sessionService;
        this.userService = userService;
    }

    @Override
    public void attachView(EditProfileView mvpView) {
        super.attachView(mvpView);
        // Attaching again first drops work started for the previous view, so its callbacks cannot
        // arrive late.
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
        }
        this.disposables = new CompositeDisposable();
    }

    @Override
    public void detachView() {
        if (disposables != null && !disposables.isDisposed()) {
            disposables.dispose();
            disposables = null;
        }

        super.detachView();
    }

    public void initialize() {
        // Runs on the main thread, so showUserData updates the UI directly; a failure is only
        // logged and the form stays empty.
        sessionService.getUserInfo()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        currentUserInfo -> getMvpView().showUserData(currentUserInfo),
                        err -> Logger.e(err.getMessage()));
    }

    public void saveProfile(String name, String lastName, Calendar birthday,
                            int gender, String bio, File photo) {
        getMvpView().showProgress();
        // Waits 500 ms, validates, then updates the user. A validation exception skips the update
        // and goes to onEditProfileError, so progress is always hidden and the error shown.
        this.disposables.add(Single.timer(500, TimeUnit.MILLISECONDS)
                .map(val -> verifyCreateProfileInfo(name, lastName, birthday, gender))
                .flatMapCompletable(val -> userService.updateUser(photo, name, lastName,
                        calendarToString(birthday), gender, bio))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(this::onSuccessEditProfile, this::onEditProfileError));
    }

    private void onSuccessEditProfile() {
        getMvpView().hideProgress();
    }

    private void onEditProfileError(Throwable err) {
        getMvpView().hideProgress();
        // Birthday failures get birthday_error, name or gender failures get
        // incomplete_profile_error, and anything else, such as a failed update call, gets
        // server_error.
        getMvpView().showError(err instanceof InvalidBirthdayException ? R.string.birthday_error
                : err instanceof InvalidNameException || err instanceof InvalidGenderException
                ? R.string.incomplete_profile_error : R.string.server_error);
        Logger.e(err.getMessage());
    }

    private boolean verifyCreateProfileInfo(CharSequence name, CharSequence lastName,
                                            Calendar birthday, int gender) throws Exception {
        // Checks run in order and the first failure wins: an empty first name with a bad birthday
        // reports the name error.
        if (!verifyName(name) || !verifyName(lastName)) {
            throw new InvalidNameException();
        } else if (!verifyBirthday(birthday)) {
            throw new InvalidBirthdayException();
        } else if (!verifyGender(gender)) {
            throw new InvalidGenderException();
        } else {
            return true;
        }
    }

    /**
     * Returns null when no calendar is given.
     */
    private String calendarToString(Calendar calendar) {
        String stringDate = null;
        if (calendar != null) {
            String format = "yyyyMMdd";
            SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);
            sdf.format(calendar.getTime());

            stringDate = sdf.format(calendar.getTime());
        }

        return stringDate;
    }

    private boolean verifyName(CharSequence name) {
        // Only emptiness is checked, so a single space counts as a valid name.
        return name.length() > 0;
    }

    private boolean verifyBirthday(Calendar birthday) {
        int age = getAge(birthday);
        // Strictly greater: age 12 is rejected and 13 accepted; a null birthday gives age 0 and is
        // rejected.
        return (age > 12);
    }

    // 0 = male, 1 = female
    private boolean verifyGender(int gender) {
        return (gender == 0 || gender == 1);
    }

    /**
     * Age in whole years: one less while this year's birthday is still to come.
     */
    private int getAge(Calendar birthday) {
        int age = 0;
        if (birthday != null) {
            Calendar today = Calendar.getInstance();
            age = today.get(Calendar.YEAR) - birthday.get(Calendar.YEAR);
            // Month times 100 plus day makes one comparable number: today at month index 2, day 5
            // gives 205, a birthday at month 2, day 10 gives 210, and 205 < 210 takes a year off.
            if (today.get(Calendar.MONTH) * 100 + today.get(Calendar.DAY_OF_MONTH)
                    < birthday.get(Calendar.MONTH) * 100 + birthday.get(Calendar.DAY_OF_MONTH)) {
                age--;
            }
        }

        return age;
    }

    /**
     * Marker types that only this presenter throws and that onEditProfileError matches with
     * instanceof.
     */
    private class InvalidNameException extends Exception {
    }

    private class InvalidBirthdayException extends Exception {
    }

    private class InvalidGenderException extends Exception {
    }
}
