/*
 * Looks up the edit-profile screen's eleven views, assigns them to the activity's fields, and sets
 * them all back to null on unbind. The one-argument constructor searches the window's decor view,
 * so it works only after the content view has been set. The two-argument constructor searches
 * whatever root it is given. Each binding can be unbound only once.
 */
package me.velritix.android.view.profile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;

public class EditProfileActivity_ViewBinding implements Unbinder {
  private EditProfileActivity target;

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target) {
    // The decor view is the root of the whole window, so the search covers the content view and
    // everything else in the window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditProfileActivity_ViewBinding(EditProfileActivity target, View source) {
    this.target = target;

    // The tv-prefixed fields are bound as EditText here, so the widgets in the layout must be
    // EditTexts or this call throws.
    target.tvBio = Utils.findRequiredViewAsType(source, R.id.tv_bio, "field 'tvBio'", EditText.class);
    target.tvFirstName = Utils.findRequiredViewAsType(source, R.id.tv_first_name, "field 'tvFirstName'", EditText.class);
    target.tvLastName = Utils.findRequiredViewAsType(source, R.id.tv_last_name, "field 'tvLastName'", EditText.class);
    target.tvBirthday = Utils.findRequiredViewAsType(source, R.id.tv_birthday, "field 'tvBirthday'", EditText.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.img_profile, "field 'imgProfile'", CircleImageView.class);
    target.tvChangePhoto = Utils.findRequiredViewAsType(source, R.id.tv_change_photo, "field 'tvChangePhoto'", TextView.class);
    target.btnMale = Utils.findRequiredViewAsType(source, R.id.btn_male, "field 'btnMale'", Button.class);
    target.btnFemale = Utils.findRequiredViewAsType(source, R.id.btn_female, "field 'btnFemale'", Button.class);
    target.btnSave = Utils.findRequiredViewAsType(source, R.id.btn_save, "field 'btnSave'", Button.class);
    // findRequiredView does no type check, so any View under layout_loading is accepted.
    target.layoutProgress = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutProgress'");
    // The view must be the support Toolbar class imported above; any other Toolbar type makes the
    // binding throw.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.cp_toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditProfileActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null first makes a second unbind throw at the check above.
    this.target = null;

    // Every field assigned in the constructor is cleared here, so the activity keeps no reference
    // to these views after unbind.
    target.tvBio = null;
    target.tvFirstName = null;
    target.tvLastName = null;
    target.tvBirthday = null;
    target.imgProfile = null;
    target.tvChangePhoto = null;
    target.btnMale = null;
    target.btnFemale = null;
    target.btnSave = null;
    target.layoutProgress = null;
    target.toolbar = null;
  }
}
