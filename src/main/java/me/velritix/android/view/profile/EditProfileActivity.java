/*
 * Screen where the signed-in user edits their profile: it fills the form from data the presenter
 * loads, lets the user pick gender, birthday and photo, and hands everything to the presenter on
 * Save. onCreate binds the views, wires the click streams, attaches the presenter and then calls
 * initialize, which calls back into showUserData to fill the fields and build the calendar. The
 * fields gender, calendar and photoFile hold the current choices. The gender buttons, the date
 * picker and the camera or gallery results change them, and only the Save click reads them. All
 * click subscriptions share one CompositeDisposable, which onDestroy disposes before detaching the
 * presenter.
 */
package me.velritix.android.view.profile;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding2.view.RxView;
import com.orhanobut.logger.Logger;

import dagger.android.AndroidInjection;

import de.hdodenhof.circleimageview.CircleImageView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

import java.io.File;
import java.io.IOException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

import me.velritix.android.R;
import me.velritix.android.common.imgloader.GlideApp;
import me.velritix.android.model.CurrentUserInfo;

public class EditProfileActivity extends AppCompatActivity implements EditProfileView {

    /**
     * Request codes that let onActivityResult tell a camera result from a gallery pick.
     */
    private static final int REQUEST_CAMERA = 1;
    private static final int SELECT_FILE = 2;
    private final static String IMG_SUFFIX = ".jpg";
    private final static String FILE_DATE_FORMAT = "yyyyMMdd_HHmmss";
    /**
     * showPhotoDialog compares the tapped item's text with these literal labels, so renaming an
     * entry means changing that comparison too.
     */
    private final CharSequence[] choosePhotoDialogArray = {"Camera", "Gallery", "Cancel"};
    /**
     * Built in initCalendar and given to each DatePickerDialog; it writes the chosen day into
     * calendar and refreshes the field.
     */
    private DatePickerDialog.OnDateSetListener dateSetListener;
    /**
     * Image passed to saveProfile; it stays null, and saveProfile gets null, until a camera shot
     * or a readable gallery pick sets it.
     */
    private File photoFile = null;
    // The camera's output, which becomes photoFile once the camera returns a picture.
    private File cameraFile = null;
    /**
     * Birthday being edited, shared by the date picker listener, updateDate and the Save click;
     * null until showUserData runs initCalendar.
     */
    private Calendar calendar;
    /**
     * Current gender code, 0 male or 1 female as mapped in initButton; chooseGender is the only
     * method that writes it.
     */
    private int gender = 0;
    /**
     * Holds the click subscriptions made in initButton so onDestroy can drop them together.
     */
    private CompositeDisposable disposable;

    @BindView(R.id.tv_bio)
    EditText tvBio;
    @BindView(R.id.tv_first_name)
    EditText tvFirstName;
    @BindView(R.id.tv_last_name)
    EditText tvLastName;
    @BindView(R.id.tv_birthday)
    EditText tvBirthday;
    @BindView(R.id.img_profile)
    CircleImageView imgProfile;
    @BindView(R.id.tv_change_photo)
    TextView tvChangePhoto;
    @BindView(R.id.btn_male)
    Button btnMale;
    @BindView(R.id.btn_female)
    Button btnFemale;
    @BindView(R.id.btn_save)
    Button btnSave;
    @BindView(R.id.layout_loading)
    View layoutProgress;

    @Inject
    EditProfilePresenter presenter;

    @BindView(R.id.cp_toolbar)
    protected Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs before super.onCreate so that presenter is set before the layout is built
        // and the view is attached.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_profile);
        // Binding must come after setContentView because it looks the views up in that layout;
        // initToolbar and initButton use the bound fields.
        ButterKnife.bind(this);

        // Must exist before initButton, which adds every click subscription to it.
        disposable = new CompositeDisposable();
        initToolbar();
        initButton();
        // attachView must come before initialize: initialize's callback reaches this screen
        // through getMvpView and sets up the presenter's disposables.
        presenter.attachView(this);
        presenter.initialize();
        // The camera may still be writing to cameraFile when this screen is recreated.
        cameraFile = savedInstanceState == null ? null : (File) savedInstanceState.getSerializable("cameraFile");
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // File is Serializable, so the pending camera path travels in the saved state and onCreate
        // reads it back under the same key.
        outState.putSerializable("cameraFile", cameraFile);
    }

    private void initToolbar() {
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.title_edit_profile_activity);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowHomeEnabled(true);
        }

        // The up arrow closes the screen without saving; edits that were not saved are dropped.
        toolbar.setNavigationOnClickListener(v -> finish());
    }

    @Override
    protected void onDestroy() {
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        // Detaching lets the presenter dispose a save still in flight, so no callback reaches a
        // destroyed screen.
        presenter.detachView();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Other request codes are ignored, and a cancelled result leaves photoFile and the preview
        // unchanged.
        switch (requestCode) {
            case REQUEST_CAMERA:
                if (resultCode == RESULT_OK) {
                    // cameraFile is the file passed as EXTRA_OUTPUT in showPhotoCamera. The camera
                    // writes the image there and returns no data, so this field is the only way
                    // back to it.
                    photoFile = cameraFile;
                    updatePhoto(Uri.fromFile(photoFile));
                }
                break;
            case SELECT_FILE:
                if (resultCode == RESULT_OK) {
                    Uri selectedImage = data.getData();
                    // photoFile, the file later sent on save, is replaced only when the storage
                    // path can be read and the image has one. The preview shows the picked URI
                    // either way.
                    if (isStoragePermissionGranted()) {
                        String path = getPath(selectedImage);
                        if (path != null) photoFile = new File(path);
                    }
                    updatePhoto(selectedImage);
                }
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only a grant is logged; nothing reopens the gallery, so after granting the user taps
        // Gallery again.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            Logger.d("Permission " + permissions[0] + " was " + grantResults[0]);
        }
    }

    @Override
    public void showUserData(CurrentUserInfo userInfo) {
        // The preview starts from the stored server picture for this user id, not from photoFile.
        setProfileImage(userInfo.getId());
        tvBio.setText(userInfo.getBio());
        tvFirstName.setText(userInfo.getFirstName());
        tvLastName.setText(userInfo.getLastName());
        chooseGender(userInfo.getGender());
        // Runs last because initCalendar also creates dateSetListener; until it runs,
        // showDatePicker does nothing.
        initCalendar(userInfo.getBirthday());
    }

    @Override
    public void showProgress() {
        layoutProgress.setVisibility(View.VISIBLE);
        // Blocking touches while saving stops fields from changing and Save from being tapped
        // again; hideProgress clears the same flag, so each showProgress needs a matching
        // hideProgress.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE,
                WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void hideProgress() {
        layoutProgress.setVisibility(View.GONE);
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
    }

    @Override
    public void showError(int message) {
        // message is a string resource id that the presenter picks from the error type.
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    private void initButton() {
        // Gender values: 0 = male, 1 = female
        Observable<Integer> btnFemaleObserver = RxView.clicks(btnFemale)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(v -> 1);

        Observable<Integer> btnMaleObserver = RxView.clicks(btnMale)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .map(v -> 0);

        // Both buttons feed one stream of gender codes. throttleFirst works per button: taps on
        // Female at 0, 150 and 250 ms emit at 0 and 250, since the 150 ms tap falls inside the
        // first 200 ms window.
        disposable.add(Observable.merge(btnFemaleObserver, btnMaleObserver)
                .subscribe(this::chooseGender));

        // The picture and the change-photo text share one throttle, so tapping both within 200 ms
        // opens a single dialog.
        disposable.add(Observable.merge(RxView.clicks(imgProfile), RxView.clicks(tvChangePhoto))
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showPhotoDialog()));

        disposable.add(RxView.clicks(tvBirthday)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> showDatePicker()));

        // The fields are read when Save is tapped, not when they change.
        disposable.add(RxView.clicks(btnSave)
                .throttleFirst(200, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AndroidSchedulers.mainThread())
                .subscribe(event -> {
                    // If showUserData never ran, calendar is null, the presenter computes age 0
                    // and the save fails with the birthday error.
                    presenter.saveProfile(tvFirstName.getText().toString(),
                            tvLastName.getText().toString(),
                            calendar,
                            gender,
                            tvBio.getText().toString(),
                            photoFile);
                }));
    }

    private void setProfileImage(long uid) {
        // The user id fills the uri_user_pic pattern, with the image host as its first argument.
        String url = getString(R.string.uri_user_pic, "https://images.app.example", uid);

        // Uses the view's context for the request; the default drawable shows while the image
        // loads.
        GlideApp.with(imgProfile.getContext())
                .load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.drawable.default_profile)
                .centerCrop()
                .circleCrop()
                .dontAnimate()
                .into(imgProfile);
    }

    /**
     * Any value other than 0 highlights Female; a stored 2, say, shows Female pressed but keeps
     * gender at 2, which the presenter's gender check then rejects.
     */
    private void chooseGender(int gender) {
        this.gender = gender;

        Drawable male;
        Drawable female;
        if (gender == 0) {
            male = getResources().getDrawable(R.drawable.bg_create_profile_male_button_pressed);
            female = getResources().getDrawable(R.drawable.bg_create_profile_female_button);
        } else {
            female = getResources().getDrawable(R.drawable.bg_create_profile_female_button_pressed);
            male = getResources().getDrawable(R.drawable.bg_create_profile_male_button);
        }

        btnMale.setBackground(male);
        btnFemale.setBackground(female);
    }

    private void showPhotoDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.create_profile_add_photo).setItems(choosePhotoDialogArray,
                (dialog, which) -> {
                    CharSequence item = choosePhotoDialogArray[which];
                    // Matching on the label text ties this branch to the entries of
                    // choosePhotoDialogArray.
                    if (item.equals("Camera")) {
                        showPhotoCamera();
                    } else if (item.equals("Gallery")) {
                        // When read access is missing, the check asks for it and returns false, so
                        // this tap does not open the gallery.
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
        // The picker returns a content URI for the chosen image in the result intent's data.
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        startActivityForResult(intent, SELECT_FILE);
    }

    private void showPhotoCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            try {
                // Create the File where the photo should go
                cameraFile = createImageFile();

            } catch (IOException e) {
                e.printStackTrace();
                cameraFile = null;
            }

            // Continue only if the File was successfully created
            if (cameraFile != null) {
                // A file: URI may not leave the app, so the camera gets a FileProvider one.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        FileProvider.getUriForFile(this, getPackageName() + ".fileprovider", cameraFile));
                // The camera writes into cameraFile and returns no data; onActivityResult picks
                // the file up from the field.
                startActivityForResult(takePictureIntent, REQUEST_CAMERA);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat(FILE_DATE_FORMAT).format(new Date());
        String imageFileName = String.format("JPEG_%s_", timeStamp);
        // App-specific external pictures folder; getUriForFile in showPhotoCamera throws unless
        // the provider's configured paths include it.
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // createTempFile inserts random digits between the prefix and IMG_SUFFIX, giving
        // JPEG_<yyyyMMdd_HHmmss>_<digits>.jpg. Two photos taken in the same second still get
        // separate files.
        return File.createTempFile(imageFileName, IMG_SUFFIX, storageDir);
    }

    private void updatePhoto(Uri uri) {
        // Loads either a file URI from the camera or a content URI from the gallery, with the same
        // circle crop as setProfileImage.
        GlideApp.with(this)
                .load(uri)
                .centerCrop()
                .circleCrop()
                .dontAnimate()
                .into(imgProfile);
    }

    /**
     * Below API 23 the permission is granted at install, so only newer versions check it at
     * runtime.
     */
    private boolean isStoragePermissionGranted() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                Logger.d("Permission to read external storage is granted!");
                return true;
            } else {
                Logger.d("Permission to read external storage is revoked!");
                // Starts the system prompt; the answer arrives in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            Logger.d("Permission to read external storage is granted!");
            return true;
        }
    }

    /**
     * Turns a picked MediaStore content URI into a file path via the DATA column, so the file can
     * be sent on save. Null when the provider answers no cursor, no such column or no row.
     */
    private String getPath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        // The activity manages this cursor's lifetime, so the method does not close it.
        Cursor cursor = managedQuery(uri, projection, null, null, null);
        if (cursor == null) return null;
        int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
        // moveToFirst is needed before reading; a URI whose image no longer exists gives no row
        // and so null, leaving photoFile unchanged.
        if (column_index < 0 || !cursor.moveToFirst()) return null;
        return cursor.getString(column_index);
    }

    private void initCalendar(String birthday) {
        // Get current date
        SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // calendar starts as the current time, so a birthday that fails to parse leaves today in
        // calendar and the field blank; saving then gives age 0 and the birthday error.
        calendar = Calendar.getInstance();

        try {
            // Expects eight digits, year then month then day, the same format the presenter uses
            // when sending the birthday.
            Date date = sdf.parse(birthday);
            calendar.setTime(date);
            updateDate();
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // The picker's month is zero-based like Calendar.MONTH, so it is stored without
        // adjustment.
        dateSetListener = (view, year, month, dayOfMonth) -> {
            calendar.set(Calendar.YEAR, year);
            calendar.set(Calendar.MONTH, month);
            calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            updateDate();
        };
    }

    private void updateDate() {
        String format = "yyyy/MM/dd";
        SimpleDateFormat sdf = new SimpleDateFormat(format, Locale.US);

        // Shown with slashes for reading; only calendar, not this text, is sent on save.
        tvBirthday.setText(sdf.format(calendar.getTime()));
    }

    private void showDatePicker() {
        // Before the user has loaded there is no date to open on.
        if (calendar == null) return;
        // The picker opens on the stored birthday, or on today if none was parsed.
        DatePickerDialog dpd = new DatePickerDialog(this, dateSetListener,
                calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH));

        // Future days cannot be picked; the presenter still rejects ages of 12 or less.
        dpd.getDatePicker().setMaxDate(new Date().getTime());

        dpd.show();
    }
}
