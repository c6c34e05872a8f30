/*
 * Runs the login screen. It binds the email and password fields and three buttons, enables the
 * login button only while both fields have text, and forwards login and sign-up clicks to
 * LoginPresenter. The presenter calls back through LoginView to toggle a loading overlay, show
 * error toasts, or replace the task with the main or signup screen. Click, text and layout
 * subscriptions share one CompositeDisposable, created in onCreate and disposed in onDestroy
 * before the presenter is detached. Layout changes hide the sign-up button while the login area
 * ends high on screen, which the code treats as the keyboard being open.
 */
package me.velritix.android.view.login;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.view.ViewLayoutChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;

import dagger.android.AndroidInjection;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;

import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.velritix.android.R;
import me.velritix.android.view.main.MainActivity;
import me.velritix.android.view.signup.SignupActivity;

public class LoginActivity extends AppCompatActivity implements LoginView {

    @BindView(R.id.layout_loading)
    protected View layoutLoading;

    @BindView(R.id.layout_login)
    protected View layoutLogin;

    @BindView(R.id.edit_email)
    protected AutoCompleteTextView editEmail;

    @BindView(R.id.edit_password)
    protected EditText editPassword;

    @BindView(R.id.btn_login)
    protected Button btnLogin;

    @BindView(R.id.btn_forgot_password)
    protected Button btnForgotPassword;

    @BindView(R.id.btn_sign_up)
    protected Button btnSignUp;

    @Inject
    protected LoginPresenter presenter;

    private CompositeDisposable disposable;
    /**
     * Pixel height of the upper two thirds of the screen, set in initGuideline before layout
     * events are watched. With the default 0, the sign-up button would always stay visible.
     */
    private int guideline = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // dagger-android needs injection before super.onCreate, so the presenter field is set
        // before anything uses it.
        AndroidInjection.inject(this);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Binding must follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);

        presenter.attachView(this);

        disposable = new CompositeDisposable();

        // initGuideline runs before the layout subscription, so the first event compares against
        // the real threshold.
        initGuideline();
        disposable.add(RxView.layoutChangeEvents(layoutLogin).subscribe(this::onChangeRootLayout));
        initButtons();
        initEditors();
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops click and text events from reaching a presenter that is about to
        // lose its view.
        disposable.dispose();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Applies the fade to the closing transition too, including when showMainActivity or
        // showSignupActivity call finish.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.finish();
    }

    private void initGuideline() {
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        // Example: a display 1920 pixels tall gives 1920 * 0.66 = 1267.2, cast down to 1267.
        guideline = (int) (size.y * 0.66);
    }

    private void onChangeRootLayout(ViewLayoutChangeEvent event) {
        // Check if the keyboard is open
        if (event.bottom() <= guideline) {
            // A login area whose bottom is at or above the guideline, say 1000 against 1267, hides
            // the sign-up button; a bottom of 1500 shows it again.
            btnSignUp.setVisibility(View.GONE);
        } else {
            btnSignUp.setVisibility(View.VISIBLE);
        }
    }

    private void initButtons() {
        // throttleLast passes on only the last click in each 100 ms window, so quick double taps
        // become one login. It emits on a background scheduler, so observeOn moves the handler
        // back to the main thread.
        disposable.add(RxView.clicks(btnLogin)
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> login())
        );

        disposable.add(RxView.clicks(btnSignUp)
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(obj -> signup())
        );
    }

    private void initEditors() {
        // Both text observables emit their current text on subscription. combineLatest therefore
        // fires at once, and the login button starts disabled when a field is empty.
        InitialValueObservable<CharSequence> email = RxTextView.textChanges(editEmail);
        InitialValueObservable<CharSequence> password = RxTextView.textChanges(editPassword);

        disposable.add(Observable.combineLatest(email, password, this::verifyEditor)
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(isEnable -> btnLogin.setEnabled(isEnable))
        );
    }

    /**
     * Checks only that both fields are non-empty; format rules live in LoginPresenter.
     */
    private boolean verifyEditor(@NonNull CharSequence email, @NonNull CharSequence password) {
        return email.length() > 0 && password.length() > 0;
    }

    private void login() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder windowToken = null;

        // The keyboard is hidden through the token of whichever field has focus; with neither
        // focused, nothing is hidden.
        if (editEmail.hasFocus()) {
            windowToken = editEmail.getWindowToken();
        } else if (editPassword.hasFocus()) {
            windowToken = editPassword.getWindowToken();
        }

        if (windowToken != null) {
            imm.hideSoftInputFromWindow(windowToken, 0);
        }

        presenter.login(editEmail.getText(), editPassword.getText());
    }

    private void signup() {
        presenter.signup();
    }

    // LoginView interface
    @Override
    public void showProgress() {
        // Disables every input so no second request can start while one runs; hideProgress undoes
        // each change.
        layoutLoading.setVisibility(View.VISIBLE);
        editEmail.setEnabled(false);
        editPassword.setEnabled(false);
        btnLogin.setEnabled(false);
        btnForgotPassword.setEnabled(false);
        btnSignUp.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        layoutLoading.setVisibility(View.GONE);
        editEmail.setEnabled(true);
        editPassword.setEnabled(true);
        btnLogin.setEnabled(true);
        btnForgotPassword.setEnabled(true);
        btnSignUp.setEnabled(true);
    }

    @Override
    public void showInvalidEmail() {
        // SHOW TOAST
        Toast.makeText(this, R.string.invalid_email_error, Toast.LENGTH_SHORT).show();

        // RECEIVE EDITOR FOCUS
        editEmail.requestFocus();
    }

    @Override
    public void showInvalidPassword() {
        // SHOW TOAST
        Toast.makeText(this, R.string.invalid_password_error, Toast.LENGTH_SHORT).show();

        // RECEIVE EDITOR FOCUS
        editPassword.requestFocus();
    }

    @Override
    public void showInvalidLoginInfo() {
        // SHOW TOAST
        Toast.makeText(this, R.string.invalid_login_info_error, Toast.LENGTH_SHORT).show();

        // RECEIVE EDITOR FOCUS
        editEmail.requestFocus();

    }

    @Override
    public void showServerError() {
        Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();

        // RECEIVE EDITOR FOCUS
        editEmail.requestFocus();
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();

        // RECEIVE EDITOR FOCUS
        editEmail.requestFocus();
    }

    @Override
    public void showMainActivity() {
        Intent it = new Intent(this, MainActivity.class);
        // NEW_TASK with CLEAR_TASK empties the back stack, so back from the main screen cannot
        // return here.
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(it);
        finish();
    }

    @Override
    public void showSignupActivity() {
        Intent intent = new Intent(this, SignupActivity.class);
        // Resets the task as showMainActivity does, so the signup screen replaces login.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
