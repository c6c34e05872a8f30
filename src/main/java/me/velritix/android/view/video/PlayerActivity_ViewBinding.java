/*
 * Looks up each view of a PlayerActivity by id and stores it in the matching field, then clears
 * them all on unbind. The one-argument constructor searches the activity's window decor view, and
 * the two-argument one takes any root view. Lookups go through required-view helpers that take a
 * field description, so a missing view or one of the wrong class fails at bind time and names the
 * field, rather than failing later in the activity.
 */
package me.velritix.android.view.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

import de.hdodenhof.circleimageview.CircleImageView;

import me.velritix.android.R;

public class PlayerActivity_ViewBinding implements Unbinder {
  private PlayerActivity target;

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target) {
    // The decor view is the root of the window, so every view in the activity's content can be
    // found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PlayerActivity_ViewBinding(PlayerActivity target, View source) {
    this.target = target;

    // layoutPlayer is a plain View field, so it needs no class check; the other lookups are cast
    // to their field types.
    target.layoutPlayer = Utils.findRequiredView(source, R.id.layout_player, "field 'layoutPlayer'");
    target.viewPlayer = Utils.findRequiredViewAsType(source, R.id.view_player, "field 'viewPlayer'", SimpleExoPlayerView.class);
    target.layoutProgress = Utils.findRequiredViewAsType(source, R.id.layout_progress, "field 'layoutProgress'", LinearLayout.class);
    target.imgProfile = Utils.findRequiredViewAsType(source, R.id.image_profile, "field 'imgProfile'", CircleImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvNickname = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    target.tvElapsed = Utils.findRequiredViewAsType(source, R.id.tv_elapsed, "field 'tvElapsed'", TextView.class);
    target.btnExit = Utils.findRequiredViewAsType(source, R.id.btn_exit, "field 'btnExit'", ImageButton.class);
    target.layoutSharedGroup = Utils.findRequiredViewAsType(source, R.id.layout_shared_group, "field 'layoutSharedGroup'", LinearLayout.class);
    target.layoutViewCount = Utils.findRequiredViewAsType(source, R.id.layout_view_count, "field 'layoutViewCount'", LinearLayout.class);
    target.layoutThread = Utils.findRequiredViewAsType(source, R.id.layout_thread, "field 'layoutThread'", ConstraintLayout.class);
    target.listThreads = Utils.findRequiredViewAsType(source, R.id.list_threads, "field 'listThreads'", RecyclerView.class);
    target.tvSharedGroup = Utils.findRequiredViewAsType(source, R.id.tv_shared_group, "field 'tvSharedGroup'", TextView.class);
    target.tvViewCount = Utils.findRequiredViewAsType(source, R.id.tv_view_count, "field 'tvViewCount'", TextView.class);
    target.imgMore = Utils.findRequiredViewAsType(source, R.id.btn_more, "field 'imgMore'", ImageView.class);
    target.tvClipTitle = Utils.findRequiredViewAsType(source, R.id.tv_clip_title, "field 'tvClipTitle'", TextView.class);
    target.tvThreadTab = Utils.findRequiredViewAsType(source, R.id.tv_thread_tab, "field 'tvThreadTab'", TextView.class);
    target.tvTextThread = Utils.findRequiredViewAsType(source, R.id.tv_text_thread, "field 'tvTextThread'", TextView.class);
    target.listChat = Utils.findRequiredViewAsType(source, R.id.list_chat, "field 'listChat'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlayerActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting each field to null drops the activity's references to the views once the bindings
    // are cleared.
    target.layoutPlayer = null;
    target.viewPlayer = null;
    target.layoutProgress = null;
    target.imgProfile = null;
    target.tvTitle = null;
    target.tvNickname = null;
    target.tvElapsed = null;
    target.btnExit = null;
    target.layoutSharedGroup = null;
    target.layoutViewCount = null;
    target.layoutThread = null;
    target.listThreads = null;
    target.tvSharedGroup = null;
    target.tvViewCount = null;
    target.imgMore = null;
    target.tvClipTitle = null;
    target.tvThreadTab = null;
    target.tvTextThread = null;
    target.listChat = null;
  }
}
