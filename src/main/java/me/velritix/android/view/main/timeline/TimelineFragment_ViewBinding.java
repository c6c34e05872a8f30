/*
 * Fills the fragment's two bound fields from its inflated view and sets them back to null on
 * unbind. TimelineFragment creates one binding per view creation and unbinds it once in
 * onDestroyView.
 */
package me.velritix.android.view.main.timeline;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.velritix.android.R;

/**
 * Looks up the refresh layout and the list of a TimelineFragment and clears them again on unbind.
 */
public class TimelineFragment_ViewBinding implements Unbinder {
  private TimelineFragment target;

  @UiThread
  public TimelineFragment_ViewBinding(TimelineFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws here, during onCreateView, before the fragment
    // uses either field.
    target.layoutRefresh = Utils.findRequiredViewAsType(source, R.id.layout_refresh, "field 'layoutRefresh'", SwipeRefreshLayout.class);
    target.listTimeline = Utils.findRequiredViewAsType(source, R.id.list_timeline, "field 'listTimeline'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TimelineFragment target = this.target;
    // A second unbind throws, so each binding must be unbound exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRefresh = null;
    target.listTimeline = null;
  }
}
