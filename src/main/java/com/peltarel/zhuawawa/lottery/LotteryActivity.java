/*
 * Runs the same sign-in lottery wheel as a BaseActivity screen with a title bar. It adds a manual
 * stop button backed by awardId. Starting the wheel resets awardId to -1 and requests the draw
 * result. A successful reply stores the prize fields and the id and stops the wheel there. The
 * stop button ignores taps until a result has set the id. When the wheel stops, the stored type,
 * num and name pick the dialog text, and closing the dialog finishes the activity.
 */
package com.peltarel.zhuawawa.lottery;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;
import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.base.dialog.LotteryResultDialog;
import com.peltarel.zhuawawa.lottery.ld.LuckyDrawView;
import com.peltarel.zhuawawa.mine.network.MineNetWorkHttp;
import com.peltarel.zhuawawa.mine.network.SignListBean;
import com.peltarel.zhuawawa.mine.network.SignLotteryResultBean;
import com.peltarel.zhuawawa4.R;

import java.util.ArrayList;

public class LotteryActivity extends BaseActivity {

    private LuckyDrawView luckDrawView;
    private Button mStopBtn;
    private Button surfaceBtn;
    /**
     * Written by the result callback and read by the stop listener; type 1 is coins, 2 a named
     * item, anything else no prize.
     */
    private String name;
    private int type;
    private int num;
    /** This draw's award_id from the server; -1 until it arrives. */
    private int awardId = -1;
    @BindView(R.id.titleBar)
    TitleBar titleBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // titleBar must already be bound when super.onCreate returns, because it is used right
        // away.
        titleBar.leftExit(this);
        initView();
        initData();
    }

    private void initData() {
        //数据获取
        MineNetWorkHttp.get().getSignList(new HttpProtocol.Callback<SignListBean>() {
            @Override
            public void onSuccess(SignListBean bean) {
                ArrayList<SignListBean.DataBean.AwardListBean> award_list = bean.getData().getAward_list();
                luckDrawView.setData(award_list);
                // When the flag is exactly 1, the button is shown and the wheel's start image is
                // also swapped for a mipmap resource.
                if(bean.getData().getIs_choujiang()==1){
                    surfaceBtn.setVisibility(View.VISIBLE);
                    luckDrawView.setStartResource(com.peltarel.zhuawawa.R.mipmap.yiqiandaochoujiang);
                }else {
                    surfaceBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int responseCode, ErrorMsgException exception) {
                showToast(exception.getMessage());
            }
        });
    }

    private void getLotteryResult() {
        //抽奖结果
        MineNetWorkHttp.get().getSignLotteryResultList(new HttpProtocol.Callback<SignLotteryResultBean>() {
            @Override
            public void onSuccess(SignLotteryResultBean model) {
                SignLotteryResultBean.DataBean.AwardListBean award = model.getData().getAward_list();
                int award_id = award.getAward_id();
                // Saved before stopping so the stop button can reuse the same id for this draw.
                awardId = award_id;
                name = award.getName();
                type = award.getType();
                num = award.getNum();
                // The wheel is stopped here directly as well, so the stop button only repeats this
                // id.
                luckDrawView.stop(award_id);

            }

            @Override
            public void onFailed(int responseCode, ErrorMsgException exception) {
                // awardId stays at -1 on failure, so the stop button stays inert while the wheel
                // is stopped at 0 with the previous prize fields.
                showToast(exception.getMessage());
                //出错时 给一个默认的值
                luckDrawView.stop(0);
            }
        });
    }


    private void initView() {
        // These ids come from com.peltarel.zhuawawa.R, while titleBar's id comes from the
        // imported zhuawawa4 R.
        luckDrawView = (LuckyDrawView) findViewById(com.peltarel.zhuawawa.R.id.luck_draw);
        mStopBtn = (Button) findViewById(com.peltarel.zhuawawa.R.id.stop);
        surfaceBtn = (Button) findViewById(com.peltarel.zhuawawa.R.id.is_can_draw_btn);
        surfaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //显示今日是否可抽奖
                Toast.makeText(LotteryActivity.this, "今日已抽过奖！请明日再来", Toast.LENGTH_SHORT).show();
            }
        });
        mStopBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Stops on this draw's award; until the server has sent it the wheel runs on.
                if (awardId < 0) return;
                luckDrawView.stop(awardId);
            }
        });
        luckDrawView.setOnLuckyDrawListener(new LuckyDrawView.OnLuckyDrawListener() {
            @Override
            public void start() {
                // Reset before the request, so a tap on the stop button during the pending call
                // cannot reuse the previous draw's id.
                awardId = -1;
                getLotteryResult();
            }

            @Override
            public void stop() {
                LotteryResultDialog.Builder builder = new LotteryResultDialog.Builder(LotteryActivity.this);
                // Example: type 2, name "X", num 3 gives "获得X3个"; type 1 ignores name and gives
                // "获得3娃娃币".
                if(type==1){
                    builder.setContent("获得"+num+"娃娃币");
                }else if(type ==2){
                    builder.setContent("获得"+name+num+"个");
                }else {
                    builder.setContent("很遗憾没抽到东西");
                }

                // Closing the dialog finishes the activity rather than returning to the wheel.
                builder.setPositiveButton("关闭", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                builder.show();
            }
        });
    }

    @Override
    protected int getLayoutID() {
        // The layout comes from the com.peltarel.zhuawawa R class, the same one used for the wheel
        // and button ids.
        return com.peltarel.zhuawawa.R.layout.activity_lottery;
    }
}
