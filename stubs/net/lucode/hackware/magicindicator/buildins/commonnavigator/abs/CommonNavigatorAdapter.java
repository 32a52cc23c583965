// Stand-in for the MagicIndicator library's CommonNavigatorAdapter, which is not served; supplies
// a CommonNavigator's titles and indicator.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import android.content.Context;

public abstract class CommonNavigatorAdapter {

    public abstract int getCount();

    /** The result must be a View. */
    public abstract IPagerTitleView getTitleView(Context context, int index);

    /** The result must be a View, or null for no indicator. */
    public abstract IPagerIndicator getIndicator(Context context);
}
