/*
 * Connects a TimelineViewHolder to its layout. The constructor looks up each of the six views by
 * ID and assigns it to the holder's matching field, and unbind sets those fields back to null.
 */
package me.velritix.android.view.widget.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;

public class TimelineViewHolder_ViewBinding implements Unbinder {
  private TimelineViewHolder target;

  @UiThread
  public TimelineViewHolder_ViewBinding(TimelineViewHolder target, View source) {
    this.target = target;

    // A missing view, or a view of another type, throws at bind time, and the message names the
    // field.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.image_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imgProfile'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvElapsed = Utils.findRequiredViewAsType(source, R.id.tv_elapsed, "field 'tvElapsed'", TextView.class);
    target.imgReport = Utils.findRequiredViewAsType(source, R.id.img_report, "field 'imgReport'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineViewHolder target = this.target;
    // A second unbind throws instead of doing nothing; setting target to null first makes every
    // later call reach this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
    target.imgProfile = null;
    target.tvTitle = null;
    target.tvNickname = null;
    target.tvElapsed = null;
    target.imgReport = null;
  }
}
