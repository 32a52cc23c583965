/*
 * Runs a title-less daily sign-in lottery wheel. On create it binds the views, loads the award
 * list into the wheel and reports to the server that the wheel was shown. When the wheel starts,
 * it asks the server for the draw result, stores the prize fields and stops the wheel on the
 * returned award id. The wheel's stop callback reads those fields to build a result dialog whose
 * button closes the screen. The prize fields are the only state the network callback and the stop
 * listener share.
 */
package com.peltarel.zhuawawa.lottery;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import cn.dlc.commonlibrary.http.exception.ErrorMsgException;
import cn.dlc.commonlibrary.http.protocol.HttpProtocol;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.dialog.LotteryResultDialog;
import com.peltarel.zhuawawa.lottery.ld.LuckyDrawView;
import com.peltarel.zhuawawa.mine.network.MineNetWorkHttp;
import com.peltarel.zhuawawa.mine.network.SetSignBean;
import com.peltarel.zhuawawa.mine.network.SignListBean;
import com.peltarel.zhuawawa.mine.network.SignLotteryResultBean;

import java.util.ArrayList;

public class HomeTransluteLotteryActivity extends Activity {

    private LuckyDrawView luckDrawView;
    private Button mStopBtn;
    private Button surfaceBtn;
    /**
     * Prize details written by getLotteryResult's success callback and read by the stop listener;
     * type 1 means coins, 2 means a named item with a count, and any other value falls through to
     * the no-prize text.
     */
    private String name;
    private int type;
    private int num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_home_translute_lottery);
        initView();
        initData();
        // Runs in parallel with initData; its outcome is ignored either way, so it never changes
        // what the screen shows.
        initSignShowed();
    }

    /**
     * 通知服务端今日签到转盘已显示
     */
    private void initSignShowed() {
        MineNetWorkHttp.get().setSignShow(new HttpProtocol.Callback<SetSignBean>() {
            @Override
            public void onSuccess(SetSignBean model) {


            }

            @Override
            public void onFailed(int responseCode, ErrorMsgException exception) {

            }
        });
    }

    /**
     * Takes a View so it fits the click-handler signature, and simply closes the activity.
     */
    public void finishHLA(View view){
        finish();
    }

    private void initData() {
        //数据获取
        MineNetWorkHttp.get().getSignList(new HttpProtocol.Callback<SignListBean>() {
            @Override
            public void onSuccess(SignListBean bean) {
                ArrayList<SignListBean.DataBean.AwardListBean> award_list = bean.getData().getAward_list();
                luckDrawView.setData(award_list);
                // Only the exact value 1 shows surfaceBtn, whose click just shows a toast; any
                // other value hides it.
                if (bean.getData().getIs_choujiang() == 1) {
                    surfaceBtn.setVisibility(View.VISIBLE);
                } else {
                    surfaceBtn.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailed(int responseCode, ErrorMsgException exception) {
                Toast.makeText(HomeTransluteLotteryActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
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
                name = award.getName();
                type = award.getType();
                num = award.getNum();
                // The fields above are assigned before stopping, so they are already set when the
                // stop listener builds the dialog.
                luckDrawView.stop(award_id);

            }

            @Override
            public void onFailed(int responseCode, ErrorMsgException exception) {
                // The prize fields are left untouched here, so before any successful draw type is
                // still 0 and the dialog shows the no-prize text.
                Toast.makeText(HomeTransluteLotteryActivity.this, exception.getMessage(), Toast.LENGTH_SHORT).show();
                //出错时 给一个默认的值
                luckDrawView.stop(0);
            }
        });
    }


    private void initView() {
        luckDrawView = (LuckyDrawView) findViewById(R.id.luck_draw);
        surfaceBtn = (Button) findViewById(R.id.is_can_draw_btn);
        surfaceBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                //显示今日是否可抽奖
                Toast.makeText(HomeTransluteLotteryActivity.this, "今日已抽过奖！请明日再来", Toast.LENGTH_SHORT).show();
            }
        });
        // start triggers the server request for the result, and stop only runs after the wheel has
        // been told where to land.
        luckDrawView.setOnLuckyDrawListener(new LuckyDrawView.OnLuckyDrawListener() {
            @Override
            public void start() {
                getLotteryResult();

            }

            @Override
            public void stop() {
                LotteryResultDialog.Builder builder = new LotteryResultDialog.Builder(HomeTransluteLotteryActivity.this);
                // Example: type 1 with num 5 gives "获得5娃娃币"; type 2 with name "X" and num 2 gives
                // "获得X2个".
                if (type == 1) {
                    builder.setContent("获得" + num + "娃娃币");
                } else if (type == 2) {
                    builder.setContent("获得" + name + num + "个");
                } else {
                    builder.setContent("很遗憾没抽到东西");
                }

                builder.setPositiveButton("确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Confirming the result closes the whole activity, not only the dialog.
                        finish();
                    }
                });
                builder.show();
            }
        });
    }
}
