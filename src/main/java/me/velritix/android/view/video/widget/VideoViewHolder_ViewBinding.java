/*
 * Connects VideoViewHolder's thumbnail and profile fields to views looked up by id in the item
 * layout; unbind releases them.
 */
package me.velritix.android.view.video.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;

public class VideoViewHolder_ViewBinding implements Unbinder {
  private VideoViewHolder target;

  @UiThread
  public VideoViewHolder_ViewBinding(VideoViewHolder target, View source) {
    this.target = target;

    // Each lookup throws when the id is absent or the view is not of the requested class, so a
    // wrong layout fails as soon as the holder is bound.
    target.imgThumbnail = Utils.findRequiredViewAsType(source, R.id.image_thumbnail, "field 'imgThumbnail'", ImageView.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imgProfile'", CircleImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoViewHolder target = this.target;
    // Nulling target before the fields makes any second unbind throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.imgThumbnail = null;
    target.imgProfile = null;
  }
}
