// Stand-in for the dlc commonlibrary RecyclerViewUtil, which is not served; adds the platform's
// default list divider.
package cn.dlc.commonlibrary.utils.rv_tool;

import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

public class RecyclerViewUtil {

    private RecyclerViewUtil() {
    }

    /** The orientation comes from the manager: it may not be set on the list yet. */
    public static void setDefaultDivider(RecyclerView recyclerView, LinearLayoutManager layoutManager) {
        recyclerView.addItemDecoration(
                new DividerItemDecoration(recyclerView.getContext(), layoutManager.getOrientation()));
    }
}
