// Stand-in for the dlc commonlibrary EmptyRecyclerView helper, which is not served; it shows an
// EmptyView instead of the list while the list's adapter has no items.
package cn.dlc.commonlibrary.utils.rv_tool;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.dlc.commonlibrary.ui.widget.EmptyView;

public class EmptyRecyclerView {

    private EmptyRecyclerView() {
    }

    /** Watches the adapter already set on the list and applies the state once now. */
    public static void bind(final RecyclerView recyclerView, final EmptyView emptyView) {
        final RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    apply(recyclerView, emptyView);
                }

                @Override
                public void onItemRangeInserted(int positionStart, int itemCount) {
                    apply(recyclerView, emptyView);
                }

                @Override
                public void onItemRangeRemoved(int positionStart, int itemCount) {
                    apply(recyclerView, emptyView);
                }
            });
        }
        apply(recyclerView, emptyView);
    }

    private static void apply(RecyclerView recyclerView, EmptyView emptyView) {
        RecyclerView.Adapter<?> adapter = recyclerView.getAdapter();
        boolean empty = adapter == null || adapter.getItemCount() == 0;
        emptyView.setVisibility(empty ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(empty ? View.GONE : View.VISIBLE);
    }
}
