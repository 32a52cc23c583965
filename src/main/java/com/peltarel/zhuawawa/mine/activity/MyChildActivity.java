/*
 * Shows a three-page ViewPager of the user's items, with the page fragments created by class name.
 * The pager is linked to a MagicIndicator tab strip whose titles come from a string array. Tapping
 * a title, swiping, or receiving a MyChildIndexEvent on the EventBus changes the page. Tapping the
 * title bar's right text opens GameRecordActivity.
 */
package com.peltarel.zhuawawa.mine.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;

import cn.dlc.commonlibrary.ui.widget.TitleBar;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseActivity;
import com.peltarel.zhuawawa.event.MyChildIndexEvent;
import com.peltarel.zhuawawa.mine.fragment.wawa.DeliverFinishFragment;
import com.peltarel.zhuawawa.mine.fragment.wawa.DeliverWaitFragment;
import com.peltarel.zhuawawa.mine.fragment.wawa.DepositFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MyChildActivity extends BaseActivity {
    /**
     * The array order defines the page indices. It must stay aligned with the myChild_status
     * titles, because the pager counts this array while the tab strip counts the titles.
     */
    private static final String[] FRAGMENTS = new String[]{DepositFragment.class.getName(), DeliverWaitFragment.class.getName(),
            DeliverFinishFragment.class.getName()};
    @BindView(com.peltarel.zhuawawa4.R.id.titleBar)
    TitleBar mTitleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mTitleBar.leftExit(this);
        mTitleBar.rightText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(GameRecordActivity.class);
            }
        });
        // Registered here and unregistered in onDestroy. An event posted while the activity is
        // alive can change the page at any time.
        EventBus.getDefault().register(this);
        initViews();
    }

    private void initViews() {
        Adapter adapter = new Adapter(getSupportFragmentManager(), FRAGMENTS);
        // With three pages, a limit of 2 keeps every page alive whichever one is showing.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(adapter);

        CommonNavigator commonNavigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the tabs evenly across the strip's width instead of letting it
        // scroll.
        commonNavigator.setAdjustMode(true);
        commonNavigator.setAdapter(new CommonNavigatorAdapter() {

            // The titles are read once, when the navigator adapter is created.
            private String[] titles = getResources().getStringArray(R.array.myChild_status);

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView titleView = new ColorTransitionPagerTitleView(context);
                titleView.setText(titles[index]);
                titleView.setNormalColor(Color.parseColor("#687287"));
                titleView.setSelectedColor(Color.parseColor("#7B7AFF"));
                // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it being scaled a
                // second time.
                titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.normal_32sp));
                titleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // index is captured as final, so each title moves the pager to its own
                        // page.
                        mViewPager.setCurrentItem(index);
                    }
                });
                return titleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                indicator.setLineHeight(context.getResources().getDimensionPixelSize(R.dimen.normal_4dp));
                indicator.setColors(Color.parseColor("#7B82FF"));
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Passes the pager's scroll and selection to the indicator, so that the line and the title
        // colours follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMyChildIndexChanged(MyChildIndexEvent event) {
        mViewPager.setCurrentItem(event.index);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops EventBus from holding this activity and delivering events after it
        // is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.activity_my_child;
    }

    /**
     * FragmentPagerAdapter keeps each fragment in the FragmentManager by position. getItem runs
     * only when no fragment exists yet for that position.
     */
    private class Adapter extends FragmentPagerAdapter {
        private String[] mFragments;

        private Adapter(FragmentManager fm, String... fragments) {
            super(fm);
            mFragments = fragments;
        }

        @Override
        public Fragment getItem(int position) {
            // Fragment.instantiate builds the fragment reflectively through its public no-argument
            // constructor.
            return Fragment.instantiate(getActivity(), mFragments[position]);
        }

        @Override
        public int getCount() {
            return mFragments.length;
        }
    }
}
