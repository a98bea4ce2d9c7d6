/*
 * Runs the flow for paying for a chapter with the in-app coin balance. showPayChapter reads an
 * auto-buy switch from SharedPreferencesUtil and the balance from SPUtils. With the switch on it
 * skips the confirmation dialog; otherwise it asks first. In both cases a sufficient balance leads
 * to requestBuyCoin and a short one leads to showBuyNoneCoinView, which offers to open
 * SelvenixCoinActivity. requestBuyCoin posts the purchase through BookManager.buychapter and
 * reports through PayChapterCallback. After a successful purchase made without the switch,
 * showAutoBuyChapterTip offers to turn the switch on, so later calls go straight to the request.
 * Each of the three dialogs uses the view_base_dialog layout built with TDialog on the given
 * FragmentManager.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.manager;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.View;

import com.crm.rhutils.utils.LogUtils;
import com.crm.rhutils.utils.SPUtils;
import com.crm.rhutils.view.tdialog.TDialog;
import com.crm.rhutils.view.tdialog.base.BindViewHolder;
import com.crm.rhutils.view.tdialog.listener.OnBindViewListener;
import com.crm.rhutils.view.tdialog.listener.OnViewClickListener;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SelvenixCoinActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.book.SharedPreferencesUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

public class BuyChapterManager {

    /**
     * Log tag used by every LogUtils.d call in this class.
     */
    private static final String TAG = "BuyChapterManager";


    /**
     * 弹框选择处理
     *
     * @param chapterId
     * @param price
     * @param callback
     */
    public static void showPayChapter(final Activity context, final FragmentManager fm, final String chapterId, final double price, final PayChapterCallback callback) {
        LogUtils.d(TAG, "showPayChapter() called with: context = [" + context + "], fm = [" + fm + "], chapterId = [" + chapterId + "], price = [" + price + "], callback = [" + callback + "]");
        // Auto-buy switch, false when never stored; showAutoBuyChapterTip is the only place in
        // this class that writes it, setting it to true.
        boolean save_selpay_swich = SharedPreferencesUtil.getInstance().getBoolean("SAVE_SELPAY_SWICH", false);
        // Cached coin balance, 0 when absent; this class only reads it and never changes it after
        // a purchase.
        final int selvenixMoney = SPUtils.getInstance().getInt("app_user_money", 0);
        if (save_selpay_swich) {//自动购买
            // int minus double is evaluated as a double. A balance of 10 and a price of 10 gives 0
            // and buys; a price of 10.5 gives -0.5 and opens the recharge prompt.
            if (selvenixMoney - price >= 0) {//余额充足

                requestBuyCoin(context, fm, chapterId, callback);
            } else {
                showBuyNoneCoinView(context, fm);
            }
            // Returning here keeps the confirmation dialog from also appearing once auto-buy has
            // already decided.
            return;
        }
        // Confirmation dialog. Nothing is requested until the sure button is pressed, and cancel
        // only dismisses it.
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.view_base_dialog)
                .setScreenWidthAspect(context, 0.8f)
                .setScreenHeightAspect(context, 0.3f)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(context, 0.85f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        bindViewHolder.setText(R.id.base_dialog_title, "提示");
                        // The price is concatenated as a double, so a whole price such as 5 shows
                        // as 5.0.
                        bindViewHolder.setText(R.id.dialog_defalt_content_tv, "当前所选章节需要付费" + price + "六迹币才能阅读，是否购买？");
                    }
                })
                .addOnClickListener(R.id.base_cancel_btn, R.id.base_sure_btn)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.base_cancel_btn:
                                tDialog.dismiss();
                                break;
                            case R.id.base_sure_btn:
                                tDialog.dismiss();
                                // selvenixMoney was captured when the dialog was built, so a balance
                                // change while it is open is not seen here.
                                if (selvenixMoney - price >= 0) {//余额充足
                                    requestBuyCoin(context, fm, chapterId, callback);
                                } else {
                                    showBuyNoneCoinView(context, fm);
                                }
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * 购买请求
     *
     * @param chapterId
     * @param callback
     */
    public static void requestBuyCoin(final Activity context, final FragmentManager fm, final String chapterId, final PayChapterCallback callback) {
        LogUtils.d(TAG, "requestBuyCoin() called with: chapterId = [" + chapterId + "], callback = [" + callback + "]");

        // Integer.parseInt throws NumberFormatException for a non-numeric chapterId, before any
        // request is made and without calling callback.
        BookManager.buychapter(Integer.parseInt(chapterId), new IHttpCallBack<BaseRes>() {
            @Override
            public void onSuccess(BaseRes baseRes) {
                // A null body is reported by toast only; callback is not notified in this branch.
                if (baseRes == null) {
                    ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                } else if (baseRes.getStatus() > 0) {//购买成功
                    ToastUtils.showSingleToast("购买成功");
                    // The switch is re-read when the response arrives, so a purchase made in
                    // auto-buy mode does not offer the tip again.
                    boolean save_selpay_swich = SharedPreferencesUtil.getInstance().getBoolean("SAVE_SELPAY_SWICH", false);
                    LogUtils.d(TAG, "requestBuyCoin() called with: save_selpay_swich = [" + save_selpay_swich + "], chapterId = [" + chapterId + "]");
                    if (!save_selpay_swich) {//非自动购买才显示提示
                        // The tip dialog is shown before callback.success, and both run on the
                        // same response.
                        showAutoBuyChapterTip(context, fm);
                    }

                    if (callback != null) {
                        callback.success(chapterId);
                    }
                } else {
                    if (callback != null) {
                        callback.fail();
                    }
                    ToastUtils.showSingleToast(baseRes.getStatus_msg());
                }

            }

            @Override
            public void onError(Throwable ex) {
                // Transport errors show a toast and then notify callback.fail.
                ToastUtils.showSingleToast("网络错误");
                if (callback != null) {
                    callback.fail();
                }
            }
        });
    }

    /**
     * 无币提示
     */
    public static void showBuyNoneCoinView(final Activity context, FragmentManager fm) {
        LogUtils.d(TAG, "showBuyNoneCoinView() called with: context = [" + context + "], fm = [" + fm + "]");
        // Recharge prompt. The sure button is relabelled in bindView, and only that button leaves
        // the current screen.
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.view_base_dialog)
                .setScreenWidthAspect(context, 0.8f)
                .setScreenHeightAspect(context, 0.3f)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(context, 0.85f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        bindViewHolder.setText(R.id.base_dialog_title, "提示");
                        bindViewHolder.setText(R.id.dialog_defalt_content_tv, "六迹币不足，是否需要充值？");
                        bindViewHolder.setText(R.id.base_sure_btn, "是");
                    }
                })
                .addOnClickListener(R.id.base_cancel_btn, R.id.base_sure_btn)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.base_cancel_btn:
                                tDialog.dismiss();
                                break;
                            case R.id.base_sure_btn:
                                tDialog.dismiss();
                                // Opens SelvenixCoinActivity from the passed Activity. No result
                                // is awaited, so nothing here retries the chapter purchase
                                // afterwards.
                                Intent intent = new Intent(context, SelvenixCoinActivity.class);
                                context.startActivity(intent);
                                break;
                        }
                    }
                })
                .create().show();
    }

    /**
     * 显示自动购买提示框view
     *
     * @param context
     * @param fm
     */
    public static void showAutoBuyChapterTip(Activity context, FragmentManager fm) {
        LogUtils.d(TAG, "showAutoBuyChapterTip: ");
        // Offered after a manual purchase. Confirming stores the switch that makes showPayChapter
        // skip its dialog on later calls.
        new TDialog.Builder(fm)
                .setLayoutRes(R.layout.view_base_dialog)
                .setScreenWidthAspect(context, 0.8f)
                .setScreenHeightAspect(context, 0.3f)
                .setGravity(Gravity.CENTER)
                .setScreenWidthAspect(context, 0.85f)
                .setOnBindViewListener(new OnBindViewListener() {
                    @Override
                    public void bindView(BindViewHolder bindViewHolder) {
                        bindViewHolder.setText(R.id.base_dialog_title, "提示");
                        bindViewHolder.setText(R.id.dialog_defalt_content_tv, "确定自动购买章节吗？");
                    }
                })
                .addOnClickListener(R.id.base_cancel_btn, R.id.base_sure_btn)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.base_cancel_btn:
                                tDialog.dismiss();
                                break;
                            case R.id.base_sure_btn:
                                tDialog.dismiss();
                                // Persisted as true; nothing in this class sets it back to false.
                                SharedPreferencesUtil.getInstance().putBoolean("SAVE_SELPAY_SWICH", true);
                                break;
                        }
                    }
                })
                .create().show();
    }


    /**
     * Outcome of requestBuyCoin. success echoes the chapter id string that was bought; fail
     * carries no reason, which goes to a toast instead.
     */
    public interface PayChapterCallback {
        void success(String chapterId);

        void fail();
    }
}
