/*
 * Covers the jobs reached from the Me tab, each test logging in as one of several mobiles so their
 * points, coins and earnings start apart. Server state is prepared through the app's own managers
 * via as, which sends a request under another user's token before the login. Results are then read
 * back from the server's records through user and records, so each check compares what the screen
 * shows with what the server stored. toast and popup read the latest toast and popup, so a test
 * reads them right after the tap or wait that produced them.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.AdressActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CoinExchangeActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.EarnPointActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.EarningActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.IntegralMallActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LevelActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SelvenixCoinActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SignActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.RechargeRes;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.PayManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.popup;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.toast;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.IGNORED;

/** Jobs of the Me tab: sign-in, coins, earnings, level, points mall, address. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest extends JobsTest {

    /**
     * Today's date in the yyyy-MM-dd form that both the sign records and the sign call below use.
     */
    private static final String TODAY = new SimpleDateFormat("yyyy-MM-dd").format(new Date());

    /** Gives the user coins through a recharge order that the test itself marks paid. */
    private void coins(String mobile, int rmb) {
        // The callback does nothing; as waits on the server's rechargepay count instead of a
        // reply. rmb is the amount, and 2 is passed as given.
        as(mobile, "rechargepay", () -> PayManager.rechargepay(rmb, 2, new IHttpCallBack<RechargeRes>() {
            @Override
            public void onSuccess(RechargeRes res) {
            }

            @Override
            public void onError(Throwable ex) {
            }
        }));
        // addUser here yields the id of the user with this mobile, lastOrder gives that user's
        // newest order, and markPaid must succeed before any coins are credited.
        assertTrue(SERVER.stub.markPaid(SERVER.stub.lastOrder(SERVER.stub.addUser(mobile, ""))));
    }

    /**
     * The user record is read again on every call, so reads taken before and after an action show
     * the server-side change.
     */
    private static int user(String mobile, String field) {
        return SERVER.stub.user(SERVER.stub.addUser(mobile, "")).get(field).getAsInt();
    }

    @Test
    public void signingInTodayEarnsPoints() {
        Activity sign = fromMe("13800000005", R.id.tv_my_message_register, SignActivity.class);
        // Points are read after the screen opens but before the tap, so the difference comes from
        // the tap alone.
        int points = user("13800000005", "Point");
        sign.findViewById(R.id.iv_singo).performClick();
        // The toast starts with +5, and the record grows by exactly 5; for example, 20 becomes 25.
        assertTrue(driver.waitFor(() -> toast() != null && toast().startsWith("+5"), 5000));
        assertEquals(points + 5, user("13800000005", "Point"));
        boolean today = false;
        for (JsonObject s : SERVER.stub.records("signs")) {
            // The |= keeps today true once any sign record's JSON text holds today's date.
            today |= s.toString().contains(TODAY);
        }
        assertTrue(today);
    }

    @Test
    public void aMissedDayOfTheLastWeekIsMadeUpWithAFreeMakeUp() {
        Activity sign = open(login("13800000004", 4).findViewById(R.id.tv_my_message_register));
        // Yesterday is now minus 86400000 ms, one day, in the same form the calendar uses as its
        // view tags.
        String yesterday = new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - 86400000L));
        String before = ((TextView) sign.findViewById(R.id.surplus_count)).getText().toString();
        sign.findViewById(R.id.signcalendar).findViewWithTag(yesterday).performClick();
        assertTrue(driver.waitFor(() -> toast() != null && toast().startsWith("+"), 5000));
        String after = ((TextView) sign.findViewById(R.id.surplus_count)).getText().toString();
        // Only the label's digits are compared, so its wording does not matter. One make-up uses
        // one, for example 3 becomes 2.
        assertEquals(Integer.parseInt(before.replaceAll("\\D", "")) - 1, Integer.parseInt(after.replaceAll("\\D", "")));
        assertTrue(SERVER.stub.records("signs").toString().contains(yesterday));
    }

    @Test
    public void rechargeByAlipayCreatesAnOrderThatStaysUnpaid() {
        Activity coins = fromMe("13800000000", R.id.ll_my_message_selvenix_coin, SelvenixCoinActivity.class);
        // The mobile ending 00 starts with no coins.
        assertEquals("0", ((TextView) coins.findViewById(R.id.tv_coin_totalmoney)).getText().toString());
        coins.findViewById(R.id.tv_recharge_cash).performClick();
        View amounts = popup().getContentView();
        // Row 1 of the amount list in the popup is taken; the order below shows it is 6.
        row(amounts, 1).performClick();
        amounts.findViewById(R.id.lin_payby_ali).performClick();
        // The payment step ends with this failure toast, but the order has already been created on
        // the server.
        assertTrue(driver.waitFor(() -> "支付失败".equals(toast()), 5000));
        List<JsonObject> orders = SERVER.stub.records("orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(6, order.get("Rmb").getAsInt());
        assertEquals(2, order.get("PayType").getAsInt());
        assertEquals(0, order.get("Paid").getAsInt());
        // The coins stay at 0 because the order is never marked paid.
        assertEquals(0, user("13800000000", "LiuJMoney"));
    }

    @Test
    public void earningsAreShownAndWithdrawnToAlipay() {
        // The mobile ending 05 buys coins and rewards book 4 with 60. The withdrawal below shows
        // the reward reaching user 3, whose earnings screen then shows 60.0.
        coins("13800000005", 1);
        as("13800000005", "rewardbook", () -> PayManager.rewardbook(4, 60, IGNORED));
        Activity earning = fromMe("13800000003", R.id.rl_myearnings, EarningActivity.class);
        TextView total = (TextView) earning.findViewById(R.id.tv_reward_totalmoney);
        assertEquals("60.0", total.getText().toString());
        earning.findViewById(R.id.tv_earning_cash).performClick();
        popup().getContentView().findViewById(R.id.lin_payby_ali).performClick();
        // popup is read again because the form fields appear in the latest popup after the Alipay
        // choice.
        driver.waitFor(() -> popup().getContentView().findViewById(R.id.et_input_realname) != null, 5000);
        View form = popup().getContentView();
        ((EditText) form.findViewById(R.id.et_input_realname)).setText("林月");
        ((EditText) form.findViewById(R.id.et_input_aliaccoun)).setText("lin@example.com");
        form.findViewById(R.id.lin_payby_confirm).performClick();
        assertTrue(driver.waitFor(() -> "已提交审核".equals(toast()), 5000));
        // The shown total drops to 0 once the form is submitted, and the whole 60 goes into one
        // withdrawal for user 3.
        assertEquals("0", total.getText().toString());
        JsonObject withdrawal = SERVER.stub.records("withdrawals").get(0);
        assertEquals(3, withdrawal.get("User_Id").getAsInt());
        assertEquals(60, withdrawal.get("Money").getAsInt());
        // The account typed in the form is saved to the user record.
        assertEquals("lin@example.com", SERVER.stub.user(3).get("Alipayno").getAsString());
    }

    @Test
    public void withdrawalBelowTheMinimumIsRefused() {
        Activity earning = open(login("13800000004", 4).findViewById(R.id.rl_myearnings));
        // The count is taken before the tap; an unchanged count afterwards shows the refusal
        // happens in the app with no request sent.
        int asked = SERVER.calls("getwithdrawalipay");
        earning.findViewById(R.id.tv_earning_cash).performClick();
        driver.settle(500);
        assertEquals("收入大于 50.00 人民币才能提现", toast());
        assertEquals(asked, SERVER.calls("getwithdrawalipay"));
    }

    @Test
    public void levelShowsThePointsToTheNextLevel() {
        Activity level = fromMe("13800000002", R.id.rl_level, LevelActivity.class);
        // The mobile ending 02 is 80 points short of the next level.
        assertEquals("还差80积分升级", ((TextView) level.findViewById(R.id.tv_level_count)).getText().toString());
    }

    @Test
    public void pointsMallShowsMyPointsAndTheGoods() {
        // A sign as this user today gives 5 points, which row 1 of the points mall then shows.
        as("13800000003", "sign", () -> MainManager.sign(TODAY, IGNORED));
        Activity mall = fromMe("13800000003", R.id.rl_integralmall, IntegralMallActivity.class);
        assertEquals("5", ((TextView) row(mall.getWindow().getDecorView(), 1).findViewById(R.id.tv_integral_mall_point)).getText().toString());
        // Row 3 is the first goods row, here a bookmark product.
        View goods = row(mall.getWindow().getDecorView(), 3);
        assertTrue(AppDriver.texts(goods).toString(), AppDriver.texts(goods).contains("Selvenix定制书签"));
        assertTrue(SERVER.stub.calls().contains("getgoodslist"));
    }

    @Test
    public void aMallBannerOpensTheBookItNamesWithItsTitle() {
        Activity mall = fromMe("13800000000", R.id.rl_integralmall, IntegralMallActivity.class);
        View head = row(mall.getWindow().getDecorView(), 0);
        List<View> banners = new ArrayList<>();
        // Head row 0 holds the banners; at least two must be present.
        assertTrue(driver.until(() -> AppDriver.collect(head, R.id.banner_image, banners).size() >= 2));
        Intent detail = null;
        for (View b : banners) {
            b.performClick();
            Intent next = driver.nextStarted();
            // The last non-null start is kept, so a banner that starts nothing does not clear the
            // detail intent already found.
            detail = next != null ? next : detail;
        }
        // its param holds the book's id and its name: {"book_id":"2","bookname":"长安小吏"}
        assertEquals(BookDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The id is a string in the param but arrives as an int extra.
        assertEquals(2, detail.getIntExtra("book_id", 0));
        assertEquals("长安小吏", detail.getStringExtra("bookname"));
    }

    @Test
    public void coinsAreConvertedIntoPoints() {
        // Coins from 1 rmb, then a 100-coin exchange, leave 0 coins, so here 1 rmb buys exactly
        // 100 coins, which turn into 100 points.
        coins("13800000004", 1);
        int points = user("13800000004", "Point");
        Activity mall = fromMe("13800000004", R.id.rl_integralmall, IntegralMallActivity.class);
        // Row 2 holds the coin-exchange entries, and its 100 entry opens CoinExchangeActivity.
        Activity exchange = open(row(mall.getWindow().getDecorView(), 2).findViewById(R.id.ll_selvenix_coin_100));
        assertEquals(CoinExchangeActivity.class, exchange.getClass());
        exchange.findViewById(R.id.tv_exchange).performClick();
        assertTrue(driver.waitFor(() -> "兑换成功".equals(toast()), 5000));
        assertEquals(0, user("13800000004", "LiuJMoney"));
        assertEquals(points + 100, user("13800000004", "Point"));
    }

    @Test
    public void aClearedQuantityExchangesNothing() {
        Activity mall = fromMe("13800000000", R.id.rl_integralmall, IntegralMallActivity.class);
        Activity exchange = open(row(mall.getWindow().getDecorView(), 2).findViewById(R.id.ll_selvenix_coin_100));
        int asked = SERVER.calls("liujmoneytopoint");
        // Clearing the quantity must stop the exchange in the app: the screen stays open and the
        // liujmoneytopoint count does not move.
        type(exchange, R.id.et_input_cointcount, "");
        exchange.findViewById(R.id.tv_exchange).performClick();
        driver.settle(300);
        assertFalse(exchange.isFinishing());
        assertEquals(asked, SERVER.calls("liujmoneytopoint"));
    }

    @Test
    public void tooFewCoinsLeadToTheRechargeScreenInsteadOfAnExchange() {
        Activity mall = fromMe("13800000000", R.id.rl_integralmall, IntegralMallActivity.class);
        // This user has no coins, so the 1000 entry shows a refusal popup instead of sending a
        // request.
        Activity exchange = open(row(mall.getWindow().getDecorView(), 2).findViewById(R.id.ll_selvenix_coin_1000));
        exchange.findViewById(R.id.tv_exchange).performClick();
        View refusal = popup().getContentView();
        assertEquals("您的六迹币不足", ((TextView) refusal.findViewById(R.id.tv_error)).getText().toString());
        assertFalse(SERVER.stub.calls().contains("liujmoneytopoint"));
        // The refusal's button leads to the coin screen.
        assertEquals(SelvenixCoinActivity.class, open(refusal.findViewById(R.id.fl_feedback_upload)).getClass());
    }

    @Test
    public void tooFewPointsShowTheShortfallAndLeadToTheTasks() {
        Activity mall = fromMe("13800000000", R.id.rl_integralmall, IntegralMallActivity.class);
        Activity product = open(row(mall.getWindow().getDecorView(), 3));
        product.findViewById(R.id.tv_exchange).performClick();
        // popup returns the newest popup, so this confirm button is in the popup opened by
        // tv_exchange, and the refusal read next is newer still.
        popup().getContentView().findViewById(R.id.tv_exchange_rightnow).performClick();
        View refusal = popup().getContentView();
        assertTrue(AppDriver.texts(refusal).containsAll(Arrays.asList("您的积分不足", "去赚积分")));
        assertFalse(SERVER.stub.calls().contains("buygoods"));
        // The refusal's button leads to the tasks that earn points.
        assertEquals(EarnPointActivity.class, open(refusal.findViewById(R.id.fl_feedback_upload)).getClass());
    }

    @Test
    public void tasksThatEarnPointsAreListed() {
        Activity mall = fromMe("13800000000", R.id.rl_integralmall, IntegralMallActivity.class);
        Activity tasks = open(row(mall.getWindow().getDecorView(), 1).findViewById(R.id.ll_integral_mall_earn));
        assertEquals(EarnPointActivity.class, tasks.getClass());
        sees(tasks, "每日签到", "每日阅读");
    }

    @Test
    public void shippingAddressIsSavedFromTheSettings() {
        Activity settings = open(login("13800000003", 4).findViewById(R.id.rl_setting));
        Activity address = open(settings.findViewById(R.id.rl_setting_adress));
        assertEquals(AdressActivity.class, address.getClass());
        address.findViewById(R.id.lin_area_selecet).performClick();
        // The area picker dialog is confirmed with whatever it starts on; the Province checked
        // below comes from that choice.
        AppDriver.tap(AppDriver.latestDialog().getWindow().getDecorView(), "确定");
        ((EditText) address.findViewById(R.id.et_adress_name)).setText("听雨");
        ((EditText) address.findViewById(R.id.et_adress_tel)).setText("13800000003");
        ((EditText) address.findViewById(R.id.et_adress_detailadress)).setText("长安街1号");
        address.findViewById(R.id.fl_feedback_upload).performClick();
        assertTrue(driver.waitFor(() -> "添加地址成功".equals(toast()), 5000));
        // The screen hands back result code 2000 and an address text ending with the detail, name
        // and phone, joined by spaces.
        assertEquals(2000, shadowOf(address).getResultCode());
        assertTrue(shadowOf(address).getResultIntent().getStringExtra("address").endsWith("长安街1号 听雨 13800000003"));
        List<JsonObject> addresses = SERVER.stub.records("addresses");
        // The newest address record is the last one in the list.
        JsonObject saved = addresses.get(addresses.size() - 1);
        assertEquals("长安街1号", saved.get("Address").getAsString());
        assertEquals("北京市", saved.get("Province").getAsString());
    }

    @Test
    public void incompleteAddressIsNotSaved() {
        Activity address = open(open(login("13800000004", 4).findViewById(R.id.rl_setting)).findViewById(R.id.rl_setting_adress));
        ((EditText) address.findViewById(R.id.et_adress_name)).setText("星河");
        address.findViewById(R.id.fl_feedback_upload).performClick();
        // Only the name is filled. The toast is read with no wait, so the check runs in the app at
        // the tap, and the screen stays open.
        assertEquals("请完善您的信息", toast());
        assertFalse(address.isFinishing());
    }
}
