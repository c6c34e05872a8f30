/*
 * Binds a ReqItemViewHolder's profile image, nickname and accept button to views found in a row
 * view, and sets them back to null on unbind. Each binding can be unbound only once.
 */
package me.velritix.android.view.main.friends.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;

public class ReqItemViewHolder_ViewBinding implements Unbinder {
  private ReqItemViewHolder target;

  @UiThread
  public ReqItemViewHolder_ViewBinding(ReqItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of another type throws at this point, so a holder never ends up with
    // one of these fields left null.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imgProfile'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.btnAccept = Utils.findRequiredViewAsType(source, R.id.btn_accept, "field 'btnAccept'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ReqItemViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Setting target to null before the fields makes a repeated unbind fail at the check above
    // instead of clearing the fields again.
    this.target = null;

    target.imgProfile = null;
    target.tvNickname = null;
    target.btnAccept = null;
  }
}
