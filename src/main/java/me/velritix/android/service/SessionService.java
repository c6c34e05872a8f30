/*
 * Handles login, automatic re-login and the current-user lookup. login builds a request from
 * device, locale and Firebase data, calls the API on the io scheduler, signs in to Firebase with
 * the returned custom token and stores session and user through SessionDAO. autoLogin reads the
 * stored session, rejects it if it is unauthenticated or expired, then either refreshes it through
 * the API or only signs in to Firebase again, and on any error clears local data before passing
 * the error on. getUserInfo reads the signed-in user from Realm by the session's user id.
 */
package me.velritix.android.service;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.annotation.NonNull;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.iid.FirebaseInstanceId;
import com.orhanobut.logger.Logger;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;
import io.realm.Realm;

import java.util.Date;
import java.util.Locale;

import me.velritix.android.BuildConfig;
import me.velritix.android.R;
import me.velritix.android.common.Installation;
import me.velritix.android.common.exception.NotAuthenticatedException;
import me.velritix.android.common.exception.SessionExpiredException;
import me.velritix.android.model.CurrentUserInfo;
import me.velritix.android.model.FriendInfo;
import me.velritix.android.model.Session;
import me.velritix.android.model.realm.SessionDAO;
import me.velritix.android.service.net.SessionApi;
import me.velritix.android.service.net.req.AutoLoginRequest;
import me.velritix.android.service.net.req.LoginRequest;
import me.velritix.android.service.net.res.LoginResult;
import me.velritix.android.service.net.res.Response;

public class SessionService extends Service {
    @NonNull private Context context;
    @NonNull private SessionApi sessionApi;
    @NonNull private SessionDAO sessionDao;

    public SessionService(@NonNull Context context, @NonNull SessionApi sessionApi,
                          @NonNull SessionDAO sessionDao) {
        this.context = context;
        this.sessionApi = sessionApi;
        this.sessionDao = sessionDao;
    }

    public Completable login(CharSequence email, CharSequence password) {
        // The request is built on the calling thread when login is called, before the chain moves
        // to the io scheduler. API failures are handed to Response::error, and Response::body
        // unwraps the result before Firebase sign-in and saving run in that order.
        return Single.just(getLoginRequest(email, password))
                .observeOn(Schedulers.io())
                .flatMap(sessionApi::login)
                .onErrorResumeNext(Response::error)
                .flatMap(Response::body)
                .flatMap(this::loginFirebase)
                .flatMapCompletable(this::saveLoginResult);
    }

    public Completable autoLogin() {
        // sessionDao.get reads Realm at the moment autoLogin is called. The final
        // onErrorResumeNext catches failures from every earlier step, a missing session included.
        return sessionDao.get()
                .observeOn(Schedulers.io())
                .flatMap(this::verifySession)
                .flatMapCompletable(this::makeNewSession)
                .onErrorResumeNext(this::clearLocalSession);
    }

    /**
     * Get current logged in user info
     */
    public Single<CurrentUserInfo> getUserInfo() {
        Single<CurrentUserInfo> single;
        // getSessionUid throws IllegalStateException directly from this call, not as an error
        // Single, when no session row exists.
        long userId = getSessionUid();
        final Realm realm = Realm.getDefaultInstance();
        final CurrentUserInfo user = realm.where(CurrentUserInfo.class)
                .equalTo("id", userId)
                .findFirst();

        if (user == null || !user.isManaged()) {
            single = Single.error(new IllegalStateException("Could not found current user info!"));
        } else {
            // Keep the stored friend count in sync with the friend list
            final long friendCount = realm.where(FriendInfo.class).count();

            if (user.getFriendCount() != friendCount) {
                realm.beginTransaction();
                user.setFriendCount(friendCount);
                realm.copyToRealmOrUpdate(user);
                realm.commitTransaction();
            }

            // The emitted user is the managed object checked above, tied to this thread's Realm.
            single = Single.just(user);
        }

        return single;
    }

    @TargetApi(Build.VERSION_CODES.N)
    private Locale getCurrentLocale() {
        // API 24 (N) and later take the first locale of the configured list, while older versions
        // use the single locale field.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            return context.getResources().getConfiguration().getLocales().get(0);
        } else {
            return context.getResources().getConfiguration().locale;
        }
    }

    private LoginRequest getLoginRequest(CharSequence email, CharSequence password) {
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        String installId = Installation.id(context);
        Locale locale = getCurrentLocale();
        // The language string is formatted from the language and country codes, for example "ko"
        // and "KR" for a Korean locale.
        String language = context.getString(R.string.language, locale.getLanguage(), locale.getCountry());
        String osName = context.getString(R.string.os_name);
        String osVersion = context.getString(R.string.os_version, Build.VERSION.SDK_INT);

        return new LoginRequest(email.toString(), password.toString(), firebaseToken,
                installId, language, osName, osVersion, BuildConfig.CLIENT_VERSION);
    }

    /**
     * Uses the same device fields as getLoginRequest, with the stored session's getLatestNotiId
     * value in place of email and password.
     */
    private AutoLoginRequest getAutoLoginRequest(Session session) {
        String firebaseToken = FirebaseInstanceId.getInstance().getToken();
        String installId = Installation.id(context);
        Locale locale = getCurrentLocale();
        String language = context.getString(R.string.language, locale.getLanguage(), locale.getCountry());
        String osName = context.getString(R.string.os_name);
        String osVersion = context.getString(R.string.os_version, Build.VERSION.SDK_INT);

        return new AutoLoginRequest(firebaseToken, installId, language, osName, osVersion,
                BuildConfig.CLIENT_VERSION, session.getLatestNotiId());
    }

    /**
     * Bridges Firebase's Task callbacks to a Single: success emits the same session, and failure
     * emits the Task's exception. makeNewSession uses it when no refresh is needed.
     */
    private Single<Session> loginFirebase(Session session) {
        return Single.create(e ->
                FirebaseAuth.getInstance().signInWithCustomToken(session.getFirebaseToken())
                        .addOnSuccessListener(authResult -> e.onSuccess(session))
                        .addOnFailureListener(e::onError));
    }

    /**
     * The same bridge for a new LoginResult: it signs in with its session's custom token and
     * passes the whole result on.
     */
    private Single<LoginResult> loginFirebase(LoginResult result) {
        return Single.create(e ->
                FirebaseAuth.getInstance().signInWithCustomToken(
                        result.getSession().getFirebaseToken()
                ).addOnSuccessListener(authResult -> e.onSuccess(result))
                 .addOnFailureListener(e::onError));
    }

    private Completable saveLoginResult(LoginResult result) {
        Session session = result.getSession();
        CurrentUserInfo user = result.getUser();

        // Id 0 is the fixed key every reader looks up, so this replaces the previous session row.
        // The login date is kept in epoch seconds to match the expiration date checks.
        session.setId(0);
        session.setAuthenticated(true);
        session.setUserId(user.getId());
        session.setLatestLoginDate(new Date().getTime() / 1000);

        return sessionDao.set(session, user);
    }

    private Single<Session> verifySession(Session session) {
        Logger.d("verifySession: " + session.toString());

        if (!session.isAuthenticated()) {
            return Single.error(new NotAuthenticatedException("No authentication data!"));
        }

        // Times are compared in epoch seconds, and an expiration date equal to now already counts
        // as expired.
        long now = new Date().getTime() / 1000;

        if (session.getExpirationDate() <= now) {
            return Single.error(new SessionExpiredException("Session was expired!"));
        }

        return Single.just(session);
    }

    private Completable makeNewSession(Session session) {
        long expirationDate = session.getExpirationDate();
        long issueDate = session.getLatestLoginDate();
        long now = new Date().getTime() / 1000;

        // Refresh when under a day (86400 s) remains or over five minutes (300 s) have passed
        // since the last login. For example, a session expiring in two days whose last login was
        // ten minutes ago gives 600 > 300, so the API is called.
        if (expirationDate - now < 86400 || now - issueDate > 300) {
            return sessionApi.autoLogin(session.getToken(), getAutoLoginRequest(session))
                    .onErrorResumeNext(Response::error)
                    .flatMap(Response::body)
                    .flatMap(this::loginFirebase)
                    .flatMapCompletable(this::saveLoginResult);
        }

        // Otherwise only the Firebase sign-in is repeated and nothing is stored.
        return loginFirebase(session).toCompletable();
    }

    private Completable clearLocalSession(Throwable throwable) {
        // clear runs synchronously before the error is emitted again, so subscribers receive the
        // error only after the session is reset and the user rows are deleted.
        sessionDao.clear();
        return Completable.error(throwable);
    }
}
