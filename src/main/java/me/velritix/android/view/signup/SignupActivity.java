/*
 * Turns button clicks and text changes into RxJava streams held in one CompositeDisposable, which
 * onDestroy disposes. Next sends the typed email and password to the presenter, and Login asks the
 * presenter to go to the login screen. The presenter is attached in onCreate before the streams
 * start and detached in onDestroy after they stop. It answers through the view methods: a progress
 * state that locks every input, toasts that move focus to a field, or a hand-off to the next
 * screen that closes this one.
 */
package me.velritix.android.view.signup;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;

import dagger.android.AndroidInjection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.velritix.android.R;
import me.velritix.android.view.createProfile.CreateProfileActivity;
import me.velritix.android.view.login.LoginActivity;

/**
 * Sign-up screen, first step: email and password. It forwards input to SignupPresenter and
 * carries out the presenter's view callbacks.
 */
public class SignupActivity extends AppCompatActivity implements SignupView {

    @BindView(R.id.su_layout_loading)
    protected View layoutLoading;

    @BindView(R.id.su_edittext_email)
    protected EditText editEmail;

    @BindView(R.id.su_edittext_password)
    protected EditText editPassword;

    @BindView(R.id.su_button_next)
    protected Button btnNext;

    @BindView(R.id.su_button_login)
    protected Button btnLogin;

    @Inject
    protected SignupPresenter presenter;

    /**
     * Created in onCreate; disposing it in onDestroy ends every click and text subscription at
     * once.
     */
    private CompositeDisposable disposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injects the presenter before super.onCreate, as dagger-android expects for activities.
        AndroidInjection.inject(this);
        // Sets the enter animation; finish applies the same pair when the screen leaves.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup);
        // Binding must follow setContentView, because the views are looked up in the content just
        // set.
        ButterKnife.bind(this);

        // The presenter is attached before any click stream exists, so no click can reach it while
        // it has no view.
        presenter.attachView(this);

        disposable = new CompositeDisposable();
        initButtons();
        initEditors();
    }

    @Override
    protected void onDestroy() {
        // Disposing before detach stops clicks from reaching the presenter after it has lost its
        // view.
        disposable.dispose();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Every path that closes this screen, including the hand-offs below, goes through here and
        // leaves with the fade pair.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.finish();
    }

    private void initButtons() {
        // throttleLast passes on only the last click in each 100 ms window, so a quick double tap
        // on Next gives one signup, at most 100 ms late. Its timer emits off the main thread, so
        // observeOn brings the click back before views are touched.
        disposable.add(RxView.clicks(btnNext)
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> signup())
        );

        // Login uses the same throttle and the same thread hop as Next.
        disposable.add(RxView.clicks(btnLogin)
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> presenter.login())
        );
    }

    private void initEditors() {
        // textChanges emits the current text as soon as it is subscribed, so combineLatest has
        // both values and sets Next's state within the first 100 ms window, before any typing.
        InitialValueObservable<CharSequence> email = RxTextView.textChanges(editEmail);
        InitialValueObservable<CharSequence> password = RxTextView.textChanges(editPassword);

        // Next is enabled only while both fields hold text. Format rules live in SignupPresenter.
        disposable.add(Observable.combineLatest(email, password, this::verifyEditor)
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(isEnable -> btnNext.setEnabled(isEnable))
        );
    }

    private boolean verifyEditor(@NonNull CharSequence email, @NonNull CharSequence password) {
        // Only emptiness is checked. For example, "a" and "b" enable Next.
        return email.length() > 0 && password.length() > 0;
    }

    /**
     * Hides the keyboard from whichever field has focus, then hands the current texts to the
     * presenter.
     */
    private void signup() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = null;

        // If neither field has focus there is no window token, and the keyboard is left as it is.
        if (editEmail.hasFocus()) {
            windowToken = editEmail.getWindowToken();
        } else if (editPassword.hasFocus()) {
            windowToken = editPassword.getWindowToken();
        }

        // getSystemService can return null, so both values are checked before hiding.
        if (imm != null && windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }

        // The presenter runs the format checks and answers through the show methods below.
        presenter.signup(editEmail.getText(), editPassword.getText());
    }

    // SignupView interface
    @Override
    public void showProgress() {
        layoutLoading.setVisibility(View.VISIBLE);
        editEmail.setEnabled(false);
        editPassword.setEnabled(false);
        btnNext.setEnabled(false);
        btnLogin.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        // Re-enables every input that showProgress locked. Next is enabled directly here, not
        // through the text check in initEditors.
        layoutLoading.setVisibility(View.GONE);
        editEmail.setEnabled(true);
        editPassword.setEnabled(true);
        btnNext.setEnabled(true);
        btnLogin.setEnabled(true);
    }

    @Override
    public void showInvalidEmail() {
        // Focus moves to the field that needs correcting, so the next press of Next hides the
        // keyboard from that field.
        Toast.makeText(this, R.string.invalid_email_error, Toast.LENGTH_SHORT).show();
        editEmail.requestFocus();
    }

    @Override
    public void showInvalidPassword() {
        Toast.makeText(this, R.string.invalid_password_error, Toast.LENGTH_SHORT).show();
        editPassword.requestFocus();
    }

    @Override
    public void showExistingEmail() {
        Toast.makeText(this, R.string.existing_email_error, Toast.LENGTH_SHORT).show();
        editEmail.requestFocus();
    }

    @Override
    public void showServerError() {
        // Errors that belong to no particular field also return focus to the email field.
        Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
        editEmail.requestFocus();
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        editEmail.requestFocus();
    }

    /**
     * CreateProfileActivity reads both extras with getCharSequenceExtra. Its Up opens a new
     * SignupActivity, so this screen closes here.
     */
    @Override
    public void showCreateProfileActivity(CharSequence email, CharSequence password) {
        // The extras are put as String values; getCharSequenceExtra still reads them, because a
        // String is a CharSequence.
        Intent intent = new Intent(this, CreateProfileActivity.class);
        intent.putExtra("email", email.toString());
        intent.putExtra("password", password.toString());
        startActivity(intent);
        finish();
    }

    @Override
    public void showLoginActivity() {
        Intent intent = new Intent(this, LoginActivity.class);
        // NEW_TASK together with CLEAR_TASK removes every activity in the task, so Back from the
        // login screen does not return here; finish closes this screen too.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
