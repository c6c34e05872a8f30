/*
 * Looks up LoginActivity's loading and login layouts, its two text fields and its three buttons by
 * id, and writes them into the activity's fields. unbind() clears them so the activity no longer
 * holds the views.
 */
package me.velritix.android.view.login;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.velritix.android.R;

public class LoginActivity_ViewBinding
  implements Unbinder
{
  private LoginActivity target;
  
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target)
  {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }
  
  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source)
  {
    this.target = target;
    // findRequiredView throws if the id is not present in source, and the quoted field name
    // appears in that error.
    target.layoutLoading = Utils.findRequiredView(source, R.id.layout_loading, "field 'layoutLoading'");
    target.layoutLogin = Utils.findRequiredView(source, R.id.layout_login, "field 'layoutLogin'");
    // The AsType lookups also cast, and fail with the field name if the view has a different
    // class.
    target.editEmail = Utils.findRequiredViewAsType(source, R.id.edit_email, "field 'editEmail'", AutoCompleteTextView.class);
    target.editPassword = Utils.findRequiredViewAsType(source, R.id.edit_password, "field 'editPassword'", EditText.class);
    target.btnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'btnLogin'", Button.class);
    target.btnForgotPassword = Utils.findRequiredViewAsType(source, R.id.btn_forgot_password, "field 'btnForgotPassword'", Button.class);
    target.btnSignUp = Utils.findRequiredViewAsType(source, R.id.btn_sign_up, "field 'btnSignUp'", Button.class);
  }
  
  @Override
  @CallSuper
  public void unbind()
  {
    LoginActivity target = this.target;
    // unbind() works once: target is cleared on the first call, so a second call ends here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing target first means the check above catches any later call, even though the view
    // fields are still being reset below.
    this.target = null;
    target.layoutLoading = null;
    target.layoutLogin = null;
    target.editEmail = null;
    target.editPassword = null;
    target.btnLogin = null;
    target.btnForgotPassword = null;
    target.btnSignUp = null;
  }
}
