// Stand-in for the MagicIndicator library's IPagerIndicator, which is not served; what a
// CommonNavigator feeds its indicator (a View).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public interface IPagerIndicator {

    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The titles' bounds in the indicator's coordinates, one per title, after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
