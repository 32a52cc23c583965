/*
 * Connects CatchFailureDialog to its layout: it looks up the close button, the play-again button
 * and the outer layout by id, stores them in the dialog's fields, and sends clicks on all three to
 * onViewClicked. The click views are kept so unbind can detach the listeners and clear the fields
 * again.
 */
package com.peltarel.zhuawawa.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltarel.zhuawawa.R;

public class CatchFailureDialog_ViewBinding implements Unbinder {
  private CatchFailureDialog target;

  private View btnCloseClickView;

  private View btnPlayAgainClickView;

  private View layoutParentClickView;

  @UiThread
  public CatchFailureDialog_ViewBinding(CatchFailureDialog target) {
    // Uses the window's decor view as the root for the id lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatchFailureDialog_ViewBinding(final CatchFailureDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and castView checks the view
    // type, so a mismatched layout fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    btnCloseClickView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_again, "field 'mBtnPlayAgain' and method 'onViewClicked'");
    target.mBtnPlayAgain = Utils.castView(view, R.id.btn_play_again, "field 'mBtnPlayAgain'", TextView.class);
    btnPlayAgainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_parent, "field 'mLayoutParent' and method 'onViewClicked'");
    target.mLayoutParent = Utils.castView(view, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
    layoutParentClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CatchFailureDialog target = this.target;
    // A second unbind throws, because the target is cleared right after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBtnClose = null;
    target.mBtnPlayAgain = null;
    target.mLayoutParent = null;

    // Listeners are removed before the references are dropped, so the views no longer call back
    // into the dialog.
    btnCloseClickView.setOnClickListener(null);
    btnCloseClickView = null;
    btnPlayAgainClickView.setOnClickListener(null);
    btnPlayAgainClickView = null;
    layoutParentClickView.setOnClickListener(null);
    layoutParentClickView = null;
  }
}
