/*
 * Connects CreateProfileActivity's view fields to the views in its layout and clears them again.
 * The constructor looks up each field by resource id under the given root view. It throws, naming
 * the field, when a view is missing or of the wrong type. unbind sets every field and the stored
 * target to null, so a second call throws IllegalStateException.
 */
package me.velritix.android.view.createProfile;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;

public class CreateProfileActivity_ViewBinding
  implements Unbinder
{
  private CreateProfileActivity target;
  
  @UiThread
  public CreateProfileActivity_ViewBinding(CreateProfileActivity target)
  {
    // Searching from the decor view covers the whole window, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public CreateProfileActivity_ViewBinding(CreateProfileActivity target, View source)
  {
    this.target = target;
    // layoutCP and layoutLoading are fetched without a type check because their fields are
    // declared as plain View.
    target.layoutCP = Utils.findRequiredView(source, R.id.layout_create_profile, "field 'layoutCP'");
    target.imageViewPicture = Utils.findRequiredViewAsType(source, R.id.cp_image, "field 'imageViewPicture'", CircleImageView.class);
    target.textViewPhoto = Utils.findRequiredViewAsType(source, R.id.cp_textview_add_photo, "field 'textViewPhoto'", TextView.class);
    target.editFirstName = Utils.findRequiredViewAsType(source, R.id.cp_edittext_fname, "field 'editFirstName'", EditText.class);
    target.editLastName = Utils.findRequiredViewAsType(source, R.id.cp_edittext_lname, "field 'editLastName'", EditText.class);
    target.editBirthday = Utils.findRequiredViewAsType(source, R.id.cp_edittext_birthday, "field 'editBirthday'", EditText.class);
    target.btnMale = Utils.findRequiredViewAsType(source, R.id.cp_button_male, "field 'btnMale'", Button.class);
    target.btnFemale = Utils.findRequiredViewAsType(source, R.id.cp_button_female, "field 'btnFemale'", Button.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.cp_button_next, "field 'btnNext'", Button.class);
    target.layoutLoading = Utils.findRequiredView(source, R.id.cp_layout_loading, "field 'layoutLoading'");
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.cp_toolbar, "field 'toolbar'", Toolbar.class);
    target.firstNameWrapper = Utils.findRequiredViewAsType(source, R.id.cp_fname_wrapper, "field 'firstNameWrapper'", TextInputLayout.class);
    target.lastNameWrapper = Utils.findRequiredViewAsType(source, R.id.cp_lname_wrapper, "field 'lastNameWrapper'", TextInputLayout.class);
    target.birthdayWrapper = Utils.findRequiredViewAsType(source, R.id.cp_birthday_wrapper, "field 'birthdayWrapper'", TextInputLayout.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    // Copying target into a local lets the field be cleared first, which is what makes a repeated
    // unbind detectable.
    CreateProfileActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.layoutCP = null;
    target.imageViewPicture = null;
    target.textViewPhoto = null;
    target.editFirstName = null;
    target.editLastName = null;
    target.editBirthday = null;
    target.btnMale = null;
    target.btnFemale = null;
    target.btnNext = null;
    target.layoutLoading = null;
    target.toolbar = null;
    target.firstNameWrapper = null;
    target.lastNameWrapper = null;
    target.birthdayWrapper = null;
  }
}
