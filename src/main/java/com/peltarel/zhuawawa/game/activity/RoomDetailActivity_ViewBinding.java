/*
 * Connects RoomDetailActivity's annotated fields and its back-button handler to the views in its
 * layout. The constructors look each view up by id, store it in the activity and attach a
 * debounced click listener. unbind reverses this exactly once and clears every reference it set.
 */
package com.peltarel.zhuawawa.game.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peltarel.zhuawawa.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class RoomDetailActivity_ViewBinding implements Unbinder {
  private RoomDetailActivity target;

  private View btnBackView;

  @UiThread
  public RoomDetailActivity_ViewBinding(RoomDetailActivity target) {
    // With only the activity given, views are searched for under the window's decor view, which
    // holds the whole content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RoomDetailActivity_ViewBinding(final RoomDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // message names the field to help find the layout mismatch.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.titleBar = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa4.R.id.titleBar, "field 'titleBar'", TitleBar.class);
    view = Utils.findRequiredView(source, R.id.btn_back, "method 'onViewClicked'");
    // The button is kept here only so unbind can later remove its listener.
    btnBackView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so a double tap on
    // back calls onViewClicked once.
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
    RoomDetailActivity target = this.target;
    // A second unbind fails loudly rather than running on an already cleared activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.titleBar = null;

    btnBackView.setOnClickListener(null);
    btnBackView = null;
  }
}
