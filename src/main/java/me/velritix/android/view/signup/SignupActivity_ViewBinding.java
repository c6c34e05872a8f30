/*
 * Butter Knife binding for SignupActivity: the constructors look up five views by id and store
 * them in the activity's fields, and unbind() clears those fields and drops the activity.
 */
package me.velritix.android.view.signup;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.velritix.android.R;

public class SignupActivity_ViewBinding
  implements Unbinder
{
  private SignupActivity target;
  
  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target)
  {
    // Uses the window's decor view as the root, so the layout must already be set with
    // setContentView.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public SignupActivity_ViewBinding(SignupActivity target, View source)
  {
    this.target = target;
    // layoutLoading is stored as a plain View, so no cast is checked; the string names the field
    // in the error raised when an id is missing.
    target.layoutLoading = Utils.findRequiredView(source, R.id.su_layout_loading, "field 'layoutLoading'");
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.su_edittext_email, "field 'editEmail'", EditText.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.su_edittext_password, "field 'editPassword'", EditText.class);
    target.btnNext = Utils.findRequiredViewAsType(source, R.id.su_button_next, "field 'btnNext'", Button.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.su_button_login, "field 'btnLogin'", Button.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    SignupActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;
    target.layoutLoading = null;
    target.editEmail = null;
    target.editPassword = null;
    target.btnNext = null;
    target.btnLogin = null;
  }
}
