/*
 * Shows one room's details in two swipeable tabs. launch packs the room into the intent under
 * "room_info", and onCreate reads it back, closing at once if it is absent. initViews then builds
 * the pager and a tab strip from one string array. Each page fragment gets the same room object,
 * and the strip and pager are bound so that tapping a title or swiping keeps them in step.
 */
package com.peltarel.zhuawawa.game.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import cn.dlc.commonlibrary.ui.widget.TitleBar;
import cn.dlc.commonlibrary.utils.ResUtil;

import com.peltarel.zhuawawa.R;
import com.peltarel.zhuawawa.base.activity.BaseShareActivity;
import com.peltarel.zhuawawa.game.bean.RoomInfoBean;
import com.peltarel.zhuawawa.game.fragment.CatchHistoryFragment;
import com.peltarel.zhuawawa.game.fragment.RoomDetailFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

/**
 * 房间详情
 */

public class RoomDetailActivity extends BaseShareActivity {
    /**
     * Filled in by RoomDetailActivity_ViewBinding along with the indicator and pager, so none of
     * the three may be touched before binding has run.
     */
    @BindView(com.peltarel.zhuawawa4.R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.magic_indicator)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    /**
     * Set once in onCreate from the intent extra and handed unchanged to every page fragment.
     */
    private RoomInfoBean.Info mRoomInfo;

    @Override
    protected int getLayoutID() {
        return R.layout.activity_room_detail;
    }

    /**
     * Does nothing when either argument is null, so callers get no error and no screen for a
     * missing room.
     */
    public static void launch(Context context, RoomInfoBean.Info roomInfo){
        if (context == null || roomInfo == null){
            return;
        }
        Intent intent = new Intent(context,RoomDetailActivity.class);
        intent.putExtra("room_info",roomInfo);

        // Android needs FLAG_ACTIVITY_NEW_TASK to start an activity from a non-Activity context
        // such as an application or service context.
        if (!(context instanceof Activity)){
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mRoomInfo = (RoomInfoBean.Info) getIntent().getSerializableExtra("room_info");
        // Without a room the pages have nothing to show, so the screen finishes before any view
        // setup runs.
        if (mRoomInfo == null){
            finish();
            return;
        }
        titleBar.leftExit(this);
        initViews();
    }

    private void initViews() {
        // The length of this array sets the page count and the tab count, so both adapters always
        // agree.
        final String[] tabs = getResources().getStringArray(R.array.RoomDetailTabs);

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Each page gets a fresh Bundle holding the same room under the "room_info" key
                // that the fragments read.
                Bundle args = new Bundle();
                args.putSerializable("room_info",mRoomInfo);
                // Position 0 is the detail page; every other position, including any extra entries
                // in the tab array, builds a catch-history page.
                if (position == 0) {
                    return Fragment.instantiate(getActivity(), RoomDetailFragment.class.getName(),args);
                }else {
                    return Fragment.instantiate(getActivity(), CatchHistoryFragment.class.getName(),args);
                }
            }

            @Override
            public int getCount() {
                return tabs.length;
            }
        });
        final int normalColor = ResUtil.getColor(getActivity(), R.color.normal_color);
        final int selectedColor = ResUtil.getColor(getActivity(), R.color.selected_color);
        // getDimension returns pixels, which is why the title size is later set with
        // COMPLEX_UNIT_PX rather than sp.
        final float textSize = getResources().getDimension(R.dimen.normal_32dp);

        CommonNavigator navigator = new CommonNavigator(getActivity());
        // Adjust mode spreads the titles evenly across the strip's width instead of letting it
        // scroll.
        navigator.setAdjustMode(true);
        navigator.setIndicatorOnTop(false);
        navigator.setAdapter(new CommonNavigatorAdapter() {

            @Override
            public int getCount() {
                return tabs.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                SimplePagerTitleView simplePagerTitleView = new ColorTransitionPagerTitleView(context);
                simplePagerTitleView.setNormalColor(normalColor);
                simplePagerTitleView.setSelectedColor(selectedColor);
                simplePagerTitleView.setText(tabs[index]);
                simplePagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // The index is final so the click listener can capture it, and tapping a title
                // jumps the pager to that page.
                simplePagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        mViewPager.setCurrentItem(index);
                    }
                });
                return simplePagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator indicator = new LinePagerIndicator(context);
                indicator.setColors(getResources().getColor(R.color.indicator_color));
                indicator.setLineHeight(getResources().getDimensionPixelSize(R.dimen.normal_4dp));
                // MODE_WRAP_CONTENT makes the underline as wide as the title text rather than the
                // whole tab cell.
                indicator.setMode(LinePagerIndicator.MODE_WRAP_CONTENT);
                return indicator;
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Forwards the pager's scroll and selection events to the indicator so that the underline
        // and title colours follow swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

    @OnClick({R.id.btn_back})
    public void onViewClicked(View view) {
        if (view.getId() == R.id.btn_back){
            finish();
        }
    }
}
