/*
 * Butter Knife binding for UserViewHolder: within the row view it looks up the avatar, nickname
 * and button and writes them to the holder's fields.
 */
package me.velritix.android.view.usersearch.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;

public class UserViewHolder_ViewBinding implements Unbinder {
  private UserViewHolder target;

  @UiThread
  public UserViewHolder_ViewBinding(UserViewHolder target, View source) {
    this.target = target;

    // Each lookup casts to the declared type and names the field in the error raised for a missing
    // id.
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imgProfile'", CircleImageView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.btnAddFriend = Utils.findRequiredViewAsType(source, R.id.btn_add_friend, "field 'btnAddFriend'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserViewHolder target = this.target;
    // Unbinding twice throws; clearing target first leaves the binding with no hold on the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgProfile = null;
    target.tvNickname = null;
    target.btnAddFriend = null;
  }
}
