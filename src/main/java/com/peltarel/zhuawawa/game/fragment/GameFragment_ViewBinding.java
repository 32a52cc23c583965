/*
 * Connects a GameFragment to the views of its layout. The constructor looks up each view by id
 * under the given source view, casts it to the declared type and stores it in a fragment field. It
 * gives some views click listeners, and every listener forwards to the fragment's single
 * onViewClicked(View) method. Views that carry a listener are also kept in this class's own fields
 * so that unbind can detach them later. The constructor must run on the UI thread before the
 * fragment touches any bound field, and unbind may succeed only once, clearing every field and
 * listener it set.
 */
package com.peltarel.zhuawawa.game.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.liteavsdk.widget.LiveVideoView;

import com.color365.clickeffect.CEImageView;
import com.color365.clickeffect.CELinearLayout;
import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.home.widget.AudienceLayout;
import com.peltarel.zhuawawa.home.widget.GameSliderLayout;
import com.peltarel.zhuawawa.home.widget.longclick.DirectionView;
import com.tencent.ilivesdk.view.AVRootView;
import com.tencent.rtmp.ui.TXCloudVideoView;

import master.flame.danmaku.controller.IDanmakuView;

public class GameFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private GameFragment target;

  /**
   * Each of these fields keeps one view that received a click listener, so unbind can remove that
   * listener without looking the view up again.
   */
  private View view2131296703;

  private View view2131296388;

  private View view2131296384;

  private View view2131296379;

  private View view2131296382;

  private View view2131296368;

  private View view2131296375;

  private View view2131296359;

  private View view2131296533;

  private View view2131296530;

  /**
   * Every lookup here is required, so a layout that lacks one of these ids makes the constructor
   * throw. The quoted description string names the field or method in that error, so a missing
   * btn_go fails here rather than later as a null field.
   */
  @UiThread
  public GameFragment_ViewBinding(final GameFragment target, View source) {
    this.target = target;

    // Scratch slot reused for each view that needs both a typed field and a listener, or a
    // listener alone.
    View view;
    // mPreviewImg is taken as a plain View, so no type check is made for it.
    target.mPreviewImg = Utils.findRequiredView(source, R.id.preview_img, "field 'mPreviewImg'");
    // findRequiredViewAsType also casts to the given class; a view of another type fails with an
    // exception that names this field.
    target.mAudioView = Utils.findRequiredViewAsType(source, R.id.audio_view, "field 'mAudioView'", TXCloudVideoView.class);
    target.mAvRootView = Utils.findRequiredViewAsType(source, R.id.av_root_view, "field 'mAvRootView'", AVRootView.class);
    target.mVideoView2 = Utils.findRequiredViewAsType(source, R.id.video_view2, "field 'mVideoView2'", LiveVideoView.class);
    target.mVideoView1 = Utils.findRequiredViewAsType(source, R.id.video_view1, "field 'mVideoView1'", LiveVideoView.class);
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
    target.iv_avatar_rlt = Utils.findRequiredViewAsType(source, R.id.iv_avatar_rlt, "field 'iv_avatar_rlt'", RelativeLayout.class);
    target.avatarName = Utils.findRequiredViewAsType(source, R.id.tv_avatar_name, "field 'avatarName'", TextView.class);
    target.mRoomPersons = Utils.findRequiredViewAsType(source, R.id.room_persons, "field 'mRoomPersons'", TextView.class);
    target.mTopPanel = Utils.findRequiredViewAsType(source, R.id.top_panel, "field 'mTopPanel'", ViewGroup.class);
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", ViewGroup.class);
    // For a view that is both a field and a click target, the steps run in this order: find it
    // untyped, cast it into the field, remember it for unbind, then attach the listener. The
    // description mentions both uses so either failure is reported clearly.
    view = Utils.findRequiredView(source, R.id.mine_coins, "field 'mTvBalance' and method 'onViewClicked'");
    target.mTvBalance = Utils.castView(view, R.id.mine_coins, "field 'mTvBalance'", TextView.class);
    view2131296703 = view;
    // All listeners call the same onViewClicked, so that method has to tell the buttons apart by
    // the clicked view, for example by its id. The debouncing base class filters out rapid repeat
    // clicks before doClick runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAudienceLayout = Utils.findRequiredViewAsType(source, R.id.audience_layout, "field 'mAudienceLayout'", AudienceLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_switch_camera, "field 'mBtnSwitchCamera' and method 'onViewClicked'");
    target.mBtnSwitchCamera = Utils.castView(view, R.id.btn_switch_camera, "field 'mBtnSwitchCamera'", ImageButton.class);
    view2131296388 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'mTvCountDown'", TextView.class);
    target.mLayoutWaiting = Utils.findRequiredViewAsType(source, R.id.layout_waiting, "field 'mLayoutWaiting'", FrameLayout.class);
    target.mLayoutBadSignal = Utils.findRequiredViewAsType(source, R.id.layout_bad_signal, "field 'mLayoutBadSignal'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_start_game, "field 'mBtnStartGame' and method 'onViewClicked'");
    target.mBtnStartGame = Utils.castView(view, R.id.btn_start_game, "field 'mBtnStartGame'", CELinearLayout.class);
    view2131296384 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvStartGame = Utils.findRequiredViewAsType(source, R.id.tv_start_game, "field 'mTvStartGame'", TextView.class);
    target.mTvWaitingNum = Utils.findRequiredViewAsType(source, R.id.tv_waiting_num, "field 'mTvWaitingNum'", TextView.class);
    target.mTvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'mTvPrice'", TextView.class);
    target.mLayoutPlaying = Utils.findRequiredViewAsType(source, R.id.layout_playing, "field 'mLayoutPlaying'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_rotate, "field 'mBtnRotate' and method 'onViewClicked'");
    target.mBtnRotate = Utils.castView(view, R.id.btn_rotate, "field 'mBtnRotate'", ImageView.class);
    view2131296379 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The five direction controls are bound only as fields; this class attaches no click listener
    // to them.
    target.mBtnUp = Utils.findRequiredViewAsType(source, R.id.btn_up, "field 'mBtnUp'", DirectionView.class);
    target.mBtnDown = Utils.findRequiredViewAsType(source, R.id.btn_down, "field 'mBtnDown'", DirectionView.class);
    target.mBtnLeft = Utils.findRequiredViewAsType(source, R.id.btn_left, "field 'mBtnLeft'", DirectionView.class);
    target.mBtnRight = Utils.findRequiredViewAsType(source, R.id.btn_right, "field 'mBtnRight'", DirectionView.class);
    target.mBtnGo = Utils.findRequiredViewAsType(source, R.id.btn_go, "field 'mBtnGo'", DirectionView.class);
    target.mDanmakuView = Utils.findRequiredViewAsType(source, R.id.sv_danmaku, "field 'mDanmakuView'", IDanmakuView.class);
    view = Utils.findRequiredView(source, R.id.btn_share2, "field 'collectCEIV' and method 'onViewClicked'");
    target.collectCEIV = Utils.castView(view, R.id.btn_share2, "field 'collectCEIV'", CEImageView.class);
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.alreadygraped = Utils.findRequiredViewAsType(source, R.id.alreadygraped, "field 'alreadygraped'", TextView.class);
    target.gameSliderLayout = Utils.findRequiredViewAsType(source, R.id.gameslider, "field 'gameSliderLayout'", GameSliderLayout.class);
    // These targets need only a listener, so they are found without any field assignment and kept
    // solely so unbind can detach them.
    view = Utils.findRequiredView(source, R.id.btn_message, "method 'onViewClicked'");
    view2131296368 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_recharge, "method 'onViewClicked'");
    view2131296375 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_detail, "method 'onViewClicked'");
    view2131296359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_share_ceiv, "method 'onViewClicked'");
    view2131296533 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.game_back_ceiv, "method 'onViewClicked'");
    view2131296530 = view;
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
    GameFragment target = this.target;
    // A second call finds target null and throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that the null check above rejects any later call.
    this.target = null;

    // Every field the constructor assigned is set back to null, so the fragment holds no views
    // after its view is torn down.
    target.mPreviewImg = null;
    target.mAudioView = null;
    target.mAvRootView = null;
    target.mVideoView2 = null;
    target.mVideoView1 = null;
    target.mIvAvatar = null;
    target.iv_avatar_rlt = null;
    target.avatarName = null;
    target.mRoomPersons = null;
    target.mTopPanel = null;
    target.mContainer = null;
    target.mTvBalance = null;
    target.mAudienceLayout = null;
    target.mBtnSwitchCamera = null;
    target.mTvCountDown = null;
    target.mLayoutWaiting = null;
    target.mLayoutBadSignal = null;
    target.mBtnStartGame = null;
    target.mTvStartGame = null;
    target.mTvWaitingNum = null;
    target.mTvPrice = null;
    target.mLayoutPlaying = null;
    target.mBtnRotate = null;
    target.mBtnUp = null;
    target.mBtnDown = null;
    target.mBtnLeft = null;
    target.mBtnRight = null;
    target.mBtnGo = null;
    target.mDanmakuView = null;
    target.collectCEIV = null;
    target.alreadygraped = null;
    target.gameSliderLayout = null;

    // Each listener is detached before its reference is dropped, so these views no longer call
    // into the fragment if they outlive this binding.
    view2131296703.setOnClickListener(null);
    view2131296703 = null;
    view2131296388.setOnClickListener(null);
    view2131296388 = null;
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296379.setOnClickListener(null);
    view2131296379 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296368.setOnClickListener(null);
    view2131296368 = null;
    view2131296375.setOnClickListener(null);
    view2131296375 = null;
    view2131296359.setOnClickListener(null);
    view2131296359 = null;
    view2131296533.setOnClickListener(null);
    view2131296533 = null;
    view2131296530.setOnClickListener(null);
    view2131296530 = null;
  }
}
