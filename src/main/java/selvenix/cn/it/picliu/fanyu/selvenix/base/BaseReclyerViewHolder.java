/*
 * ViewHolder that binds its item view with data binding once, at creation, and scales it with
 * AutoUtils. Adapters then reach the row's views through the typed binding from getItemBinder.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.zhy.autolayout.utils.AutoUtils;

public class BaseReclyerViewHolder<T extends ViewDataBinding> extends RecyclerView.ViewHolder {

    private T itemBinder;

    public BaseReclyerViewHolder(View view) {
        super(view);
        itemBinder = DataBindingUtil.bind(view);

        AutoUtils.autoSize(view);
    }

    public T getItemBinder() {
        return itemBinder;
    }

    public void setItemBinder(T itemBinder) {
        this.itemBinder = itemBinder;
    }
}
