/*
 * Drives the account screens end to end through AppDriver, then checks both what the app shows
 * (started activities, toasts, finishing state, result codes, saved preferences) and what the stub
 * server recorded (user records and the list of actions called). Third-party sign-in is reached by
 * calling LoginActivity's PlatformActionListener callbacks directly, with a Platform whose private
 * db field is swapped by reflection. Helpers chain the screens: askCode goes from login to
 * register, resetPassword fills the forgotten-password form, and openAuthentic goes from the Me
 * tab to the verification form. Fixed mobile numbers pick seeded users, while addUser makes fresh
 * ones so that edits do not touch shared records.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.List;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.PlatformDb;
import cn.sharesdk.framework.ShareSDK;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.AuthenticActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ForgetPwdActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.InformationActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.LoginActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MainActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.OneStepAuthenticActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.RegisterActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SettingActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.base.BaseAppHelper;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.toast;

/** Account jobs: third-party sign-in, register, profile, password, log out, real name, agreement. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends JobsTest {

    /**
     * Linear scan that returns the first user record with that mobile, or null when none has it.
     */
    private JsonObject userWithMobile(String mobile) {
        for (JsonObject u : SERVER.stub.records("users")) {
            if (u.get("Mobile").getAsString().equals(mobile)) {
                return u;
            }
        }
        return null;
    }

    /** A platform as it answers once the user allowed the sign-in (the stand-in never does). */
    private static Platform authorised(String name) throws Exception {
        Platform p = ShareSDK.getPlatform(name);
        // Platform keeps the signed-in account in its private db field; replacing it makes the
        // platform report a fixed user id, name and token to the sign-in callback.
        Field db = Platform.class.getDeclaredField("db");
        db.setAccessible(true);
        db.set(p, new PlatformDb() {
            public String getUserId() {
                return "openid-7";
            }

            public String getUserName() {
                return "QQ书友";
            }

            public String getToken() {
                return "token-7";
            }
        });
        return p;
    }

    @Test
    public void qqSignInHandedToTheCallbackOpensTheTabs() throws Exception {
        Activity login = driver.launch(LoginActivity.class);
        ((PlatformActionListener) login).onComplete(authorised("QQ"), Platform.ACTION_USER_INFOR, new HashMap<String, Object>());
        assertNotNull(driver.waitForStart(MainActivity.class, 10));
        assertTrue(login.isFinishing());
        assertEquals(true, SPUtils.get(login, "islogin", false));
        // The result is ORed over all records, so it passes if any one record has this open id,
        // the platform's nickname and channel 2.
        boolean made = false;
        for (JsonObject u : SERVER.stub.records("users")) {
            made |= u.has("UID") && u.get("UID").getAsString().equals("openid-7") && u.get("NickName").getAsString().equals("QQ书友")
                    && u.get("Channel").getAsString().equals("2");
        }
        assertTrue(made);
    }

    @Test
    public void cancelledSignInStaysOnLogin() {
        Activity login = driver.launch(LoginActivity.class);
        ((PlatformActionListener) login).onCancel(ShareSDK.getPlatform("QQ"), Platform.ACTION_USER_INFOR);
        assertTrue(driver.toastSays("授权操作已取消"));
        assertNull(driver.nextStarted());
        assertFalse(login.isFinishing());
    }

    /**
     * Set by askCode, so tests that call it can go on from the same login screen; tests declaring
     * their own login local shadow it.
     */
    private Activity login;

    /** Login → register, where the phone number asks for a code. */
    private Activity askCode(String phone) {
        login = driver.launch(LoginActivity.class);
        Activity reg = driver.open(login.findViewById(R.id.tv_login_register), RegisterActivity.class);
        type(reg, R.id.et_register_input_phone, phone);
        // Tapping the countdown asks for a code, which sends the number to the server first.
        reg.findViewById(R.id.tv_count_down_time).performClick();
        return reg;
    }

    @Test
    public void registerWithPhoneCodeAndInviteCodeGoesOnToTheProfile() {
        Activity reg = askCode("13900000001");
        // Typing waits until the server has seen the mobile check, so the code request has gone
        // out before the form is sent.
        assertTrue(driver.waitFor(() -> SERVER.stub.calls().contains("ismobilereg"), 10000));
        type(reg, R.id.et_register_input_code, "1234");
        type(reg, R.id.et_register_input_pwd, "abcdef");
        type(reg, R.id.et_register_input_invite_code, "SX0002");
        reg.findViewById(R.id.fl_register_next).performClick();
        Intent info = driver.waitForStart(InformationActivity.class, 10);
        assertNotNull(info);
        // Defaults to true, so the assertion fails both when the extra is true and when it is
        // missing.
        assertFalse(info.getBooleanExtra("haveregister", true));
        assertTrue(reg.isFinishing());
        JsonObject u = userWithMobile("13900000001");
        assertEquals("abcdef", u.get("Pwd").getAsString());
        assertEquals("SX0002", u.get("RegInvitationCode").getAsString());
        // Registering with this invite code must leave user 2 with 50 points.
        assertEquals(50, SERVER.stub.user(2).get("Point").getAsInt());
        // Read as a Number and narrowed, so the check holds whether the preference was stored as
        // an int or a long.
        assertEquals(u.get("Id").getAsInt(), ((Number) SPUtils.get(reg, "userid", 0)).intValue());
    }

    @Test
    public void refusedAnswersShowTheServerMessage() {
        // The seeded number is taken, so the code request is refused and the server's message must
        // appear as the toast.
        askCode("13800000002");
        assertTrue(driver.toastSays("该手机号已注册"));

        // Reuses the login that askCode stored in the field.
        Activity forget = driver.open(login.findViewById(R.id.tv_login_forgetpwd), ForgetPwdActivity.class);
        type(forget, R.id.et_forgetpwd_input_phone, "13911112222");
        forget.findViewById(R.id.tv_forgetpwd_count_down_time).performClick();
        assertTrue(driver.toastSays("此手机号码未注册"));
    }

    @Test
    public void formsWithEmptyFieldsSendNothing() {
        // Only calls made after this point are checked, through the sublist taken from before.
        int before = SERVER.stub.calls().size();
        Activity login = driver.launch(LoginActivity.class);
        Activity reg = driver.open(login.findViewById(R.id.tv_login_register), RegisterActivity.class);
        type(reg, R.id.et_register_input_phone, "13900000009");
        type(reg, R.id.et_register_input_pwd, "abcdef");
        // The code field is left empty, so the register form must refuse locally.
        reg.findViewById(R.id.fl_register_next).performClick();
        assertTrue(driver.toastSays("验证码和密码不能为空"));

        Activity forget = driver.open(login.findViewById(R.id.tv_login_forgetpwd), ForgetPwdActivity.class);
        type(forget, R.id.et_forgetpwd_input_phone, "13800000003");
        type(forget, R.id.et_forgetpwd_input_code, "1234");
        // The new password is left empty this time.
        forget.findViewById(R.id.iv_forgetpwd_finsh_buton).performClick();
        assertTrue(driver.toastSays("验证码和密码不能为空"));
        // Gives any request that did slip out time to reach the server before the call list is
        // read.
        driver.settle(500);
        List<String> sent = SERVER.stub.calls().subList(before, SERVER.stub.calls().size());
        assertFalse(sent.contains("reg"));
        assertFalse(sent.contains("setpwd"));
    }

    /** Fills the login's forgotten-password form with a code and the new password, and sends it. */
    private Activity resetPassword(String mobile, String pwd) {
        Activity login = driver.launch(LoginActivity.class);
        Activity forget = driver.open(login.findViewById(R.id.tv_login_forgetpwd), ForgetPwdActivity.class);
        type(forget, R.id.et_forgetpwd_input_phone, mobile);
        type(forget, R.id.et_forgetpwd_input_code, "1234");
        type(forget, R.id.et_forgetpwd_input_pwd, pwd);
        forget.findViewById(R.id.iv_forgetpwd_finsh_buton).performClick();
        return forget;
    }

    @Test
    public void forgottenPasswordIsResetAndLoginShowsAgain() {
        // The sent form must lead back to the login screen, show the success toast, close the form
        // and store the new password on user 3.
        Activity forget = resetPassword("13800000003", "654321");
        assertNotNull(driver.waitForStart(LoginActivity.class, 10));
        assertEquals("密码重置成功", toast());
        assertTrue(forget.isFinishing());
        assertEquals("654321", SERVER.stub.user(3).get("Pwd").getAsString());
    }

    @Test
    public void aRefusedResetLeavesTheFormOpenForAnotherTry() {
        // Five characters is one short of the six the server accepts, so the reset is refused.
        Activity forget = resetPassword("13800000004", "12345");
        assertTrue(driver.toastSays("密码至少6位"));
        // No dialog may be left showing after the refusal, and the form stays open for another
        // try.
        assertFalse(AppDriver.latestDialog().isShowing());
        assertFalse(forget.isFinishing());
    }

    @Test
    public void profileEditedFromTheMeTabIsSavedAndShown() {
        // A fresh user, so the rename does not change records that other tests read.
        int id = SERVER.stub.addUser("13700000001", "123456");
        Activity tabs = login("13700000001", 4);
        TextView name = (TextView) tabs.findViewById(R.id.tv_my_messaage_name_fragment);
        // The Me tab first shows the default nickname that the server gives a new user.
        assertTrue(driver.waitFor(() -> "书友0001".equals(name.getText().toString()), 10000));
        Activity info = driver.open(tabs.findViewById(R.id.rl_mymessage_headimage), InformationActivity.class);
        TextView nick = (TextView) info.findViewById(R.id.et_information_input_nickname);
        assertTrue(driver.waitFor(() -> "书友0001".equals(nick.getText().toString()), 10000));
        nick.setText("改名书友");
        type(info, R.id.et_information_input_underwrite, "爱读书");
        info.findViewById(R.id.fl_feedback_upload_information).performClick();
        assertTrue(driver.toastSays("完成"));
        assertTrue(info.isFinishing());
        // 2500 is the result code that the profile screen finishes with after saving.
        assertEquals(2500, shadowOf(info).getResultCode());
        JsonObject me = SERVER.stub.user(id);
        assertEquals("改名书友", me.get("NickName").getAsString());
        assertEquals("爱读书", me.get("UnderWrite").getAsString());
        // back on the Me tab, which reloads
        shadowOf(tabs).receiveResult(new Intent(tabs, InformationActivity.class), 2500, null);
        assertTrue(driver.waitFor(() -> "改名书友".equals(name.getText().toString()), 10000));
    }

    @Test
    public void logoutFromSettingsEndsTheSession() {
        Activity tabs = login("13800000000", 4);
        // the play service is bound a second after the tabs show
        assertTrue(driver.waitFor(() -> BaseAppHelper.get().getPlayService() != null, 10000));
        Activity setting = driver.open(tabs.findViewById(R.id.rl_setting), SettingActivity.class);
        setting.findViewById(R.id.fl_feedback_upload).performClick();
        AlertDialog confirm = (AlertDialog) AppDriver.latestDialog();
        // Logging out waits for the confirm dialog, so its positive button is what ends the
        // session.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        driver.settle(300);
        assertTrue(setting.isFinishing());
        assertEquals(false, SPUtils.get(setting, "islogin", true));
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("Token", ""));
        // the login form shows again instead of forwarding
        Activity login = driver.launch(LoginActivity.class);
        // Drains every started activity; none may be the main screen, because a logged-out login
        // must not forward.
        for (Intent next; (next = driver.nextStarted()) != null; ) {
            assertFalse(next.getComponent().getClassName().equals(MainActivity.class.getName()));
        }
        assertFalse(login.isFinishing());
    }

    /** Me tab of an unverified user → verification notes → the form. */
    private Activity openAuthentic(String mobile) {
        Activity tabs = login(mobile, 4);
        TextView badge = (TextView) tabs.findViewById(R.id.tv_gotoauthentic);
        // Waits for the badge text shown to unverified users before opening the notes screen.
        assertTrue(driver.waitFor(() -> "去认证".equals(badge.getText().toString()), 10000));
        Activity step = driver.open(tabs.findViewById(R.id.ll_my_message_authentic), OneStepAuthenticActivity.class);
        return driver.open(step.findViewById(R.id.fl_feedback_upload), AuthenticActivity.class);
    }

    @Test
    public void realNameVerificationFromTheMeTab() {
        int id = SERVER.stub.addUser("13700000002", "123456");
        Activity auth = openAuthentic("13700000002");
        type(auth, R.id.et_authentic_name, "王小明");
        type(auth, R.id.et_authentic_IDcard, "11010519900307123X");
        auth.findViewById(R.id.fl_feedback_upload).performClick();
        assertTrue(driver.toastSays("您的身份信息我们知道啦~"));
        assertTrue(auth.isFinishing());
        // 2000 is the verification screen's success result code, and UserType 2 on the server
        // marks the user as verified.
        assertEquals(2000, shadowOf(auth).getResultCode());
        assertEquals(2, SERVER.stub.user(id).get("UserType").getAsInt());
        assertEquals("11010519900307123X", SERVER.stub.user(id).get("IDCard").getAsString());
    }

    @Test
    public void shortNameIsRefused() {
        Activity auth = openAuthentic("13800000005");
        // A one-character name must be refused by the form.
        type(auth, R.id.et_authentic_name, "王");
        auth.findViewById(R.id.fl_feedback_upload).performClick();
        assertTrue(driver.toastSays("请检查您的姓名"));
        assertFalse(auth.isFinishing());
        // User 5 keeps UserType 1, so nothing reached the server.
        assertEquals(1, SERVER.stub.user(5).get("UserType").getAsInt());
    }
}
