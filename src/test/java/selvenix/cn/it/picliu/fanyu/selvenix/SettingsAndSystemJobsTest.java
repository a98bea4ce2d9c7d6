/*
 * Robolectric tests that drive the app's settings, feedback, about, recharge, push, deep-link and
 * connectivity entry points, then check both the screen and the records of the stub server. They
 * use `driver` and `SERVER` inherited from `JobsTest`, and its helpers (`fromMe`, `open`, `login`,
 * `signIn`, `row`) open screens. The assertions assume mobile 13800000002 is stub user 2 and
 * 13800000003 is stub user 3, so the order and coin checks depend on that seeded pairing.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.fy.sy.dataapi.ACache;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.AboutActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FeedbackActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SettingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.book.SharedPreferencesUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.wxapi.WXPayEntryActivity;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.popup;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.toast;

/** Jobs of the settings, the payment confirmations and the system entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingsAndSystemJobsTest extends JobsTest {

    @Test
    public void automaticChapterPurchaseIsSwitchedOnAndOff() {
        Activity settings = fromMe("13800000000", R.id.rl_setting, SettingActivity.class);
        ImageView toggle = (ImageView) settings.findViewById(R.id.iv_selfpay_switch);
        // The toggle's state is read only through the resource its drawable was created from, so a
        // toggle that starts on fails here.
        assertEquals(R.drawable.btn_close, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        assertEquals(R.drawable.btn_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        // The default of false makes the assertion fail if the click stored nothing.
        assertTrue(SharedPreferencesUtil.getInstance().getBoolean("SAVE_SELPAY_SWICH", false));
        // A fresh launch shows that the icon is restored from the stored preference and not only
        // from the old activity's memory.
        toggle = (ImageView) driver.launch(SettingActivity.class).findViewById(R.id.iv_selfpay_switch);
        assertEquals(R.drawable.btn_open, shadowOf(toggle.getDrawable()).getCreatedFromResId());
        toggle.performClick();
        // The default is true here, so only a stored false passes.
        assertFalse(SharedPreferencesUtil.getInstance().getBoolean("SAVE_SELPAY_SWICH", true));
    }

    @Test
    public void feedbackIsSentAndTheScreenCloses() {
        Activity feedback = open(fromMe("13800000003", R.id.rl_setting, SettingActivity.class).findViewById(R.id.rl_setting_faceback));
        assertEquals(FeedbackActivity.class, feedback.getClass());
        ((EditText) feedback.findViewById(R.id.et_feedback)).setText("  夜间模式再暗一点  ");
        feedback.findViewById(R.id.fl_feedback_upload1).performClick();
        assertTrue(driver.waitFor(() -> "您的意见已提交".equals(toast()), 5000));
        assertTrue(feedback.isFinishing());
        // The stub's request reader trims every parameter, so the stored content has no spaces
        // whether or not the app trims it.
        assertEquals("夜间模式再暗一点", SERVER.stub.records("suggests").get(0).get("Content").getAsString());
    }

    @Test
    public void feedbackPastedPastTheLimitIsCutToTheLimit() {
        Activity feedback = open(fromMe("13800000003", R.id.rl_setting, SettingActivity.class).findViewById(R.id.rl_setting_faceback));
        EditText box = (EditText) feedback.findViewById(R.id.et_feedback);
        ClipboardManager clipboard = (ClipboardManager) feedback.getSystemService(Context.CLIPBOARD_SERVICE);
        // `new char[2005]` is all '\0', so the replace yields 2005 copies of one character, five
        // past the limit.
        clipboard.setPrimaryClip(ClipData.newPlainText("feedback", new String(new char[2005]).replace('\0', '好')));
        // Pasting through the context menu sends the text through the box's input filters, as a
        // user paste would.
        box.onTextContextMenuItem(android.R.id.paste);
        assertEquals(2000, box.length());
        assertEquals("2000", ((TextView) feedback.findViewById(R.id.tv_feedback_length)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersion() {
        Activity about = open(fromMe("13800000000", R.id.rl_setting, SettingActivity.class).findViewById(R.id.rl_setting_about));
        assertEquals(AboutActivity.class, about.getClass());
        assertEquals("V" + StubServer.appVersion(), ((TextView) about.findViewById(R.id.tv_versioncode)).getText().toString());
    }

    /** Opens the recharge popup of the coin screen from the Me tab and pays 6 the given way. */
    private void rechargeSix(String mobile, int way) {
        // Every step runs against the stub: the coin screen, then the recharge popup, then the
        // amount row and the payment way.
        Activity coins = open(login(mobile, 4).findViewById(R.id.ll_my_message_selvenix_coin));
        coins.findViewById(R.id.tv_recharge_cash).performClick();
        android.view.View amounts = popup().getContentView();
        row(amounts, 1).performClick();
        amounts.findViewById(way).performClick();
    }

    @Test
    public void alipayPaymentIsConfirmedByTheServerAndCreditsTheCoins() {
        // Fixes the result status the payment SDK class reports for this test, so no real payment
        // screen is involved.
        PayTask.setResultStatusForTest("9000");
        rechargeSix("13800000002", R.id.lin_payby_ali);
        // Until `markPaid` runs, the stub answers `queryalipaytrade` with "订单未支付", so the app has
        // to query again before the success toast can appear.
        assertTrue(driver.waitFor(() -> SERVER.stub.calls().contains("queryalipaytrade"), 10000));
        // the answer the payment provider would have sent the server
        assertTrue(SERVER.stub.markPaid(SERVER.stub.lastOrder(2)));
        assertTrue(driver.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 15000));
        // 600 = 6 yuan × `COINS_PER_YUAN` (100), rounded by the stub when it creates the order and
        // credited by `markPaid`, on a balance that starts at 0.
        assertEquals(600, SERVER.stub.user(2).get("LiuJMoney").getAsInt());
    }

    @Test
    public void weChatPaymentIsConfirmedByTheServerAndCreditsTheCoins() {
        rechargeSix("13800000003", R.id.lin_payby_weixin);
        assertTrue(driver.waitFor(() -> SERVER.stub.lastOrder(3) != null, 5000));
        // The app must cache the order number under "orderno", since the later payment result has
        // to be matched to this order.
        assertEquals(SERVER.stub.lastOrder(3), ACache.get(RuntimeEnvironment.getApplication()).getAsString("orderno"));
        assertTrue(SERVER.stub.markPaid(SERVER.stub.lastOrder(3)));
        // The response that `WXPayEntryActivity` receives is supplied through the factory's test
        // hook; only `errCode` 0 is set on it.
        BaseResp paid = new BaseResp(5);
        paid.errCode = 0;
        WXAPIFactory.setResponseForTest(paid);
        Activity result = driver.launch(WXPayEntryActivity.class);
        assertTrue(driver.waitFor(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // The success path also shows a dialog with this title, and the entry activity finishes
        // itself.
        assertEquals("订单查询", shadowOf(AppDriver.latestDialog()).getTitle());
        assertTrue(result.isFinishing());
        assertEquals(600, SERVER.stub.user(3).get("LiuJMoney").getAsInt());
    }

    @Test
    public void pushOpensTheMainScreenOnTheShelf() {
        Intent main = signIn("13800000000");
        // The "jpush" extra with value "newsfragment" has to select page index 3 of the main
        // pager.
        Activity tabs = driver.launch(main.putExtra("jpush", "newsfragment"));
        assertEquals(3, ((ViewPager) tabs.findViewById(R.id.main_viewpage)).getCurrentItem());
    }

    @Test
    public void deepLinkShowsItsPartsInAToast() {
        Intent main = signIn("13800000000");
        driver.launch(main.setData(Uri.parse("selvenix://open.example:8080/book?name=jian&page=3")));
        String toast = ShadowToast.getTextOfLatestToast();
        // Passing `toast` as the message prints the whole text when any one of the parts is
        // missing.
        assertTrue(toast, toast.contains("scheme : selvenix") && toast.contains("host : open.example")
                && toast.contains("port : 8080") && toast.contains("path : /book") && toast.contains("name : jian")
                && toast.contains("page : 3"));
    }

    @Test
    public void aNetworkChangeOnAnOlderTabletWithoutMobileDataIsTakenQuietly() {
        ConnectivityManager connectivity = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no mobile network info, a lookup of the mobile type returns null, and the receiver
        // must cope with that.
        shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        int sdk = Build.VERSION.SDK_INT;
        // The SDK level is set to 19 by reflection so the branch for older devices runs.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 19);
        try {
            // The test passes if handling the broadcast throws nothing.
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            // Idling the main looper delivers the broadcast to its receivers before the SDK level
            // is restored.
            shadowOf(Looper.getMainLooper()).idle();
        } finally {
            // Restoring the SDK level in `finally` keeps the changed value from leaking into other
            // tests even when the broadcast throws.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }
}
