/*
 * Looks up the views of MineActivity's layout under a root view and stores them in the activity's
 * fields. It also sends clicks from thirteen views to the activity's single onViewClicked method.
 * The constructor stores thirteen fields and wires thirteen click listeners. Four of the clicked
 * views also fill fields, and the other nine are kept only here. unbind clears the fields and
 * detaches every listener, and it may run only once for each binding.
 */
package com.peltarel.zhuawawa.mine.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.color365.clickeffect.CELinearLayout;
import com.peltarel.zhuawawa.ad.widget.MineAdView;
import com.peltarel.zhuawawa4.R;

public class MineActivity_ViewBinding implements Unbinder {
    /**
     * Holds the bound activity until unbind. Null means the bindings were cleared, and unbind
     * checks for that.
     */
    private MineActivity target;
    /**
     * These view references exist so that unbind can remove the click listeners. For the nine
     * views bound only to a method, such as nameorid or setting, they are the only references the
     * binding keeps.
     */
    private View imageView;
    private View fulimaView;
    private View offercardView;
    private View mycollectView;
    private View nameoridView;
    private View myCoinsItemView;
    private View myChildView;
    private View myInvitationView;
    private View settingView;
    private View appCommentView;
    private View userMessagesView;
    private View userServiceView;
    private View myspView;

    /**
     * Uses the window's decor view as the search root. The activity's layout must already be
     * inflated into the window, or the first required lookup throws.
     */
    @UiThread
    public MineActivity_ViewBinding(MineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MineActivity_ViewBinding(final MineActivity target, View source) {
        this.target = target;

        // A scratch variable, reused for each clickable view before that view is stored in its own
        // field.
        View view;
        // titleBar resolves through the imported zhuawawa4 R class, while the other ids use
        // com.peltarel.zhuawawa.R. Each id must exist in the inflated layout with the stated
        // type, or the lookup throws. The quoted text only names the member in that error message.
        target.mTitleBar = Utils.findRequiredViewAsType(source, R.id.titleBar, "field 'mTitleBar'", TitleBar.class);
        target.mMessageNum = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.message_num, "field 'mMessageNum'", TextView.class);
        // The lookup and the cast are separate steps. This keeps the same untyped View for the
        // listener and for unbind, while the field gets the typed ImageView.
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.image, "field 'mImage' and method 'onViewClicked'");
        target.mImage = Utils.castView(view, com.peltarel.zhuawawa.R.id.image, "field 'mImage'", ImageView.class);
        imageView = view;
        // ButterKnife's debouncing listener drops a click that comes before the previous debounced
        // click has re-enabled clicks on the main thread. Rapid taps across any of these views
        // therefore reach onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // The clicked view is passed on so that the single handler can tell the thirteen
                // sources apart, presumably by id.
                target.onViewClicked(clicked);
            }
        });
        target.mSex = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.sex, "field 'mSex'", ImageView.class);
        target.mName = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.name, "field 'mName'", TextView.class);
        target.mID = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.ID, "field 'mID'", TextView.class);
        target.mMyCoins = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.myCoins, "field 'mMyCoins'", TextView.class);
        target.mRewardInviteFriend = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.reward_invite_friend, "field 'mRewardInviteFriend'", TextView.class);
        target.mRewardAppComment = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.reward_app_comment, "field 'mRewardAppComment'", TextView.class);
        // fulima, myyouhui and mycollect follow the same pattern as image: a typed field plus a
        // click listener.
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.fulima, "field 'mFulima' and method 'onViewClicked'");
        target.mFulima = Utils.castView(view, com.peltarel.zhuawawa.R.id.fulima, "field 'mFulima'", CELinearLayout.class);
        fulimaView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.mAdView = Utils.findRequiredViewAsType(source, com.peltarel.zhuawawa.R.id.ad_view, "field 'mAdView'", MineAdView.class);
        // The myyouhui id fills the field named offercard. The id and the field name differ, so a
        // search by one name will not find the other.
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.myyouhui, "field 'offercard' and method 'onViewClicked'");
        target.offercard = Utils.castView(view, com.peltarel.zhuawawa.R.id.myyouhui, "field 'offercard'", CELinearLayout.class);
        offercardView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.mycollect, "field 'mycollect' and method 'onViewClicked'");
        target.mycollect = Utils.castView(view, com.peltarel.zhuawawa.R.id.mycollect, "field 'mycollect'", CELinearLayout.class);
        mycollectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // From here on, each view binds only the click method and gets no activity field. Its
        // reference is kept solely for unbind.
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.nameorid, "method 'onViewClicked'");
        nameoridView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.myCoins_item, "method 'onViewClicked'");
        myCoinsItemView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.myChild, "method 'onViewClicked'");
        myChildView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.myInvitation, "method 'onViewClicked'");
        myInvitationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.setting, "method 'onViewClicked'");
        settingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.appComment, "method 'onViewClicked'");
        appCommentView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.user_messages, "method 'onViewClicked'");
        userMessagesView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.user_service, "method 'onViewClicked'");
        userServiceView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, com.peltarel.zhuawawa.R.id.mysp, "method 'onViewClicked'");
        myspView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MineActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields stops the activity from holding views after unbind.
        target.mTitleBar = null;
        target.mMessageNum = null;
        target.mImage = null;
        target.mSex = null;
        target.mName = null;
        target.mID = null;
        target.mMyCoins = null;
        target.mRewardInviteFriend = null;
        target.mRewardAppComment = null;
        target.mFulima = null;
        target.mAdView = null;
        target.offercard = null;
        target.mycollect = null;

        // Each listener is removed before the reference is dropped. These references cannot be
        // null here, because the constructor would have thrown on any missing view.
        imageView.setOnClickListener(null);
        imageView = null;
        fulimaView.setOnClickListener(null);
        fulimaView = null;
        offercardView.setOnClickListener(null);
        offercardView = null;
        mycollectView.setOnClickListener(null);
        mycollectView = null;
        nameoridView.setOnClickListener(null);
        nameoridView = null;
        myCoinsItemView.setOnClickListener(null);
        myCoinsItemView = null;
        myChildView.setOnClickListener(null);
        myChildView = null;
        myInvitationView.setOnClickListener(null);
        myInvitationView = null;
        settingView.setOnClickListener(null);
        settingView = null;
        appCommentView.setOnClickListener(null);
        appCommentView = null;
        userMessagesView.setOnClickListener(null);
        userMessagesView = null;
        userServiceView.setOnClickListener(null);
        userServiceView = null;
        myspView.setOnClickListener(null);
        myspView = null;
    }
}
