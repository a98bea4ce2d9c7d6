// Stand-in for XRecyclerView (droidlover): a RecyclerView with header and footer rows and layout-manager shortcuts.
package cn.droidlover.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter given to setAdapter is wrapped: headers come before its rows and footers after them,
 * so positions seen by the RecyclerView (getAdapterPosition) count the headers.
 */
public class XRecyclerView extends RecyclerView {

    /** View type of fixedViews.get(0); header and footer types count up from here. */
    private static final int FIXED_TYPE = Integer.MIN_VALUE / 2;

    private final List<View> headerViews = new ArrayList<>();
    private final List<View> footerViews = new ArrayList<>();
    /** Every header and footer view ever added; the index gives the view a type that never changes. */
    private final List<View> fixedViews = new ArrayList<>();
    private final WrapAdapter wrapAdapter = new WrapAdapter();
    private Adapter adapter;
    /** The content layout this list belongs to, or null. */
    XRecyclerContentLayout stateLayout;

    private final AdapterDataObserver observer = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
            refreshState();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
            refreshState();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
            refreshState();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }
    };

    /** Rows reached the adapter or left it: the content layout shows them, or its empty view. */
    private void refreshState() {
        if (stateLayout != null) {
            if (adapter.getItemCount() > 0) {
                stateLayout.showContent();
            } else {
                stateLayout.showEmpty();
            }
        }
    }

    public XRecyclerView(Context context) {
        super(context);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView verticalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context));
        return this;
    }

    public XRecyclerView horizontalLayoutManager(Context context) {
        setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        return this;
    }

    /** A grid whose header and footer rows take the full width. */
    public XRecyclerView gridLayoutManager(Context context, int spanCount) {
        final GridLayoutManager manager = new GridLayoutManager(context, spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return wrapAdapter.isItem(position) ? 1 : manager.getSpanCount();
            }
        });
        setLayoutManager(manager);
        return this;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterAdapterDataObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerAdapterDataObserver(observer);
        }
        super.setAdapter(adapter != null ? wrapAdapter : null);
    }

    /** No pull gesture of its own here (the screens pull with SmartRefreshLayout), so nothing to switch. */
    public void setRefreshEnabled(boolean enabled) {
    }

    public void addHeaderView(View view) {
        addHeaderView(headerViews.size(), view);
    }

    public void addHeaderView(int index, View view) {
        headerViews.add(index, view);
        wrapAdapter.notifyDataSetChanged();
    }

    public boolean addFooterView(View view) {
        return addFooterView(footerViews.size(), view);
    }

    public boolean addFooterView(int index, View view) {
        footerViews.add(index, view);
        wrapAdapter.notifyDataSetChanged();
        return true;
    }

    public List<View> getHeaderViewList() {
        return headerViews;
    }

    public List<View> getFooterViewList() {
        return footerViews;
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        private int itemCount() {
            return adapter == null ? 0 : adapter.getItemCount();
        }

        boolean isItem(int position) {
            return position >= headerViews.size() && position < headerViews.size() + itemCount();
        }

        private View fixedView(int position) {
            int items = headerViews.size() + itemCount();
            return position < headerViews.size() ? headerViews.get(position) : footerViews.get(position - items);
        }

        @Override
        public int getItemCount() {
            return headerViews.size() + itemCount() + footerViews.size();
        }

        @Override
        public int getItemViewType(int position) {
            if (isItem(position)) {
                return adapter.getItemViewType(position - headerViews.size());
            }
            View view = fixedView(position);
            if (!fixedViews.contains(view)) {
                fixedViews.add(view);
            }
            return FIXED_TYPE + fixedViews.indexOf(view);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType >= FIXED_TYPE && viewType < FIXED_TYPE + fixedViews.size()) {
                View view = fixedViews.get(viewType - FIXED_TYPE);
                if (view.getLayoutParams() == null) {
                    view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
                }
                return new ViewHolder(view) {
                };
            }
            return adapter.onCreateViewHolder(parent, viewType);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            if (isItem(position)) {
                adapter.onBindViewHolder(holder, position - headerViews.size());
            }
        }
    }
}
