// Stand-in for the MagicIndicator library's IPagerTitleView, which is not served; the selection
// hooks a CommonNavigator calls on each title (a View).
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** While swiping: this title is the page being left; 0 = still fully on it, 1 = gone. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** While swiping: this title is the page coming in; 0 = not yet, 1 = fully on it. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
