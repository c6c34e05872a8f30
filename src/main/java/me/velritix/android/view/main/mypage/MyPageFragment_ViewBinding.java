/*
 * Binds the fragment's RecyclerView field to the view with id list_my_page, found under the given
 * source view, and clears it again on unbind. A binding can be unbound only once.
 */
package me.velritix.android.view.main.mypage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import me.velritix.android.R;

public class MyPageFragment_ViewBinding implements Unbinder {
  private MyPageFragment target;

  @UiThread
  public MyPageFragment_ViewBinding(MyPageFragment target, View source) {
    this.target = target;

    target.listMyPage = Utils.findRequiredViewAsType(source, R.id.list_my_page, "field 'listMyPage'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyPageFragment target = this.target;
    // The first unbind sets target to null, so a second call throws here instead of clearing
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listMyPage = null;
  }
}
