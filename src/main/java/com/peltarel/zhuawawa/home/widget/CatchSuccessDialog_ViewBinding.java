/*
 * Wires the views of a CatchSuccessDialog to its fields and routes their clicks to the dialog's
 * onViewClicked, then undoes that wiring on unbind. The constructor finds each of seven views by
 * id in the dialog's window. It casts each one into the matching dialog field, keeps the raw view
 * in a field of its own, and attaches a debounced click listener. unbind may run only once after
 * construction: it clears the dialog's fields first, then detaches and drops each stored listener.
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

public class CatchSuccessDialog_ViewBinding implements Unbinder {
  /**
   * Dialog being bound; unbind sets it to null, which is how a second unbind call is detected.
   */
  private CatchSuccessDialog target;

  /**
   * Raw views like this one are kept only so unbind can remove their click listeners; there is one
   * per bound widget.
   */
  private View mBtnCloseView;

  private View mImgShowView;

  private View mTvResultView;

  private View mTvMyCodeView;

  private View mBtnShareView;

  private View mBtnPlayAgainView;

  private View mLayoutParentView;

  @UiThread
  public CatchSuccessDialog_ViewBinding(CatchSuccessDialog target) {
    // Uses the window's decor view as the search root, so the dialog's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CatchSuccessDialog_ViewBinding(final CatchSuccessDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if no view with this id exists under source; the description string
    // goes into that error message.
    view = Utils.findRequiredView(source, R.id.btn_close, "field 'mBtnClose' and method 'onViewClicked'");
    // castView throws if the found view is not an ImageView, so a change of widget type in the
    // layout fails here rather than later.
    target.mBtnClose = Utils.castView(view, R.id.btn_close, "field 'mBtnClose'", ImageView.class);
    mBtnCloseView = view;
    // The debouncing listener drops repeat clicks that arrive before the first is handled, so a
    // fast double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_show, "field 'mImgShow' and method 'onViewClicked'");
    target.mImgShow = Utils.castView(view, R.id.img_show, "field 'mImgShow'", ImageView.class);
    mImgShowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_result, "field 'mTvResult' and method 'onViewClicked'");
    target.mTvResult = Utils.castView(view, R.id.tv_result, "field 'mTvResult'", TextView.class);
    mTvResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_my_code, "field 'mTvMyCode' and method 'onViewClicked'");
    target.mTvMyCode = Utils.castView(view, R.id.tv_my_code, "field 'mTvMyCode'", TextView.class);
    mTvMyCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, com.peltarel.zhuawawa4.R.id.btn_share, "field 'mBtnShare' and method 'onViewClicked'");
    target.mBtnShare = Utils.castView(view, com.peltarel.zhuawawa4.R.id.btn_share, "field 'mBtnShare'", TextView.class);
    mBtnShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_play_again, "field 'mBtnPlayAgain' and method 'onViewClicked'");
    target.mBtnPlayAgain = Utils.castView(view, R.id.btn_play_again, "field 'mBtnPlayAgain'", TextView.class);
    mBtnPlayAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The parent layout is bound too, so a tap on the dialog's background area also reaches
    // onViewClicked with this view.
    view = Utils.findRequiredView(source, R.id.layout_parent, "field 'mLayoutParent' and method 'onViewClicked'");
    target.mLayoutParent = Utils.castView(view, R.id.layout_parent, "field 'mLayoutParent'", LinearLayout.class);
    mLayoutParentView = view;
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
    CatchSuccessDialog target = this.target;
    // A second unbind fails here rather than touching views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are cleared so the dialog no longer holds its views through them.
    target.mBtnClose = null;
    target.mImgShow = null;
    target.mTvResult = null;
    target.mTvMyCode = null;
    target.mBtnShare = null;
    target.mBtnPlayAgain = null;
    target.mLayoutParent = null;

    // Listeners are detached before the stored views are dropped, so the views stop holding the
    // dialog through the anonymous listeners.
    mBtnCloseView.setOnClickListener(null);
    mBtnCloseView = null;
    mImgShowView.setOnClickListener(null);
    mImgShowView = null;
    mTvResultView.setOnClickListener(null);
    mTvResultView = null;
    mTvMyCodeView.setOnClickListener(null);
    mTvMyCodeView = null;
    mBtnShareView.setOnClickListener(null);
    mBtnShareView = null;
    mBtnPlayAgainView.setOnClickListener(null);
    mBtnPlayAgainView = null;
    mLayoutParentView.setOnClickListener(null);
    mLayoutParentView = null;
  }
}
