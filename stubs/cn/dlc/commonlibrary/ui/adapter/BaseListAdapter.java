// Stand-in for dlc commonlibrary's BaseListAdapter, which is not served; a ListView/GridView
// adapter over a list that inflates getItemLayoutId, keeps a ListViewHolder in the tag and calls inflateItem.
package cn.dlc.commonlibrary.ui.adapter;

import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseListAdapter<T> extends BaseAdapter {

    protected final List<T> mData = new ArrayList<>();

    public BaseListAdapter() {
    }

    public abstract int getItemLayoutId(int viewType);

    protected abstract void inflateItem(ListViewHolder holder, int position);

    public void setNewData(List<T> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        if (position < 0 || position >= mData.size()) {
            return null;
        }
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ListViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(parent.getContext())
                    .inflate(getItemLayoutId(getItemViewType(position)), parent, false);
            holder = new ListViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ListViewHolder) convertView.getTag();
        }
        inflateItem(holder, position);
        return convertView;
    }

    public static class ListViewHolder {

        public final View itemView;
        private final SparseArray<View> mViews = new SparseArray<>();

        public ListViewHolder(View itemView) {
            this.itemView = itemView;
        }

        @SuppressWarnings("unchecked")
        public <V extends View> V getView(int id) {
            View view = mViews.get(id);
            if (view == null) {
                view = itemView.findViewById(id);
                mViews.put(id, view);
            }
            return (V) view;
        }

        public TextView getText(int id) {
            return getView(id);
        }

        public void setText(int id, CharSequence text) {
            TextView textView = getText(id);
            textView.setText(text);
        }
    }
}
