/*
 * Connects NotEnoughDialog's close icon and two buttons to views in the dialog window. Each is
 * found by id, type-checked, stored in its field and given a debounced listener that calls
 * onViewClicked. unbind, allowed only once, removes the listeners and clears every field.
 */
package com.peltarel.zhuawawa.game.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltarel.zhuawawa.R;

public class NotEnoughDialog_ViewBinding implements Unbinder {
  private NotEnoughDialog target;

  private View ivCloseView;

  private View btnEarnView;

  private View btnRechargeView;

  @UiThread
  public NotEnoughDialog_ViewBinding(NotEnoughDialog target) {
    // The decor view is used as the lookup root when only the dialog is passed in.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotEnoughDialog_ViewBinding(final NotEnoughDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, and the message names both
    // the field and the method bound to that id.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView, so a layout change to another widget
    // type fails at bind time rather than later in use.
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    ivCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_earn, "field 'mBtnEarn' and method 'onViewClicked'");
    target.mBtnEarn = Utils.castView(view, R.id.btn_earn, "field 'mBtnEarn'", Button.class);
    btnEarnView = view;
    // Debouncing keeps a rapid double tap on earn from calling onGoEarnCoin twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onViewClicked'");
    target.mBtnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", Button.class);
    btnRechargeView = view;
    // The recharge button goes to the same onViewClicked handler, which tells the buttons apart by
    // view id.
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
    NotEnoughDialog target = this.target;
    // unbind may succeed only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mBtnEarn = null;
    target.mBtnRecharge = null;

    // Each stored view loses its listener before the reference is dropped, so clicks after unbind
    // do nothing.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
    btnEarnView.setOnClickListener(null);
    btnEarnView = null;
    btnRechargeView.setOnClickListener(null);
    btnRechargeView = null;
  }
}
