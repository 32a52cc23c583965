/*
 * Shows the user's profile and account figures, and routes taps on the screen's sections. Each
 * time the screen comes to the front, onResume asks the server for MineInfoBean and showInfo
 * writes its fields into the views held by the fields below. A failure only toasts the message and
 * leaves the last values shown. onViewClicked maps a view id to a destination: three sections open
 * their own activities, the welfare entry opens a fixed URL with its title, and the rest pass a
 * flag word to BrowserActivity.browseFlag.
 */
package com.peltarel.zhuawawa.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.glide.GlideUtil;

import com.color365.clickeffect.CELinearLayout;
import com.peltarel.zhuawawa.MyConstants;
import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.ad.widget.MineAdView;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.mine.bean.MineInfoBean;
import com.peltarel.zhuawawa.mine.network.MineNetWorkHttp;

/**
 * The mine screen: the user from the server (avatar, sex, name, ID, coins, unread messages, the
 * rewards) and the sections. Sections without a screen of their own open the server's page for
 * their flag.
 */
public class MineActivity extends BaseActivity {

    /**
     * None of these fields is assigned in this class; onCreate and showInfo rely on them already
     * pointing at the layout's views.
     */
    TitleBar mTitleBar;
    TextView mMessageNum;
    ImageView mImage;
    ImageView mSex;
    TextView mName;
    TextView mID;
    TextView mMyCoins;
    TextView mRewardInviteFriend;
    TextView mRewardAppComment;
    CELinearLayout mFulima;
    MineAdView mAdView;
    CELinearLayout offercard;
    CELinearLayout mycollect;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_mine;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
    }

    /** Asked again on every return, so coins bought in the mall show at once. */
    @Override
    protected void onResume() {
        super.onResume();
        MineNetWorkHttp.get().getMineInfo(new HttpProtocol.Callback<MineInfoBean>() {
            @Override
            public void onSuccess(MineInfoBean bean) {
                showInfo(bean.data);
            }

            @Override
            public void onFailed(int code, ErrorMsgException e) {
                showToast(e.getMessage());
            }
        });
    }

    private void showInfo(MineInfoBean.DataBean user) {
        GlideUtil.loadCircleImg(this, user.avatar, mImage);
        // Sex "2" picks the woman icon and any other value the man icon. The next line then hides
        // the icon unless sex is "1" or "2", so an unknown or null value shows no icon at all.
        mSex.setImageResource("2".equals(user.sex) ? R.drawable.mine_sex_woman : R.drawable.mine_sex_man);
        mSex.setVisibility("1".equals(user.sex) || "2".equals(user.sex) ? View.VISIBLE : View.GONE);
        mName.setText(user.user_nicename);
        // The id is formatted into the mine_id string resource, so its wording lives in the
        // resources.
        mID.setText(getString(R.string.mine_id, user.id));
        mMyCoins.setText(String.valueOf(user.coin));
        // A count of 0 or less clears the badge text instead of showing "0"; for example, 3 shows
        // "3" and 0 shows an empty string.
        mMessageNum.setText(user.message_num > 0 ? String.valueOf(user.message_num) : "");
        // Both rewards use the same mine_reward format, each filled with its own coin count.
        mRewardInviteFriend.setText(getString(R.string.mine_reward, user.reward_invite_friend));
        mRewardAppComment.setText(getString(R.string.mine_reward, user.reward_app_comment));
        // The ad image, link and title are passed to the ad view as they came from the server.
        mAdView.setAd(user.ad_img, user.ad_url, user.ad_title);
    }

    /**
     * Dispatches a tapped view by its id; an id not listed here does nothing. The flag words sent
     * to browseFlag select which page opens, so renaming one changes the destination.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.myCoins_item:
                // The coin mall is opened through its own launch helper rather than startActivity.
                CoinsMallActivity.launch(this);
                break;
            case R.id.myChild:
                startActivity(MyChildActivity.class);
                break;
            case R.id.myyouhui:
                startActivity(OfferCardActivity.class);
                break;
            case R.id.fulima:
                // The welfare page uses a fixed URL and title from MyConstants instead of a flag.
                BrowserActivity.browse(this, MyConstants.fuliUrl, MyConstants.fuliTitle);
                break;
            case R.id.image:
                BrowserActivity.browseFlag(this, "avatar");
                break;
            case R.id.nameorid:
                BrowserActivity.browseFlag(this, "nameorid");
                break;
            case R.id.mycollect:
                BrowserActivity.browseFlag(this, "collect");
                break;
            case R.id.myInvitation:
                BrowserActivity.browseFlag(this, "invitation");
                break;
            case R.id.setting:
                BrowserActivity.browseFlag(this, "setting");
                break;
            case R.id.appComment:
                BrowserActivity.browseFlag(this, "comment");
                break;
            case R.id.user_messages:
                BrowserActivity.browseFlag(this, "messages");
                break;
            case R.id.user_service:
                BrowserActivity.browseFlag(this, "service");
                break;
            case R.id.mysp:
                BrowserActivity.browseFlag(this, "mysp");
                break;
        }
    }
}
