/*
 * Base RecyclerView adapter that inflates one layout per item from getLayoutId, wraps it in a
 * BaseReclyerViewHolder, and passes taps on the item's root view to an optional
 * ReclyerViewCallBack. onBindViewHolder stores the position in the item view's tag before it calls
 * onBindRecyclerViewHolder. The click listener reads that tag back, so the tag must be set before
 * a click can arrive.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.content.Context;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import cn.droidlover.xrecyclerview.RecyclerAdapter;

import java.util.List;

/**
 * 基础的RecyclerView的适配器
 */
public abstract class BaseAReclyerviewPagerAdapter<T, V extends ViewDataBinding> extends RecyclerAdapter<T, RecyclerView.ViewHolder> {


    protected ReclyerViewCallBack mReclyerViewCallBack;

    public BaseAReclyerviewPagerAdapter(Context context) {
        super(context);
    }

    public BaseAReclyerviewPagerAdapter(Context context, List<T> data) {
        super(context);
        this.setData(data);
    }


    @Override
    public BaseReclyerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        final View mView = LayoutInflater.from(parent.getContext())  //布局加载器
                .inflate(getLayoutId(), parent, false);  //获取布局
        // The listener is attached once per created view, and holders are recycled, so the
        // position is read from the tag at click time instead of being captured here.
        mView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 判断回调接口是否有实现，在将数据传回去
                if (mReclyerViewCallBack != null) {
                    mReclyerViewCallBack.onItemClick(v, (Integer) v.getTag());
                }
            }
        });
        return new BaseReclyerViewHolder<>(mView);//创建一个BaseReclyerViewHolder
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The tag is overwritten on every bind, so a recycled view reports its current position.
        // For example, a view rebound from position 3 to position 12 reports 12.
        holder.itemView.setTag(position);
        onBindRecyclerViewHolder((BaseReclyerViewHolder) holder, position);

    }

    @Override
    public int getItemCount() {
        // This reads the inherited data list directly, so data must be non-null before the
        // RecyclerView asks for a count.
        return data.size();
    }

    /**
     * 用于数据绑定的View
     * @param baseViewHolder  这里采用的是DataBinding定义的ViewHolder
     */
    public abstract void onBindRecyclerViewHolder(BaseReclyerViewHolder baseViewHolder, int position);



    /**
     * 必须要重写的方法，用于RecyclerView的布局设置
     */
    public abstract int getLayoutId();


    /**
     * 设置RecyclerView的Item的事件监听
     * @param mReclyerViewCallBack
     */
    public void setReclyerViewCallBack(ReclyerViewCallBack mReclyerViewCallBack) {
        this.mReclyerViewCallBack = mReclyerViewCallBack;
    }


}
