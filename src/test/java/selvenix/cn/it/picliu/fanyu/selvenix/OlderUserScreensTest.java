/*
 * Drives the older version's secondary screens under Robolectric against a fresh stub server per
 * test, launching each screen directly with the extras its caller would put in the Intent. Most
 * tests first seed server state through the app's own manager calls while signed in as one user.
 * They wait until the server records that state, then sign in as another user and check what the
 * screen shows and which requests it sends. The saved token decides whose account every request
 * acts for, so each seeding step and each viewing step needs the right login (or likeAs) before
 * it. The helpers share one pattern: act, then poll the UI or the server's records with a 10000 ms
 * limit.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.google.gson.JsonObject;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.AllRelevantEventsActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CartoonDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CommentListActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.DebrisDetialActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.EditeActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FriendsPageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MyAttentionActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MyFavoriteActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MyHaveSendActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MyMessageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.NewsActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.PartEventsContentActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ThumbListActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.VersionActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.CreatWorksManager;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.DiscoverManager;
import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static selvenix.cn.it.picliu.fanyu.selvenix.AppDriver.IGNORED;

/**
 * The older version's message, follow, favourite, works, profile, draft, about and era screens. None of
 * them is reached by a tap from activity.LauncherActivity: each opens with the Intent its caller builds.
 */
@RunWith(RobolectricTestRunner.class)
public class OlderUserScreensTest {

    private final AppDriver driver = new AppDriver();

    @Rule
    public final AppDriver.Server server = new AppDriver.Server();

    /** Logs in on the login screen as the given user (password 123456). */
    private void login(String mobile) {
        // driver.login gives null when the sign-in does not complete; failing here stops the test
        // before later steps run under the previous user's token.
        assertNotNull(driver.login(mobile, "123456"));
    }

    /**
     * Extras are read in pairs, key then value, so an odd count throws at extras[i + 1]. Every
     * value is put as a String, which is why screens that need int or boolean extras are launched
     * with hand-built intents instead.
     */
    private Activity open(Class<? extends Activity> cls, String... extras) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), cls);
        for (int i = 0; i < extras.length; i += 2) {
            intent.putExtra(extras[i], extras[i + 1]);
        }
        return driver.launch(intent);
    }

    /** Waits until the list shows rows and returns the texts of its rows. */
    private String rows(AbsListView list) {
        // Only rows attached as child views count, so the returned text covers the rows laid out
        // on screen, not every adapter item. An empty list fails the wait instead of returning
        // "[]".
        assertTrue(driver.waitFor(() -> list.getChildCount() > 0, 10000));
        return AppDriver.texts(list).toString();
    }

    /** The stand-in's state changes once the app's request is answered. */
    private void await(java.util.function.BooleanSupplier state) {
        // A timeout means the request never reached the server or its answer never reached the
        // view being watched.
        assertTrue(driver.waitFor(state, 10000));
    }

    /** Likes the work as the user (registered if new) through the app's own call, before any login here. */
    private void likeAs(String mobile, int work) {
        // addUser returns the new user's id, which the final wait matches against. Writing "Token"
        // straight into the default preferences makes the manager call act as this user without
        // the login screen. It overwrites any earlier token, so a test must log in again before
        // viewing as someone else.
        int user = server.stub.addUser(mobile, "123456");
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication())
                .edit().putString("Token", server.stub.tokenFor(mobile)).commit();
        // With the callback IGNORED, completion is detected only by polling the server for a
        // "likes" record of kind "w" on this work by this user.
        DiscoverManager.thumbsup(work, 1, IGNORED);
        await(() -> server.has("likes", "Kind", "w", "Target", work, "User_Id", user));
    }

    /** Pulls the list up from its last row, as a finger does to load the next page. */
    private void pullUp(AbsListView list) {
        // Jumps to the last adapter row, then scrolls by whole list heights, at most 20 times,
        // while the list can still move down. The final drag of -180 on the parent is an upward
        // pull on the container that wraps the list, which is what asks for the next page.
        list.setSelection(list.getCount() - 1);
        for (int i = 0; i < 20 && list.canScrollVertically(1); i++) {
            list.scrollListBy(list.getHeight());
            driver.settle(50);
        }
        AppDriver.drag((View) list.getParent(), -180);
    }

    /** Long-press, tick the first row and delete, as the three message lists do. */
    private void deleteFirst(AbsListView list, int row, int delete) {
        // The long press switches the list into tick mode; the 200 ms settle lets that show before
        // the click ticks the row. The delete button sits outside the list, so it is found from
        // the root view. Child 0 is the first visible row, not necessarily adapter item 0.
        list.getChildAt(0).findViewById(row).performLongClick();
        driver.settle(200);
        list.getChildAt(0).findViewById(row).performClick();
        list.getRootView().findViewById(delete).performClick();
    }

    @Test
    public void messageCentreCountsCommentAndLikeNoticesAndDeletesThem() {
        // User 3 comments on and likes work 1, whose notices then reach user 2, the viewer below.
        login("13800000003");
        DiscoverManager.commentdiscover(1, 0, "好一个剑意", IGNORED);
        DiscoverManager.thumbsup(1, 1, IGNORED);
        await(() -> server.has("comments", "ReplyContent", "好一个剑意") && server.has("likes", "Kind", "w", "Target", 1, "User_Id", 3));

        login("13800000002");
        Activity news = open(NewsActivity.class);
        TextView comments = (TextView) news.findViewById(R.id.tv_news_comment_count);
        TextView likes = (TextView) news.findViewById(R.id.tv_news_thumb_count);
        // Both counters must read exactly "1", one comment and one like, before the notice list is
        // used.
        await(() -> "1".equals(comments.getText().toString()) && "1".equals(likes.getText().toString()));
        AbsListView notices = (AbsListView) news.findViewById(R.id.mylist_my_news_official);
        assertTrue(rows(notices).contains("春日征文大赛开始啦"));
        deleteFirst(notices, R.id.rel_mynews_rootlayout, R.id.bt_news_del_delete);
        // Deleting the first official notice must reach the server as a "deleted" record for user
        // 2 and message 2.
        await(() -> server.has("deleted", "User_Id", 2, "Msg", 2));

        news.findViewById(R.id.rel_news_comment).performClick();
        // Launching the Intent the tap started exercises the extras NewsActivity itself builds,
        // not ones made by the test.
        Activity list = driver.launch(driver.nextStarted());
        assertTrue(list instanceof CommentListActivity);
        AbsListView rows = (AbsListView) list.findViewById(R.id.mylistview_commentlist);
        assertTrue(rows(rows).contains("好一个剑意"));
        deleteFirst(rows, R.id.rel_layout_root, R.id.bt_comment_del_delete);
        // The total is 2 because the notice deleted above already left one record; the comment
        // list must also become empty.
        await(() -> server.stub.records("deleted").size() == 2 && rows.getChildCount() == 0);

        news.findViewById(R.id.rel_news_thumb).performClick();
        list = driver.launch(driver.nextStarted());
        assertTrue(list instanceof ThumbListActivity);
        AbsListView thumbs = (AbsListView) list.findViewById(R.id.mylistview_commentlist);
        assertTrue(rows(thumbs).contains("林间月"));
        deleteFirst(thumbs, R.id.rel_layout_root, R.id.bt_comment_del_delete);
        await(() -> server.stub.records("deleted").size() == 3 && thumbs.getChildCount() == 0);
        // deleted notices stay away when the lists are opened again
        Activity again = open(ThumbListActivity.class, "title", "点  赞");
        driver.settle(1500);
        assertEquals(View.VISIBLE, again.findViewById(R.id.rel_listnull_background).getVisibility());
    }

    @Test
    public void aCommentNoticeTickedBeforeARefreshIsKeptWhenDeleteIsTapped() {
        login("13800000003");
        DiscoverManager.commentdiscover(1, 0, "好一个剑意", IGNORED);
        await(() -> server.has("comments", "ReplyContent", "好一个剑意"));
        login("13800000002");
        Activity list = open(CommentListActivity.class, "title", "评  论");
        AbsListView rows = (AbsListView) list.findViewById(R.id.mylistview_commentlist);
        assertTrue(rows(rows).contains("好一个剑意"));
        rows.getChildAt(0).findViewById(R.id.rel_layout_root).performLongClick();
        driver.settle(200);
        rows.getChildAt(0).findViewById(R.id.rel_layout_root).performClick();
        // a pull on the list loads it again
        Object ticked = rows.getAdapter();
        // A positive drag of 590 pulls the list down, which reloads it.
        AppDriver.drag(list.findViewById(R.id.pullfresh_comment_list), 590);
        await(() -> rows.getAdapter() != ticked);
        assertTrue(rows(rows).contains("好一个剑意"));
        // Delete must close the tick bar, keep the row and send no "deleted" record: the tick made
        // on the old adapter is not carried over to the reloaded one.
        list.findViewById(R.id.bt_comment_del_delete).performClick();
        assertEquals(View.GONE, list.findViewById(R.id.rel_comment_del_background).getVisibility());
        assertTrue(rows(rows).contains("好一个剑意"));
        assertEquals(0, server.stub.records("deleted").size());
    }

    @Test
    public void myFollowsListTheFollowedUserAndOpenTheirPage() {
        login("13800000002");
        // User 2 follows user 3; the follows list is read only after the server holds that record.
        DiscoverManager.focususer(3, 1, IGNORED);
        await(() -> server.has("follows", "User_Id", 2, "To", 3));
        Activity follows = open(MyAttentionActivity.class);
        AbsListView list = (AbsListView) follows.findViewById(R.id.lv_my_attention);
        assertTrue(rows(list).contains("林间月"));
        list.getChildAt(0).findViewById(R.id.ll_my_attention_user).performClick();
        // The page is not launched; only the started Intent's target and its int "user_id" of 3
        // are checked.
        Intent page = driver.nextStarted();
        assertEquals(FriendsPageActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(3, page.getIntExtra("user_id", 0));
    }

    @Test
    public void myFavouritesByTypeAndTakingOneBack() {
        login("13800000002");
        // Favourites are stored as "likes" records of kind "f". Work 2 is expected on the text tab
        // and work 3 on the video tab.
        DiscoverManager.addfavorite(2, 1, IGNORED);
        DiscoverManager.addfavorite(3, 1, IGNORED);
        await(() -> server.has("likes", "Kind", "f", "Target", 2, "User_Id", 2) && server.has("likes", "Kind", "f", "Target", 3, "User_Id", 2));
        Activity favourites = open(MyFavoriteActivity.class, "fromActivity", "myFavorite");
        AbsListView texts = (AbsListView) favourites.findViewById(R.id.lv_favorites_fragment_debris);
        assertTrue(rows(texts).contains("长安夜雨"));
        // Switching tabs swaps which list is filled, and the 300 ms settle lets the video list
        // load before it is read.
        favourites.findViewById(R.id.tv_favorite_select_video).performClick();
        driver.settle(300);
        AbsListView videos = (AbsListView) favourites.findViewById(R.id.lv_favorites_fragment_video);
        assertTrue(rows(videos).contains("星港日出"));

        View row = texts.getChildAt(0);
        // Tapping the favourite count on the first text row undoes the favourite. The wait needs
        // both the server record gone and the row's count at "0", so that row must be work 2's.
        row.findViewById(R.id.ll_friend_page_debris_FavoriteCount).performClick();
        TextView count = (TextView) row.findViewById(R.id.tv_friend_page_debris_FavoriteCount);
        await(() -> !server.has("likes", "Kind", "f", "Target", 2, "User_Id", 2) && count.getText().toString().equals("0"));
    }

    @Test
    public void myReleasedWorksByTypeOpenTheirPages() {
        login("13800000002");
        Activity released = open(MyHaveSendActivity.class, "fromActivity", "myRelease");
        AbsListView texts = (AbsListView) released.findViewById(R.id.lv_favorites_fragment_debris);
        String shown = rows(texts);
        // The text tab must hold only user 2's own text works: neither the cartoon nor another
        // user's work may appear.
        assertTrue(shown.contains("剑意") && !shown.contains("小剑仙") && !shown.contains("长安夜雨"));
        texts.performItemClick(texts.getChildAt(0), 0, 0);
        Intent open = driver.nextStarted();
        assertEquals(DebrisDetialActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(1, open.getIntExtra("workid", 0));
        // Besides the work id, the detail screen gets "ispassed" 1 for this released work.
        assertEquals(1, open.getIntExtra("ispassed", 0));

        released.findViewById(R.id.tv_favorite_select_cartoon).performClick();
        driver.settle(300);
        AbsListView cartoons = (AbsListView) released.findViewById(R.id.lv_favorites_fragment_cartoon);
        assertTrue(rows(cartoons).contains("小剑仙"));
        cartoons.performItemClick(cartoons.getChildAt(0), 0, 0);
        assertEquals(CartoonDetailActivity.class.getName(), driver.nextStarted().getComponent().getClassName());
    }

    @Test
    public void releasedCartoonsLoadMoreAgainAfterARefusedPage() {
        login("13800000002");
        Activity released = open(MyHaveSendActivity.class, "fromActivity", "myRelease");
        released.findViewById(R.id.tv_favorite_select_cartoon).performClick();
        driver.settle(300);
        assertTrue(rows((AbsListView) released.findViewById(R.id.lv_favorites_fragment_cartoon)).contains("小剑仙"));
        View list = released.findViewById(R.id.pullrefresh_cartoon_fragment);
        // the session ends, so the next page is refused; after signing in again a pull asks again
        server.stub.expireTokens();
        // The count is taken here so the waits measure only the requests the two pulls send.
        int before = server.calls("getmyworkslist");
        AppDriver.drag(list, -300);
        await(() -> server.calls("getmyworkslist") == before + 1);
        driver.settle(300);
        login("13800000002");
        AppDriver.drag(list, -300);
        await(() -> server.calls("getmyworkslist") == before + 2);
        // The second page is empty, so the list reports that there is no more data.
        assertTrue(driver.toastSays("没有更多数据了"));
    }

    @Test
    public void olderProfileEditorLoadsAndSavesTheProfile() {
        login("13800000002");
        // "haveregister" true and a String "userid" make the editor load the existing profile of
        // user 2 instead of the blank sign-up form.
        Activity editor = driver.launch(new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class)
                .putExtra("haveregister", true).putExtra("userid", "2"));
        TextView nick = (TextView) editor.findViewById(R.id.et_input_mymessage_nickname);
        await(() -> nick.getText().toString().equals("云中墨"));
        assertEquals("1988-03-12", ((TextView) editor.findViewById(R.id.et_my_message_data_pick)).getText().toString());
        nick.setText("云中剑");
        ((TextView) editor.findViewById(R.id.et_input_mymessage_underwriter)).setText("剑在人在。");
        editor.findViewById(R.id.iv_mymessage_save).performClick();
        Activity saved = editor;
        // Save ends the screen; the result code 2500 and the server's NickName and UnderWrite
        // fields prove the edits were sent.
        await(saved::isFinishing);
        assertEquals(2500, shadowOf(saved).getResultCode());
        assertEquals("云中剑", server.stub.user(2).get("NickName").getAsString());
        assertEquals("剑在人在。", server.stub.user(2).get("UnderWrite").getAsString());
    }

    @Test
    public void draftWorkIsEditedAndPublished() {
        login("13800000000");
        // The new work is stored as a draft, Status 1, for user 1; its server Id is then read back
        // to build the editor's Intent.
        CreatWorksManager.createWork("草稿一", "还没写完的一段。", 31, 1, IGNORED);
        await(() -> server.has("works", "WorksName", "草稿一", "Status", 1, "User_Id", 1));
        JsonObject draft = server.find("works", "WorksName", "草稿一");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditeActivity.class)
                .putExtra("id", draft.get("Id").getAsInt()).putExtra("timeid", 31)
                .putExtra("worksName", "草稿一").putExtra("worksDesc", draft.get("WorksDesc").getAsString())
                .putExtra("typeTitle", "都市").putExtra("worksTypeTitle", "都市生活");
        Activity edit = driver.launch(intent);
        ((TextView) edit.findViewById(R.id.et_input_edite_title)).setText("写完了");
        edit.findViewById(R.id.main_header_news).performClick();
        // The header button only asks for confirmation; bt_hint_send in the dialog sends it.
        AppDriver.latestDialog().findViewById(R.id.bt_hint_send).performClick();
        await(edit::isFinishing);
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        // Publishing keeps the same Id, stores the new title and moves Status from 1 to 3.
        assertTrue(server.has("works", "Id", draft.get("Id").getAsInt(), "WorksName", "写完了", "Status", 3));
    }

    @Test
    public void emptyFormsAreRefusedAndEmptyListsShowTheirPlaceholder() {
        login("13800000000");
        // Without "haveregister" the editor opens as the blank sign-up form, and saving it empty
        // must be refused with a toast.
        Activity profile = driver.launch(new Intent(RuntimeEnvironment.getApplication(), MyMessageActivity.class).putExtra("userid", "1"));
        assertEquals("完善资料", ((TextView) profile.findViewById(R.id.tv_mymessage_title)).getText().toString());
        profile.findViewById(R.id.iv_mymessage_save).performClick();
        assertEquals("请完善您的资料", ShadowToast.getTextOfLatestToast());

        Activity edit = driver.launch(new Intent(RuntimeEnvironment.getApplication(), EditeActivity.class).putExtra("id", 1));
        edit.findViewById(R.id.main_header_user).performClick();
        ((android.support.v7.app.AlertDialog) AppDriver.latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        driver.settle(100);
        assertEquals("请填写合法的内容", ShadowToast.getTextOfLatestToast());
        // A refused edit must leave the screen open and send neither an edit nor a profile update.
        assertTrue(!edit.isFinishing() && !server.stub.calls().contains("editwork") && !server.stub.calls().contains("updateuserinfo"));

        Activity follows = open(MyAttentionActivity.class);
        // User 1 follows nobody and has released nothing on this test's server, so both lists show
        // their placeholder.
        await(() -> follows.findViewById(R.id.rel_activity_null).getVisibility() == View.VISIBLE);
        Activity released = open(MyHaveSendActivity.class, "fromActivity", "myRelease");
        await(() -> released.findViewById(R.id.rel_activity_null).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aboutChecksForAnUpdateOnOpening() {
        server.stub.setVersion("9.8", "http://updates.example/selvenix-9.8.apk", "0");
        Activity about = open(VersionActivity.class);
        assertTrue(driver.waitFor(() -> AppDriver.latestDialog() != null, 10000));
        assertTrue(shadowOf((AlertDialog) AppDriver.latestDialog()).getTitle().toString().contains("9.8"));
        // After the server's version is set back to the app's own, a new about screen must report
        // that no update is needed.
        server.stub.setVersion(StubServer.appVersion(), "http://updates.example/selvenix.apk");
        // Clearing earlier toasts keeps toastSays from matching one shown before this screen
        // opened.
        ShadowToast.reset();
        open(VersionActivity.class);
        assertTrue(driver.toastSays("当前是最新版本"));
        // The first about screen, still held in about, must show the app's version text.
        assertTrue(AppDriver.texts(about.getWindow().getDecorView()).contains("版本号 version:  " + StubServer.appVersion()));
    }

    @Test
    public void eraPartShowsItsWorksAndAllRelatedEvents() {
        // as WildEventsListviewAdapter opens a part: the era time (type 1) at row 0
        Intent part = new Intent(RuntimeEnvironment.getApplication(), PartEventsContentActivity.class)
                .putExtra("worksTypeDesc", "天地玄黄，万族林立。").putExtra("title", "蛮荒")
                .putExtra("timesid", 1).putExtra("position", 0);
        Activity events = driver.launch(part);
        RecyclerView works = (RecyclerView) events.findViewById(R.id.fragment_wild_fragment_part_recyclerview);
        // The era part's list must hold exactly two works before its texts are read.
        assertTrue(driver.waitFor(() -> works.getAdapter() != null && works.getAdapter().getItemCount() == 2, 10000));
        assertTrue(AppDriver.texts(events.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("PART1", "剑意", "小剑仙")));
        events.findViewById(R.id.iv_fragment_wild_fragment_part_clickForMoreEvents).performClick();
        Intent all = driver.nextStarted();
        // The "more events" Intent carries the era's "timesid" of 1 on to the grid.
        assertEquals(1, all.getIntExtra("timesid", 0));
        Activity grid = driver.launch(all);
        assertTrue(grid instanceof AllRelevantEventsActivity);
        AbsListView cells = (AbsListView) grid.findViewById(R.id.gv_all_relevant_events_gridview);
        assertTrue(rows(cells).contains("小剑仙"));
        cells.performItemClick(cells.getChildAt(0), 0, 0);
        Intent open = driver.nextStarted();
        assertEquals(DebrisDetialActivity.class.getName(), open.getComponent().getClassName());
        // The first grid cell must open work 5.
        assertEquals(5, open.getIntExtra("workid", 0));
    }

    @Test
    public void likeTickedForDeletingStaysTickedAfterScrollingAway() {
        // Two likes by user 3 on user 2's works 1 and 5 give user 2 two like notices, enough to
        // scroll.
        likeAs("13800000003", 1);
        likeAs("13800000003", 5);
        login("13800000002");
        Activity thumbs = open(ThumbListActivity.class, "title", "点  赞");
        AbsListView list = (AbsListView) thumbs.findViewById(R.id.mylistview_commentlist);
        rows(list);
        list.getChildAt(0).findViewById(R.id.rel_layout_root).performLongClick();
        driver.settle(200);
        list.getChildAt(0).findViewById(R.id.rel_layout_root).performClick();
        // the ticked row leaves the screen and comes back
        list.setSelection(1);
        driver.settle(200);
        list.setSelection(0);
        driver.settle(200);
        // After the row leaves the screen and comes back, its CheckBox must still be ticked, so
        // the tick must outlive the row's view.
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.ckb_select_comment)).isChecked());
        // a second tap takes the tick back, so delete removes nothing
        list.getChildAt(0).findViewById(R.id.rel_layout_root).performClick();
        thumbs.findViewById(R.id.bt_comment_del_delete).performClick();
        driver.settle(500);
        // Since the tick was taken back, delete must send no "delpushmsg" request.
        assertFalse(server.stub.calls().contains("delpushmsg"));
    }

    @Test
    public void likesListLoadsItsNextPageBelowTheFirst() {
        // twelve likes on the works of user 2 (1 and 5), by six users
        for (int user = 0; user < 6; user++) {
            // Each of the six users gets a distinct number by appending the loop index to the
            // shared prefix.
            likeAs("1380000001" + user, 1);
            likeAs("1380000001" + user, 5);
        }
        login("13800000002");
        Activity thumbs = open(ThumbListActivity.class, "title", "点  赞");
        AbsListView list = (AbsListView) thumbs.findViewById(R.id.mylistview_commentlist);
        rows(list);
        // Only ten of the twelve likes arrive on the first page.
        assertEquals(10, list.getCount());
        pullUp(list);
        // The first visible position is taken right after the pull, before the next page lands, so
        // the later check shows the list did not jump.
        int shown = list.getFirstVisiblePosition();
        await(() -> list.getCount() == 12);
        driver.settle(300);
        // the list stays at the row it showed, and the next page is below it
        assertTrue(shown > 0);
        assertEquals(shown, list.getFirstVisiblePosition());
        list.setSelection(11);
        driver.settle(300);
        // Row 11, the last of the twelve, must come from the second page.
        assertTrue(AppDriver.texts(list).contains("书友0010"));
    }
}
