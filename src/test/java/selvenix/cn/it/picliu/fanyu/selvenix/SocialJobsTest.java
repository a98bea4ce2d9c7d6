/*
 * Covers the message centre, comments and replies, likes of one's works, fans and follows, user
 * pages and the customer-service entry. Most tests set up data with a manager call passed to
 * as(...), then sign in as the receiving user and open the matching screen from the Me tab with
 * fromMe or login. replyInPopup and lastComment share the comment path: a reply button opens a
 * popup, the text is sent, and the stub's newest comments record is read back to check its
 * content, parent and author. Refresh tests drag the SmartRefresh view and count the stub's calls,
 * so each pull is seen reaching the server even when it is refused.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.BookDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CommentActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FabulousActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MyFansActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MyNoticeActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ReplyActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.UserInfoActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.MainManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.NewsManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.popup;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.toast;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.IGNORED;

/** Jobs of messages, fans, follows and user pages. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest extends JobsTest {

    /** Writes into the reply popup the screen opened and sends it. */
    private void replyInPopup(String text) {
        // Takes the popup the driver sees now, so the caller must already have clicked a reply
        // button.
        PopupWindow popup = popup();
        ((EditText) popup.getContentView().findViewById(R.id.et_bookdetail_write_comment)).setText(text);
        popup.getContentView().findViewById(R.id.iv_book_detail_send).performClick();
        // The wait's result is not asserted; callers check the stored comment instead.
        driver.waitFor(() -> "评论成功".equals(toast()), 5000);
    }

    private static JsonObject lastComment() {
        List<JsonObject> comments = SERVER.stub.records("comments");
        // The newest record is the last in the list; an empty list makes get(-1) throw
        // IndexOutOfBoundsException.
        return comments.get(comments.size() - 1);
    }

    @Test
    public void messageCentreCountsTheCommentsOnMyWorks() {
        // The comment on book 5 uses 0 as the second argument, where the reply tests pass a parent
        // comment id.
        as("13800000005", "commentbook", () -> BookManager.commentbook(5, 0, "好看", IGNORED));
        Activity notice = fromMe("13800000002", R.id.rl_mynews, MyNoticeActivity.class);
        assertTrue(SERVER.stub.calls().contains("getsyspushmsglist"));
        // The shown text doubles as the failure message, so a mismatch prints what the screen
        // held; it must report 1 comment and 0 replies.
        assertTrue(shown(notice), shown(notice).contains("1, 评论, 0, 回复"));
    }

    @Test
    public void commentsOnMyWorksAreListedAndAnswered() {
        as("13800000005", "commentbook", () -> BookManager.commentbook(1, 0, "写得真好", IGNORED));
        // The comment's id is kept so the reply's ParentId can be compared with it.
        int commentId = lastComment().get("Id").getAsInt();
        // Row 0 of the message centre leads to the comments list.
        Activity comments = open(row(fromMe("13800000002", R.id.rl_mynews, MyNoticeActivity.class).getWindow().getDecorView(), 0));
        assertEquals(CommentActivity.class, comments.getClass());
        sees(comments, "写得真好");
        row(comments.getWindow().getDecorView(), 0).findViewById(R.id.lin_comment_replay).performClick();
        replyInPopup("谢谢支持");
        JsonObject reply = lastComment();
        assertEquals("谢谢支持", reply.get("ReplyContent").getAsString());
        assertEquals(commentId, reply.get("ParentId").getAsInt());
        // The reply must point at that comment and carry User_Id 2 as its author.
        assertEquals(2, reply.get("User_Id").getAsInt());
    }

    @Test
    public void repliesToMyCommentsAreListedAndAnswered() {
        as("13800000000", "commentbook", () -> BookManager.commentbook(2, 0, "求更新", IGNORED));
        int mine = lastComment().get("Id").getAsInt();
        // The second comment passes mine as its second argument, making it an answer to the first.
        as("13800000003", "commentbook", () -> BookManager.commentbook(2, mine, "明天就更", IGNORED));
        int theirs = lastComment().get("Id").getAsInt();
        // Row 1 of the message centre leads to the replies list.
        Activity replies = open(row(fromMe("13800000000", R.id.rl_mynews, MyNoticeActivity.class).getWindow().getDecorView(), 1));
        assertEquals(ReplyActivity.class, replies.getClass());
        sees(replies, "明天就更");
        row(replies.getWindow().getDecorView(), 0).findViewById(R.id.lin_comment_replay).performClick();
        replyInPopup("好的");
        // The new answer's parent is the other user's reply, not the first comment.
        assertEquals(theirs, lastComment().get("ParentId").getAsInt());
        assertEquals("好的", lastComment().get("ReplyContent").getAsString());
    }

    @Test
    public void likesOfMyWorksAreListedAndLeadToTheBook() {
        as("13800000005", "thumbsupbook", () -> MainManager.thumbsupbook(2, 1, IGNORED));
        // Row 2 of the message centre leads to the likes list.
        Activity likes = open(row(fromMe("13800000003", R.id.rl_mynews, MyNoticeActivity.class).getWindow().getDecorView(), 2));
        assertEquals(FabulousActivity.class, likes.getClass());
        sees(likes, "听雨");
        row(likes.getWindow().getDecorView(), 0).performClick();
        Intent book = driver.nextStarted();
        assertEquals(BookDetailActivity.class.getName(), book.getComponent().getClassName());
        // The liked book's id, 2, must reach the detail screen as book_id.
        assertEquals(2, book.getIntExtra("book_id", 0));
    }

    @Test
    public void likesOfMyWorksRefreshAgainAfterARefusedRefresh() {
        as("13800000005", "thumbsupbook", () -> MainManager.thumbsupbook(2, 1, IGNORED));
        Activity likes = open(row(fromMe("13800000003", R.id.rl_mynews, MyNoticeActivity.class).getWindow().getDecorView(), 2));
        sees(likes, "听雨");
        View list = likes.findViewById(R.id.smart_refresh_comment);
        // the session ends, so the refresh is refused; after signing in again a pull asks again
        SERVER.stub.expireTokens();
        // Counts are compared against before, so calls made while opening the screen are left out.
        int before = SERVER.calls("getthumbsupmyworkslist");
        AppDriver.drag(list, 400);
        assertTrue(driver.waitFor(() -> SERVER.calls("getthumbsupmyworkslist") == before + 1, 10000));
        // Settling lets the refused refresh finish before signing in again.
        driver.settle(300);
        signIn("13800000003");
        AppDriver.drag(list, 400);
        // A second call after signing in shows the list still asks after the refused refresh.
        assertTrue(driver.waitFor(() -> SERVER.calls("getthumbsupmyworkslist") == before + 2, 10000));
        sees(likes, "听雨");
    }

    @Test
    public void myFansAreListedAndFollowedBack() {
        as("13800000005", "focususer", () -> NewsManager.focususer(4, 1, IGNORED));
        Activity fans = fromMe("13800000004", R.id.ll_fans, MyFansActivity.class);
        sees(fans, "听雨", "关注了你");
        row(fans.getWindow().getDecorView(), 0).findViewById(R.id.iv_attention).performClick();
        driver.waitFor(() -> "关注啦".equals(toast()), 5000);
        sees(fans, "已和你互相关注");
        boolean back = false;
        for (JsonObject f : SERVER.stub.records("follows")) {
            // back is OR-ed over every follow record, so one record from user 4 to user 5 is
            // enough.
            back |= f.get("User_Id").getAsInt() == 4 && f.get("To").getAsInt() == 5;
        }
        assertTrue(back);
    }

    @Test
    public void myFansListIsReloadedByPullingDown() {
        as("13800000004", "focususer", () -> NewsManager.focususer(2, 1, IGNORED));
        Activity fans = fromMe("13800000002", R.id.ll_fans, MyFansActivity.class);
        sees(fans, "星河旅人");
        // another user follows while the list is open; the app's own login stays
        String token = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getString("Token", null);
        as("13800000003", "focususer", () -> NewsManager.focususer(2, 1, IGNORED));
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit().putString("Token", token).commit();
        // A downward drag of 380 starts the refresh that must bring in the new fan.
        AppDriver.drag(fans.findViewById(R.id.smart_refresh_comment), 380);
        sees(fans, "林间月");
        // Two fans now: the ones signed in as 13800000004 and 13800000003 both followed user 2.
        assertEquals(2, list(fans.getWindow().getDecorView()).getAdapter().getItemCount());
        // the refresh ends: the list is back in its place
        View content = fans.findViewById(R.id.myrecycer_layout_comment);
        // until polls until the list content is back at translation 0 after the refresh.
        assertTrue(driver.until(() -> content.getTranslationY() == 0));
    }

    @Test
    public void whomIFollowIsListedAndLeadsToTheirPage() {
        as("13800000000", "focususer", () -> NewsManager.focususer(3, 1, IGNORED));
        Activity follows = open(login("13800000000", 4).findViewById(R.id.ll_attention));
        sees(follows, "林间月");
        Activity page = open(row(follows.getWindow().getDecorView(), 0).findViewById(R.id.ll_attention_main));
        assertEquals(UserInfoActivity.class, page.getClass());
        sees(page, "林间月");
        // The followed user's id, 3, must reach the page as userid.
        assertEquals(3, page.getIntent().getIntExtra("userid", 0));
    }

    @Test
    public void myOwnPageShowsProfileAndBooks() {
        Activity page = fromMe("13800000002", R.id.rl_person_information, UserInfoActivity.class);
        sees(page, "云中墨", "以笔为剑，写尽江湖。");
        // the books tab holds the user's three books (its pager may get no height on the small test screen)
        assertTrue(driver.waitFor(() -> list(page.findViewById(R.id.vp)).getAdapter().getItemCount() == 3, 10000));
    }

    @Test
    public void customerServiceOpensQqChatOrSaysItIsMissing() {
        Activity notice = fromMe("13800000000", R.id.rl_mynews, MyNoticeActivity.class);
        row(notice.getWindow().getDecorView(), 4).performClick();
        // Row 4 is customer service; with no QQ package installed it only shows this toast.
        assertEquals("本机未安装QQ应用", toast());
        PackageInfo qq = new PackageInfo();
        qq.packageName = "com.tencent.mobileqq";
        qq.applicationInfo = new android.content.pm.ApplicationInfo();
        qq.applicationInfo.packageName = qq.packageName;
        // Registering a package under the QQ package name in the shadow package manager makes the
        // app see QQ as installed.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(qq);
        row(notice.getWindow().getDecorView(), 4).performClick();
        Intent chat = driver.nextStarted();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertTrue(chat.getDataString().startsWith("mqqwpa://im/chat"));
    }
}
