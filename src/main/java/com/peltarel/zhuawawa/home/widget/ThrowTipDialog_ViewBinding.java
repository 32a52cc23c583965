/*
 * Binds the five views of a ThrowTipDialog to its fields and sends each one's clicks to the
 * dialog's onViewClicked, which switches on the clicked view's id. Each view is found by id under
 * the given root and cast to its declared widget type. It is also kept in a field here, so that
 * unbind can later null the dialog's fields and detach the listeners. unbind is valid once per
 * binding.
 */
package com.peltarel.zhuawawa.home.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltarel.zhuawawa.R;

public class ThrowTipDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind; used as the marker that the binding is already cleared.
   */
  private ThrowTipDialog target;

  private View mIvCloseView;

  private View mTvTextView;

  private View mBtnIKnowView;

  private View mBtnRechargeView;

  private View mLayoutParentView;

  @UiThread
  public ThrowTipDialog_ViewBinding(ThrowTipDialog target) {
    // Searches from the window's decor view, which holds the dialog's content once setContentView
    // has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ThrowTipDialog_ViewBinding(final ThrowTipDialog target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks this id; the description names the field and the method in the
    // error.
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onViewClicked'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    mIvCloseView = view;
    // Debounced, so rapid repeated taps reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The text view gets a listener too, though the dialog's switch takes no action for its id.
    view = Utils.findRequiredView(source, R.id.tv_text, "field 'mTvText' and method 'onViewClicked'");
    target.mTvText = Utils.castView(view, R.id.tv_text, "field 'mTvText'", TextView.class);
    mTvTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_i_know, "field 'mBtnIKnow' and method 'onViewClicked'");
    target.mBtnIKnow = Utils.castView(view, R.id.btn_i_know, "field 'mBtnIKnow'", Button.class);
    mBtnIKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "field 'mBtnRecharge' and method 'onViewClicked'");
    target.mBtnRecharge = Utils.castView(view, R.id.btn_recharge, "field 'mBtnRecharge'", Button.class);
    mBtnRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    ThrowTipDialog target = this.target;
    // A repeated unbind throws here instead of failing on the views that were already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvClose = null;
    target.mTvText = null;
    target.mBtnIKnow = null;
    target.mBtnRecharge = null;
    target.mLayoutParent = null;

    // Removing each listener drops the view's reference to the dialog held by the anonymous
    // listener.
    mIvCloseView.setOnClickListener(null);
    mIvCloseView = null;
    mTvTextView.setOnClickListener(null);
    mTvTextView = null;
    mBtnIKnowView.setOnClickListener(null);
    mBtnIKnowView = null;
    mBtnRechargeView.setOnClickListener(null);
    mBtnRechargeView = null;
    mLayoutParentView.setOnClickListener(null);
    mLayoutParentView = null;
  }
}
