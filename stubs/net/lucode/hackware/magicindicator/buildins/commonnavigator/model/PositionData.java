// Stand-in for the MagicIndicator library's PositionData, which is not served; one title's
// bounds, and those of its text, as a CommonNavigator hands them to its indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {

    public int left;
    public int right;
    /** Horizontal bounds of the title's text. */
    public int contentLeft;
    public int contentRight;
}
