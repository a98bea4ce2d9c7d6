/*
 * ListView adapter that inflates each row once, keeps its data binding in the view's tag and
 * reuses it when the view is recycled. getView sets itemBinding to the current row's binding
 * before it calls setContentView. Subclasses read itemBinding there to fill the row for the given
 * position.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.view.View;
import android.view.ViewGroup;

import com.zhy.autolayout.utils.AutoUtils;

import java.util.List;

public abstract class BindingDataAdatper<T> extends CommonAdapter<T> {
    protected ViewDataBinding itemBinding;

    public BindingDataAdatper(Context context, int layoutId, List<T> data) {
        super(context, layoutId, data);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = mInflater.inflate(mLyoutId, parent, false);
            itemBinding = DataBindingUtil.bind(convertView);
            convertView.setTag(itemBinding);

            AutoUtils.autoSize(convertView);

        } else {
            itemBinding = (ViewDataBinding) convertView.getTag();
        }

        setContentView(position);
        return convertView;
    }

    public abstract void setContentView(int position);
}
