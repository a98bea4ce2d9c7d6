/*
 * Base option dialog built on a shared popup layout. onCreate inflates that layout at full width
 * and content height, then runs initComp, initListener and initData in that order. initComp finds
 * the frame's containers and buttons and then calls addPopContentView, where a subclass adds its
 * own views. Results can be passed out through a PopCallBack set on the instance.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

public abstract class BaseOptionDialog extends Dialog implements InitBase {
    protected Activity mActivity;
    protected View baseConentView;
    protected LinearLayout baseContentLayout;
    protected LinearLayout addContentView;
    protected LinearLayout bottomLayout;
    protected TextView leftBtn;
    protected TextView rightBtn;
    protected View popBottomView;
    protected PopCallBack popCallBack;


    public BaseOptionDialog(Activity mActivity) {
        // The dialog is built on mActivity, which is also stored.
        super(mActivity, R.style.transparentFrameWindowStyle);
        this.mActivity = mActivity;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        baseConentView = getLayoutInflater().inflate(R.layout.view_base_popwindow_layout, null);
        // The explicit layout params make the content fill the window width while its height
        // follows the content.
        setContentView(baseConentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        initComp();
        initListener();
        initData();
    }

    @Override
    public void initComp() {
        baseContentLayout = (LinearLayout) baseConentView.findViewById(R.id.pop_base_content_layout);
        addContentView = (LinearLayout) baseConentView.findViewById(R.id.pop_add_content_layout);
        bottomLayout = (LinearLayout) baseConentView.findViewById(R.id.pop_base_dialog_bottom_layout);
        leftBtn = (TextView) baseConentView.findViewById(R.id.pop_base_cancel_btn);
        rightBtn = (TextView) baseConentView.findViewById(R.id.pop_base_sure_btn);
        popBottomView = baseConentView.findViewById(R.id.pop_bottom_view);
        // This runs last, so the subclass hook sees every field above already set.
        addPopContentView();

    }

    @Override
    public void initListener() {

    }

    @Override
    public void initData() {

    }

    public void setPopCallBack(PopCallBack popCallBack) {
        this.popCallBack = popCallBack;
    }

    protected abstract void addPopContentView();


    public void setBaseContentLayoutBg(int id) {
        // This must be called after onCreate, because baseContentLayout is null until initComp
        // runs.
        baseContentLayout.setBackgroundResource(id);
    }

    public interface PopCallBack<T> {
        void callBackData(T data);

    }

}
