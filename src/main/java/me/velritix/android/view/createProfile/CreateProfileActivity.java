/*
 * Collects a new user's profile (first and last name, birthday, gender and a possibly null photo
 * file) and hands it to the injected presenter. It also passes along the email and password
 * carried by the launching Intent. The presenter is attached in onCreate and detached in
 * onDestroy. It answers through the CreateProfileView callbacks below, which toggle the loading
 * overlay, show error toasts or move on to the main screen. Input is observed with RxBinding
 * streams kept in one CompositeDisposable, so they all end together in onDestroy. A photo comes
 * either from the camera, which writes into a file this activity creates, or from the gallery,
 * whose content URI is resolved to a file path when read permission is held.
 */
package me.velritix.android.view.createProfile;

import android.Manifest;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Point;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.IBinder;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Display;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jakewharton.rxbinding2.InitialValueObservable;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.view.ViewLayoutChangeEvent;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.orhanobut.logger.Logger;

import dagger.android.AndroidInjection;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.velritix.android.R;
import me.velritix.android.common.imgloader.GlideApp;
import me.velritix.android.view.main.MainActivity;
import me.velritix.android.view.signup.SignupActivity;

public class CreateProfileActivity extends AppCompatActivity implements CreateProfileView {

    @BindView(R.id.layout_create_profile)
    protected View layoutCP;
    @BindView(R.id.cp_image)
    protected CircleImageView imageViewPicture;
    @BindView(R.id.cp_textview_add_photo)
    protected TextView textViewPhoto;
    @BindView(R.id.cp_edittext_fname)
    protected EditText editFirstName;
    @BindView(R.id.cp_edittext_lname)
    protected EditText editLastName;
    @BindView(R.id.cp_edittext_birthday)
    protected EditText editBirthday;
    @BindView(R.id.cp_button_male)
    protected Button btnMale;
    @BindView(R.id.cp_button_female)
    protected Button btnFemale;
    @BindView(R.id.cp_button_next)
    protected Button btnNext;
    @BindView(R.id.cp_layout_loading)
    protected View layoutLoading;
    @BindView(R.id.cp_toolbar)
    protected Toolbar toolbar;
    @BindView(R.id.cp_fname_wrapper)
    protected TextInputLayout firstNameWrapper;
    @BindView(R.id.cp_lname_wrapper)
    protected TextInputLayout lastNameWrapper;
    @BindView(R.id.cp_birthday_wrapper)
    protected TextInputLayout birthdayWrapper;

    /**
     * Set by AndroidInjection.inject at the top of onCreate, which must run before attachView uses
     * it.
     */
    @Inject
    protected CreateProfilePresenter presenter;

    /**
     * The root layout's bottom edge, in pixels, at or below which the Next button is hidden.
     * initGuideline sets it to two thirds of the display height, so a 1920-pixel-tall display
     * gives (int) 1267.2 = 1267.
     */
    private int guideline = 0;
    private Intent intent;
    private Calendar calendar;
    private DatePickerDialog.OnDateSetListener dateSetListener;
    private CompositeDisposable disposable;
    /**
     * The dialog's click handler compares the chosen item against these exact strings, so a label
     * changed here must be changed there as well.
     */
    private final CharSequence[] choosePhotoDialogArray = {"Camera", "Gallery", "Cancel"};
    /**
     * Stays -1 until a gender button is pressed, then holds 0 for male or 1 for female, as mapped
     * in initButtons. showIncompleteProfileError tests for -1.
     */
    private int gender = -1;
    /**
     * Replaced in initIntent by the launching Intent's extras of the same names.
     */
    private CharSequence email = "";
    private CharSequence password = "";
    /**
     * The file handed to the presenter. It is null until a camera shot returns or a gallery pick
     * resolves to a path.
     */
    private File photoFile = null;
    // The camera's output, which becomes photoFile once the camera returns a picture.
    private File cameraFile = null;

    /**
     * onActivityResult switches on these codes to tell a camera result from a gallery pick.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int SELECT_FILE = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_profile);
        // Binding looks the views up in the window, so it has to follow setContentView.
        ButterKnife.bind(this);

        // Attached before the streams below are subscribed, because the Next button's stream calls
        // into the presenter.
        presenter.attachView(this);

        // Created before the init methods below, each of which adds its subscriptions to it.
        disposable = new CompositeDisposable();
        // Must run before the layout-change subscription, whose handler compares against
        // guideline; left at 0, every positive bottom would count as above it and Next would never
        // hide.
        initGuideline();
        // Hides Next whenever the root layout's bottom edge is at or below two thirds of the
        // screen height.
        disposable.add(RxView.layoutChangeEvents(layoutCP).subscribe(this::onChangeRootLayout));
        initToolbar();
        initButtons();
        initEditors();
        initWrappers();
        initCalendar();
        initIntent();
        // The camera may still be writing to cameraFile when this screen is recreated.
        cameraFile = savedInstanceState == null ? null : (File) savedInstanceState.getSerializable("cameraFile");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so that a camera result arriving after recreation still knows which file the
        // camera wrote into.
        outState.putSerializable("cameraFile", cameraFile);
    }

    @Override
    protected void onDestroy() {
        // Disposing first stops the click and text streams before the presenter is detached, so
        // none of them fire into a detached presenter.
        disposable.dispose();
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    public void finish() {
        // Leaving plays the same fade animations that onCreate sets up on entering.
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
        super.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // The camera wrote into cameraFile, which was passed as EXTRA_OUTPUT before
                    // launch, so the returned Intent is not read.
                    photoFile = cameraFile;
                    updatePhoto(Uri.fromFile(photoFile));
                }
                break;
            case SELECT_FILE:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    // photoFile changes only when read permission is already held and the image
                    // has a file path. Otherwise the preview shows the picked image while
                    // photoFile keeps its earlier value, which may be null.
                    if (isStoragePermissionGranted()) {
                        String path = getPath(selectedImage);
                        if (path != null) photoFile = new File(path);
                    }
                    updatePhoto(selectedImage);
                }
                break;
        }

        // This runs for every request code once a photo was taken or picked; a cancelled pick
        // keeps the label.
        if (resultCode == RESULT_OK) textViewPhoto.setText(R.string.create_profile_change_photo);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String permissions[], @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // A grant is only logged here and the gallery is not opened, so after granting, the user
        // has to choose Gallery again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.d("Permission " + permissions[0] + " was " + grantResults[0]);
        }
    }

    /**
     * This resolves a gallery content URI to a file path through the DATA column of the first row,
     * or gives null when the provider answers no cursor, no such column or no row.
     * managedQuery ties the cursor to this activity's lifecycle.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        if (column_index < 0 || !cursor.moveToFirst()) return null;
        return cursor.getString(column_index);
    }

    /**
     * Copies src into dst in 1024-byte chunks until read returns -1 at end of file; a 2500-byte
     * file takes reads of 1024, 1024 and 452 bytes. Each stream is closed in its own finally, so
     * the input still closes if opening the output throws.
     */
    private void copy(File src, File dst) throws IOException {
        InputStream in = new FileInputStream(src);
        try {
            OutputStream out = new FileOutputStream(dst);
            try {
                byte[] buf = new byte[1024];
                int len;
                while ((len = in.read(buf)) > 0) {
                    out.write(buf, 0, len);
                }
            } finally {
                out.close();
            }
        } finally {
            in.close();
        }
    }

    /**
     * Below API 23 this always returns true. On newer versions it returns true only if
     * READ_EXTERNAL_STORAGE is already held; otherwise it sends the request and returns false at
     * once, and the caller's action is skipped rather than retried after the user answers.
     */
    private boolean isStoragePermissionGranted() {
        boolean granted = false;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                granted = true;
                Logger.d("Permission to read external storage is granted!");
            } else {
                Logger.d("Permission to read external storage is revoked!");
                ActivityCompat.requestPermissions(this,
                        new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
            }
        } else {
            granted = true;
            Logger.d("Permission to read external storage is granted!");
        }

        return granted;
    }

    /**
     * Using guideline 1267: a bottom of 1200 hides Next, 1267 also hides it, and 1800 shows it
     * again.
     */
    private void onChangeRootLayout(ViewLayoutChangeEvent event) {
        if (event.bottom() <= guideline) {
            btnNext.setVisibility(View.GONE);
        } else {
            btnNext.setVisibility(View.VISIBLE);
        }
    }

    private void initGuideline() {
        Display disp = getWindowManager().getDefaultDisplay();
        Point point = new Point();
        disp.getSize(point);
        guideline = (int) (point.y * .66);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setTitle(R.string.create_profile_activity_title);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setDisplayShowHomeEnabled(true);
        }
        // The up arrow starts SignupActivity and finishes this screen, instead of relying on the
        // back stack.
        toolbar.setNavigationOnClickListener(v -> {
            Intent intent = new Intent(this, SignupActivity.class);
            startActivity(intent);
            finish();
        });
    }

    private void initButtons() {
        // throttleLast passes only the final tap of each 100 ms window, so a burst of taps sends
        // one createProfile call after a short delay. It delivers on a timer thread, so observeOn
        // moves the call back to the main thread where the views are touched.
        disposable.add(RxView.clicks(btnNext)
                .throttleLast(100, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> createProfile())
        );

        // throttleFirst keeps the first tap of each 200 ms window and drops the rest. Each button
        // is mapped to its gender code: 1 for female, 0 for male.
        Observable<Integer> buttonFemale = RxView.clicks(btnFemale).throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).map(x -> 1);

        Observable<Integer> buttonMale = RxView.clicks(btnMale).throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).map(x -> 0);

        // Merging the two streams lets one subscription feed either code to chooseGender.
        disposable.add(
                Observable.merge(buttonFemale, buttonMale)
                        .subscribe(x -> chooseGender(x))
        );

        // Tapping the picture opens the camera-or-gallery dialog.
        disposable.add(RxView.clicks(imageViewPicture).throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> photoDialog()));
    }

    private void initWrappers() {
        firstNameWrapper.setHint("First Name");
        lastNameWrapper.setHint("Last Name");
        birthdayWrapper.setHint("Birthday");
    }

    private void initIntent() {
        intent = getIntent();
        email = intent.getCharSequenceExtra("email");
        password = intent.getCharSequenceExtra("password");
    }

    /**
     * Next is enabled only when all three fields are non-empty; gender and photo are not checked
     * here.
     */
    private boolean verifyEditor(@NonNull CharSequence firstName,
                                 @NonNull CharSequence lastName,
                                 @NonNull CharSequence birthday) {
        return firstName.length() > 0 && lastName.length() > 0 && birthday.length() > 0;
    }

    private void initEditors() {
        InitialValueObservable<CharSequence> firstName = RxTextView.textChanges(editFirstName);
        InitialValueObservable<CharSequence> lastName = RxTextView.textChanges(editLastName);
        InitialValueObservable<CharSequence> birthday = RxTextView.textChanges(editBirthday);
        // textChanges emits each field's current text on subscription, so combineLatest emits at
        // once and Next starts disabled while any field is empty. After that, each edit recomputes
        // the enabled state.
        disposable.add(
                Observable.combineLatest(firstName, lastName, birthday, this::verifyEditor)
                        .throttleLast(100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .subscribe(isEnable -> btnNext.setEnabled(isEnable))
        );

        // A tap on the birthday field opens the date picker. The chosen date is written back as
        // text, which then feeds the combined stream above.
        disposable.add(RxView.clicks(editBirthday).throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(o -> dateDialog()));
    }

    private void initCalendar() {
        calendar = Calendar.getInstance();
        // The chosen date is stored in calendar, and createProfile passes that calendar to the
        // presenter, so the birthday text only mirrors it.
        dateSetListener = (view, year, monthOfYear, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, monthOfYear);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDate();
        };
    }

    private void dateDialog() {
        DatePickerDialog dpd = new DatePickerDialog(this, dateSetListener,
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Dates after the current moment cannot be picked.
        dpd.getDatePicker().setMaxDate(System.currentTimeMillis());
        dpd.show();
    }

    private void updateDate() {
        String format = "yyyy/MM/dd";
        // Locale.US keeps ASCII digits whatever the device locale. Year 1990, month index 4 and
        // day 7 print as 1990/05/07.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format, Locale.US);
        editBirthday.setText(simpleDateFormat.format(calendar.getTime()));
    }

    private void photoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.create_profile_add_photo)
                .setItems(choosePhotoDialogArray, (dialog, which) -> {
                    CharSequence item = choosePhotoDialogArray[which];
                    if (item.equals("Camera")) {
                        showPhotoCamera();
                    } else if (item.equals("Gallery")) {
                        // Only the gallery path checks read permission. If permission is missing,
                        // the request is sent and the gallery is not opened this time.
                        if (isStoragePermissionGranted()) {
                            showPhotoGallery();
                        }
                    } else {
                        dialog.dismiss();
                    }
                });
        builder.create();
        builder.show();
    }

    private void showPhotoGallery() {
        Intent photoGalleryIntent =
                new Intent(Intent.ACTION_PICK, android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(photoGalleryIntent, SELECT_FILE);
    }

    private void showPhotoCamera() {
        Intent photoCameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (photoCameraIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            try {
                // If creating the file throws, the camera is not started.
                cameraFile = createImageFile();
            } catch (IOException ex) {
                ex.printStackTrace();
                cameraFile = null;
            }

            if (cameraFile != null) {
                // A file: URI may not leave the app, so the camera gets a FileProvider one.
                photoCameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile));
                startActivityForResult(photoCameraIntent, REQUEST_CAMERA);
            }
        }
    }

    private File createImageFile() throws IOException {
        // createTempFile inserts random characters between prefix and suffix, so two shots taken
        // in the same second still get separate files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File directory = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        return File.createTempFile(imageFileName, ".jpg", directory);
    }

    private void updatePhoto(Uri uri) {
        // Takes both file and content URIs, since the camera path passes one and the gallery path
        // the other.
        GlideApp.with(this)
                .load(uri)
                .centerCrop().circleCrop()
                .dontAnimate()
                .into(imageViewPicture);
    }

    /**
     * Codes other than 0 or 1 are ignored, leaving gender and both backgrounds unchanged. The
     * chosen button gets its pressed background and the other is reset, so only one looks
     * selected.
     */
    private void chooseGender(int userGender) {
        if (userGender == 0) {
            gender = userGender;
            btnMale.setBackground(getResources().getDrawable(R.drawable.bg_create_profile_male_button_pressed));
            btnFemale.setBackground(getResources().getDrawable(R.drawable.bg_create_profile_female_button));
        } else if (userGender == 1) {
            gender = userGender;
            btnFemale.setBackground(getResources().getDrawable(R.drawable.bg_create_profile_female_button_pressed));
            btnMale.setBackground(getResources().getDrawable(R.drawable.bg_create_profile_male_button));
        }
    }

    private void createProfile() {
        // Hides the keyboard using the window token of whichever name field has focus.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        IBinder binder = null;

        if (editFirstName.hasFocus()) {
            binder = editFirstName.getWindowToken();
        } else if (editLastName.hasFocus()) {
            binder = editLastName.getWindowToken();
        } else if (editBirthday.hasFocus()) {
        }
        if (imm != null && binder != null) {
            imm.hideSoftInputFromWindow(binder, 0);
        }
        // The names are sent as the fields' Editable contents, the birthday as calendar, and
        // gender may still be -1 or photoFile null.
        presenter.createProfile(email, password, editFirstName.getText(),
                editLastName.getText(), calendar, gender, photoFile);
    }

    @Override
    public void showProgress() {
        // Shows the overlay and disables the text fields, gender buttons, Next and the toolbar
        // while the request runs; hideProgress re-enables the same set.
        layoutLoading.setVisibility(View.VISIBLE);
        editFirstName.setEnabled(false);
        editLastName.setEnabled(false);
        editBirthday.setEnabled(false);
        btnMale.setEnabled(false);
        btnFemale.setEnabled(false);
        btnNext.setEnabled(false);
        toolbar.setEnabled(false);
    }

    @Override
    public void hideProgress() {
        layoutLoading.setVisibility(View.GONE);
        editFirstName.setEnabled(true);
        editLastName.setEnabled(true);
        editBirthday.setEnabled(true);
        btnMale.setEnabled(true);
        btnFemale.setEnabled(true);
        btnNext.setEnabled(true);
        toolbar.setEnabled(true);
    }

    @Override
    public void showIncorrectInfoError() {

    }

    @Override
    public void showIncompleteProfileError() {
        Toast.makeText(this, R.string.incomplete_profile_error, Toast.LENGTH_SHORT).show();
        // Focus moves to the first missing piece, checked in this order: birthday, first name,
        // last name, then gender. If nothing is missing, first name gets focus.
        if (editBirthday.getText().length() == 0) editBirthday.requestFocus();
        else if (editFirstName.getText().length() == 0) editFirstName.requestFocus();
        else if (editLastName.getText().length() == 0) editLastName.requestFocus();
        else if (gender == -1) btnMale.requestFocus();
        else editFirstName.requestFocus();
    }

    @Override
    public void showBirthdayError() {
        Toast.makeText(this, R.string.birthday_error, Toast.LENGTH_SHORT).show();
        editBirthday.requestFocus();
    }

    @Override
    public void showServerError() {
        Toast.makeText(this, R.string.server_error, Toast.LENGTH_SHORT).show();
        editFirstName.requestFocus();
    }

    @Override
    public void showUnknownError() {
        Toast.makeText(this, R.string.unknown_error, Toast.LENGTH_SHORT).show();
        editFirstName.requestFocus();
    }

    @Override
    public void showConnectFacebookFriends() {
        // On success the main screen replaces this one, since finish removes it from the back
        // stack.
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }
}
