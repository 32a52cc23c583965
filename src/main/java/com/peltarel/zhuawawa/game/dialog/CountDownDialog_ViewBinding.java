/*
 * Connects CountDownDialog's countdown text and its two buttons to views in the dialog window.
 * Both buttons get debounced listeners that route to the one onViewClicked handler. unbind removes
 * those listeners and clears the fields, and it may run only once.
 */
package com.peltarel.zhuawawa.game.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltarel.zhuawawa.R;

public class CountDownDialog_ViewBinding implements Unbinder {
  private CountDownDialog target;

  private View btnCancelView;

  private View btnStartNowView;

  @UiThread
  public CountDownDialog_ViewBinding(CountDownDialog target) {
    // With only the dialog given, the lookup root is the window's decor view, which holds the
    // dialog's content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CountDownDialog_ViewBinding(final CountDownDialog target, View source) {
    this.target = target;

    View view;
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    // One lookup serves two purposes: castView checks that the view really is a Button before it
    // is stored in the field, and the same view gets the click listener.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancel, "field 'mBtnCancel'", Button.class);
    // The view is kept so unbind can remove its listener.
    btnCancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_start_now, "field 'mBtnStartNow' and method 'onViewClicked'");
    target.mBtnStartNow = Utils.castView(view, R.id.btn_start_now, "field 'mBtnStartNow'", Button.class);
    btnStartNowView = view;
    // The debounce means a quick double tap on start now reports onStart once rather than twice.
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
    CountDownDialog target = this.target;
    // Calling unbind twice throws instead of clearing references that are already gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvCountDown = null;
    target.mBtnCancel = null;
    target.mBtnStartNow = null;

    // Removing the listeners stops any later click from calling the dialog through bindings that
    // have been cleared.
    btnCancelView.setOnClickListener(null);
    btnCancelView = null;
    btnStartNowView.setOnClickListener(null);
    btnStartNowView = null;
  }
}
