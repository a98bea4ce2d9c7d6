/*
 * Base RecyclerView adapter for data-bound rows. Subclasses supply the item layout and fill each
 * BaseReclyerViewHolder in onBindRecyclerVeiwHolder. Each row view gets one click listener when
 * created. Every bind stores the current position in the view's tag, so the listener can report it
 * to the registered ReclyerViewCallBack.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseReclyerviewPagerAdapter<T, V extends ViewDataBinding>
        extends RecyclerView.Adapter {
    /**
     * Must not be null, because getItemCount reads its size directly.
     */
    public List<T> data;
    private ReclyerViewCallBack mReclyerViewCallBack;

    public BaseReclyerviewPagerAdapter(List<T> data) {
        this.data = data;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View convertView = LayoutInflater.from(viewGroup.getContext()).inflate(getLayoutId(), viewGroup, false);
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mReclyerViewCallBack != null) {
                    // The tag holds the position from the last onBindViewHolder, so a click
                    // reports the position the row was bound at.
                    mReclyerViewCallBack.onItemClick(view, (int) view.getTag());
                }
            }
        });
        return new BaseReclyerViewHolder(convertView);
    }

    /**
     *
     * @return  getLayoutId
     */
    public abstract int getLayoutId();

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        holder.itemView.setTag(position);
        onBindRecyclerVeiwHolder((BaseReclyerViewHolder) holder, position);
    }

    /**
     * onBindRecyclerVeiwHolder
     * @param holder viewHolder
     * @param position position
     */
    public abstract void onBindRecyclerVeiwHolder(BaseReclyerViewHolder holder,int position);

    @Override
    public int getItemCount() {
        return data.size();
    }

    public void setReclyerViewCallBack(ReclyerViewCallBack mReclyerViewCallBack) {
        this.mReclyerViewCallBack = mReclyerViewCallBack;
    }


}
