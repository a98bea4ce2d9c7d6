/*
 * Base dialog that fills a shared layout with a title, a text body, optional custom content and
 * cancel/confirm buttons. The constructors only store the context and messages. onCreate inflates
 * the layout and then runs initComp, initListener and initData in that order, so the view fields
 * stay null until the dialog is created. Both buttons use this instance as their listener, so
 * subclasses supply onClick and may report through a DialogCallBack. show widens the window to the
 * screen width minus 50dp, measured through the Activity found by unwrapping the context.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.crm.rhutils.utils.SizeUtils;

import selvenix.cn.it.picliu.fanyu.selvenix.R;

/**
 * 这个就是基本的Dialog，继承Dialog，要用的化，就继承他
 */
public abstract class BaseDialog extends Dialog implements InitBase, View.OnClickListener {
    /**
     * These are style flags for addDialogContentView; NO_TITLE_STYLE hides the title bar and any
     * other value leaves it shown.
     */
    public final static  int NORMAL_STYLE=0;
    public final static  int NO_TITLE_STYLE=1;
    protected Context mContext;
    protected TextView titleTv;
    protected LinearLayout contentView;
    protected LinearLayout titleLayout;
    protected LinearLayout bottomLayout;
    protected TextView contentTv;
    protected Button cancelBtn;
    protected Button sureBtn;
    protected String titleMsg;
    protected String contentMsg;
    protected TextView cameraTv;
    protected TextView uploadTv;
    protected DialogCallBack dialogCallback;


    public BaseDialog(@NonNull Context context){
        // Every instance gets the MyDialog style, because the other constructors chain here.
        super(context, R.style.MyDialog);
        mContext = context;
    }

    public BaseDialog(@NonNull Context context, String titleMsg) {
        this(context);
        this.titleMsg = titleMsg;
    }



    public BaseDialog(@NonNull Context context,  String titleMsg, String contentMsg) {
        this(context);
        this.titleMsg = titleMsg;
        this.contentMsg = contentMsg;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_base_dialog);

        initComp();
        initListener();

        initData();
    }

    @Override
    public void initComp() {
        // This replaces the constructor's context with the dialog's own, which scanForActivity
        // later unwraps.
        mContext = getContext();
        cancelBtn = (Button) findViewById(R.id.base_cancel_btn);
        sureBtn = (Button) findViewById(R.id.base_sure_btn);
        titleTv = (TextView) findViewById(R.id.base_dialog_title);
        contentTv = (TextView) findViewById(R.id.dialog_defalt_content_tv);
        contentView = (LinearLayout) findViewById(R.id.base_content_view);
        titleLayout = (LinearLayout) findViewById(R.id.dialog_top_layout);
        bottomLayout = (LinearLayout) findViewById(R.id.base_dialog_bottom_layout);
        // This runs after the lookups above because it writes into titleTv and contentTv, applying
        // any messages given to the constructor.
        setInitMsg(titleMsg, contentMsg);
    }

    @Override
    public void initListener() {
        cancelBtn.setOnClickListener(this);
        sureBtn.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    protected void addDialogContentView(View view) {
        // The default text body is hidden so the custom view takes its place inside contentView.
        contentTv.setVisibility(View.GONE);
        contentView.addView(view);
    }

    protected void addDialogContentView(View view,int style){
        contentTv.setVisibility(View.GONE);
        contentView.addView(view);
        if(style==NO_TITLE_STYLE){
            titleLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 设置基础的信息
     *
     * @param title
     */
    protected void setInitMsg(String title) {
        if (title != null) {
            titleTv.setText(title);
        }
    }

    /**
     * 设置基础的信息
     *
     * @param title
     */
    protected void setInitMsg(String title, String contentMsg) {
        if (title != null) {
            titleTv.setText(title);
            // The content text is set only when a title is also given; a null title leaves both
            // views unchanged.
            if (contentMsg != null) {
                contentTv.setText(contentMsg);
            }

        }
    }

    /**
     * 设置标题和内容以及左右按钮信息
     *
     * @param title
     * @param contentMsg
     * @param sureBtnText
     * @param cancelBtnText
     */
    protected void setInitMsg(String title, String contentMsg, String sureBtnText, String cancelBtnText) {
        setInitMsg(title, contentMsg);
        if (sureBtnText != null) {
            sureBtn.setText(sureBtnText);
            // The cancel label is applied only when a confirm label is also given.
            if (cancelBtnText != null) {
                cancelBtn.setText(cancelBtnText);
            }
        }

    }


    public void setDialogCallback(DialogCallBack dialogCallback) {
        this.dialogCallback = dialogCallback;
    }

    /**
     * Dialog的回调接口
     */
    public interface DialogCallBack<T> {
        void cancelClick();


        void sureClick();
    }

    public Button getCancelBtn() {
        return cancelBtn;
    }

    public Button getSureBtn() {
        return sureBtn;
    }

    public TextView getTitleTv() {
        return titleTv;
    }

    @Override
    public void show() {
        super.show();
        // Attributes are changed after super.show. For example, on a screen 1080 px wide at
        // density 3, the width becomes 1080 - 150 = 930 px.
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width=scanForActivity(mContext).getWindowManager().getDefaultDisplay().getWidth()-SizeUtils.dp2px(50);
        getWindow().setAttributes(lp);

    }

    public void setWidthShow(){
        show();
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width=scanForActivity(mContext).getWindowManager().getDefaultDisplay().getWidth()-SizeUtils.dp2px(50);
        getWindow().setAttributes(lp);
    }



    public void setWidthShow(int loseWidth){
        // show has already applied the 50dp margin; this then overrides it with the screen width
        // minus loseWidth dp.
        show();
        WindowManager.LayoutParams lp=getWindow().getAttributes();
        lp.width=scanForActivity(mContext).getWindowManager().getDefaultDisplay().getWidth()-SizeUtils.dp2px(loseWidth);
        getWindow().setAttributes(lp);
    }

    public Activity scanForActivity(Context cont) {
        // This recursively unwraps ContextWrapper layers until it reaches an Activity, and returns
        // null if the chain ends without one.
        if (cont == null)
            return null;
        else if (cont instanceof Activity)
            return (Activity)cont;
        else if (cont instanceof ContextWrapper)
            return scanForActivity(((ContextWrapper)cont).getBaseContext());

        return null;
    }


}
