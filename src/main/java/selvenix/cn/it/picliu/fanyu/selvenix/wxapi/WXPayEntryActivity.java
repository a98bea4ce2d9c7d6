/*
 * Receives WeChat payment results and checks the order with the server before closing. onCreate
 * and onNewIntent pass the intent to the WeChat API, which calls back onResp. For responses of
 * type 5, code 0 reads the cached order number and starts queryOrderStatus, while -1 and -2 show a
 * toast and finish. queryOrderStatus polls the server through PayManager and retries after a
 * two-second pause, sharing the count field between its success and error callbacks.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.wxapi;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.fy.sy.dataapi.ACache;
import com.lzy.okgo.cache.CacheMode;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import java.io.IOException;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.PayManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

	private IWXAPI api;
	Context context;
	ProgressDialog dialog;
	int count = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.wxpayresult);

        api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        api.handleIntent(getIntent(), this);
		context=this;
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Storing the new intent keeps getIntent in step with the one just handled.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		if (resp.getType() == 5) {
			// Codes other than the three handled ones do nothing, and the activity stays open.
			switch (resp.errCode){
				case 0:
					String orderno = ACache.get(WXPayEntryActivity.this).getAsString("orderno");
					dialog=ProgressDialog.show(WXPayEntryActivity.this,"订单查询","正在查询支付状态");
					queryOrderStatus(orderno);
					break;
				case -1:
					ToastUtils.showSingleToast(resp.errStr);
					finish();
					break;
				case -2:
					ToastUtils.showSingleToast("您取消了支付");
					finish();
					break;
			}
		}
	}
	public void queryOrderStatus(final String orderno) {
		try {
			PayManager.queryalipaytrade(false, CacheMode.NO_CACHE,orderno,new IHttpCallBack<BaseRes>() {
				@Override
				public void onSuccess(BaseRes baseRes) {
					if (baseRes==null){
						ToastUtils.showSingleToast("网络连接失败！错误代码：-1");
						WXPayEntryActivity.this.finish();
					}else{
						// count++ compares the old value, so a status other than 1 is queried
						// again until the counter reaches 3. Starting from 0, at most four queries
						// run, and on the last one any status above 0 is still reported as paid.
						if (count++ >= 3||baseRes.getStatus()==1){
							if(baseRes.getStatus()>0){
								ToastUtils.showSingleToast("支付成功");
								WXPayEntryActivity.this.finish();
							}else {
								ToastUtils.showSingleToast("订单状态查询失败，请查看平台币金额变化，如未到账，请与我们联系");
								WXPayEntryActivity.this.finish();
							}
						}else{
							try {
								Thread.sleep(2000);
								queryOrderStatus(orderno);
							} catch (InterruptedException e) {
							}
						}
					}
				}

				@Override
				public void onError(Throwable ex) {
					// Errors use the same counter as the status retries, so mixed failures also
					// stop once it passes 3, and then the same advice toast is shown.
					if (count++ < 3){
						try {
							Thread.sleep(2000);
							queryOrderStatus(orderno);
						} catch (InterruptedException e) {
						}
					}else{
						ToastUtils.showSingleToast("订单状态查询失败，请查看平台币金额变化，如未到账，请与我们联系");
						WXPayEntryActivity.this.finish();
					}
				}
			});
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
