/*
 * Drives the older launcher's screens with Robolectric against one Server shared by every test in
 * the class, logging in first and then tapping views and waiting for the screen or the server's
 * records to change. startOlder picks one of the four tabs. openHot builds on it to open a row of
 * the discovery tab's hot feed and return the activity that row starts. openMusicWork builds on
 * openHot, first registering a three-minute stream and a creation hook with ShadowMediaPlayer so a
 * test can inspect the player the screen makes. Each test then walks one screen (text, video,
 * cartoon or music work, or an author's page), checking toasts, list contents, counters and server
 * records, with every wait capped at 10 seconds.
 */
package selvenix.cn.it.picliu.fanyu.selvenix;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaPlayer;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import org.junit.ClassRule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.activity.BigimageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CartoonDetailActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.CataLogActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.DebrisDetialActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.FriendsPageActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.MusicPlayActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.ReadCartoonActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.VideoPlayActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The older version's work and user screens, reached from its own launcher. */
@RunWith(RobolectricTestRunner.class)
public class OlderWorksTest {

    /**
     * As a JUnit class rule, this single Server is set up once before the first test and serves
     * every test in the class, so the checks look only for the presence of server records.
     */
    @ClassRule
    public static final AppDriver.Server SERVER = new AppDriver.Server();
    /**
     * A fresh driver for every test, since JUnit makes a new instance of the class for each test
     * method.
     */
    private final AppDriver driver = new AppDriver();

    /** Logs in, then goes from the older launcher to its four tabs, on the given tab. */
    private Activity startOlder(int tab) {
        // The login must succeed before the older launcher starts; a null result fails here rather
        // than later on a missing view.
        assertNotNull(driver.login("13800000000", "123456"));
        return driver.startOlder(tab);
    }

    /** Opens the discovery tab's hot-feed row (its media works, newest first: 5 4 3) as the older version does. */
    private Activity openHot(int row, Class<? extends Activity> cls) {
        // Tab 2 is the discovery tab that holds the hot feed.
        Activity tabs = startOlder(2);
        ListView hot = (ListView) tabs.findViewById(R.id.discover_listview_hot_content);
        // Rows exist only once the feed's reply has been bound, so a click before the list has
        // children would reach no row.
        assertTrue(driver.waitFor(() -> hot.getChildCount() > 0, 10000));
        // The click passes no view and id 0, so the position alone picks the work: with the order
        // 5 4 3, row 0 is work 5 (the cartoon), row 1 is work 4 (the music) and row 2 is work 3
        // (the video).
        hot.performItemClick(null, row, 0);
        return driver.open(cls);
    }

    /** Opens the hot feed's music work; the MediaPlayer it makes goes to made[0]. */
    private Activity openMusicWork(MediaPlayer[] made) {
        // MediaInfo takes a duration of 180000 ms, which later shows as 03:00, and a preparation
        // delay of 0, so preparing the stream completes at once.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("http://www.media-host.example/voice/4.mp3"),
                new ShadowMediaPlayer.MediaInfo(180000, 0));
        // The listener runs for every MediaPlayer created from here on, so made[0] holds the last
        // one made; each test opens a single music screen, so this is that screen's player.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> {
            made[0] = player;
            // a call the player's state does not allow fails, as on a device
            shadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        });
        return openHot(1, MusicPlayActivity.class);
    }

    @Test
    public void textWorkIsReadCommentedLikedFavouredFollowedReportedAndShared() {
        // Tab 1 holds the works feed used here.
        Activity tabs = startOlder(1);
        ListView feed = (ListView) tabs.findViewById(R.id.my_listview_demo);
        // More than one child is required because row 1 is the one clicked.
        assertTrue(driver.waitFor(() -> feed.getChildCount() > 1, 10000));
        feed.performItemClick(null, 1, 0);
        Activity work = driver.open(DebrisDetialActivity.class);
        TextView name = (TextView) work.findViewById(R.id.tv_debris_detail_workname);
        // The work's fields fill in only after its reply, so the name is awaited before the
        // content text is read.
        assertTrue(driver.waitFor(() -> name.getText().toString().equals("面馆速写"), 10000));
        assertTrue(((TextView) work.findViewById(R.id.tv_debris_detail_content)).getText().toString().contains("清晨五点，面馆的灯亮了。"));

        ((EditText) work.findViewById(R.id.et_debris_detail_comment)).setText("好剑");
        // Sending must come before the list check; the list is then expected to hold exactly one
        // row, the new comment.
        work.findViewById(R.id.lin_debris_detail_comment).performClick();
        assertTrue(driver.toastSays("评论成功"));
        ListView comments = (ListView) work.findViewById(R.id.lv_debris_detail_comment);
        assertTrue(driver.waitFor(() -> comments.getChildCount() == 1
                && AppDriver.texts(comments).contains("好剑"), 10000));

        // Like, favour and follow are tapped together and checked in a single wait because each
        // reply arrives on its own; both counters at 1 and a follow record with To 3 show that all
        // three went through.
        work.findViewById(R.id.ll_debris_detail_ThumbsupNum).performClick();
        work.findViewById(R.id.ll_debris_detail_FavoriteCount).performClick();
        work.findViewById(R.id.iv_debris_detail_attention).performClick();
        TextView likes = (TextView) work.findViewById(R.id.tv_debris_detail_ThumbsupNum);
        TextView favourites = (TextView) work.findViewById(R.id.tv_debris_detail_FavoriteCount);
        assertTrue(driver.waitFor(() -> likes.getText().toString().equals("1") && favourites.getText().toString().equals("1")
                && SERVER.has("follows", "To", 3), 10000));

        // The header button here opens a confirm dialog, and its positive button sends the report.
        work.findViewById(R.id.main_header_news).performClick();
        ((AlertDialog) AppDriver.latestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertTrue(driver.toastSays("举报成功"));
        work.findViewById(R.id.ll_debris_detail_link).performClick();
        // The share tap is expected to end in the failure toast.
        assertTrue(driver.toastSays("分享失败"));
        // The avatar in the first comment row opens that user's page, which must carry user_id 1.
        comments.getChildAt(0).findViewById(R.id.iv_replay_usephone).performClick();
        assertEquals(1, driver.open(FriendsPageActivity.class).getIntent().getIntExtra("user_id", 0));
    }

    @Test
    public void videoWorkPlaysAndIsCommentedLikedFavouredFollowedAndShared() {
        // Row 2 of the hot feed is the video work.
        Activity video = openHot(2, VideoPlayActivity.class);
        ViewGroup player = (ViewGroup) video.findViewById(R.id.jc_video_player);
        // The title is drawn inside the player view, so it is looked for among that view's texts.
        assertTrue(driver.waitFor(() -> AppDriver.texts(player).contains("星港日出"), 10000));
        assertEquals("在空间站看日出。", ((TextView) video.findViewById(R.id.iv_videoplay_intro)).getText().toString());
        player.getChildAt(3).performClick();
        assertEquals(View.GONE, player.getChildAt(1).getVisibility());

        ((EditText) video.findViewById(R.id.et_videoplay_comment)).setText("好看");
        video.findViewById(R.id.lin_video_play_comment).performClick();
        assertTrue(driver.toastSays("评论成功"));
        ListView comments = (ListView) video.findViewById(R.id.lv_video_play_comment);
        assertTrue(driver.waitFor(() -> AppDriver.texts(comments).contains("好看"), 10000));
        // As with the text work, the two counters and the follow (To 4) are checked together after
        // all three taps.
        video.findViewById(R.id.lin_video_play_thumbs).performClick();
        video.findViewById(R.id.lin_video_play_collect).performClick();
        video.findViewById(R.id.iv_videoplay_attention_pic).performClick();
        TextView likes = (TextView) video.findViewById(R.id.tv_video_play_thumbs_num);
        TextView favourites = (TextView) video.findViewById(R.id.tv_video_play_collect_num);
        assertTrue(driver.waitFor(() -> likes.getText().toString().equals("1") && favourites.getText().toString().equals("1")
                && SERVER.has("follows", "To", 4), 10000));
        video.findViewById(R.id.lin_cideo_play_share).performClick();
        assertTrue(driver.toastSays("分享失败"));
    }

    @Test
    public void cartoonIsFavouredCommentedAndReadByChapterPreviousNextCatalogueAndContinuedFromTheLast() {
        // Row 0 is the cartoon, work 5.
        Activity detail = openHot(0, CartoonDetailActivity.class);
        TextView chapters = (TextView) detail.findViewById(R.id.tv_cartoon_detail_chapter);
        TextView title = (TextView) detail.findViewById(R.id.tv_cartoon_detail_head_title);
        // Both the chapter count and the title come from the detail reply, so they are awaited
        // together.
        assertTrue(driver.waitFor(() -> chapters.getText().toString().equals("连载至2话") && title.getText().toString().equals("小剑仙"), 10000));
        detail.findViewById(R.id.rel_cartoon_detail_collect).performClick();
        ((EditText) detail.findViewById(R.id.et_cartoon_detail_comment)).setText("可爱");
        detail.findViewById(R.id.lin_cartoon_detail_comment).performClick();
        ListView comments = (ListView) detail.findViewById(R.id.mylist_cartoon_com);
        // The favour is checked on the server as a likes record of kind f for target 5, and the
        // comment on the list.
        assertTrue(driver.waitFor(() -> SERVER.has("likes", "Kind", "f", "Target", 5) && AppDriver.texts(comments).contains("可爱"), 10000));

        detail.findViewById(R.id.iv_cartoon_detail_read).performClick();
        Activity read = driver.open(ReadCartoonActivity.class);
        TextView chapter = (TextView) read.findViewById(R.id.tv_cartoon_chapter_name);
        ListView pages = (ListView) read.findViewById(R.id.my_list_cartoon_read);
        ListView chapterList = (ListView) read.findViewById(R.id.lv_left_mune_catalog);
        // the chapter buttons move once the chapter list has come
        assertTrue(driver.waitFor(() -> chapter.getText().toString().equals("第1话 拜师") && pages.getAdapter().getCount() == 2
                && chapterList.getAdapter() != null, 10000));
        // From chapter 1 with two pages, next moves to chapter 2, which has one page; a second
        // next finds no further chapter and gives the last-chapter toast.
        read.findViewById(R.id.tv_read_cartoon_nextchapter).performClick();
        assertTrue(driver.waitFor(() -> chapter.getText().toString().equals("第2话 御剑") && pages.getAdapter().getCount() == 1, 10000));
        read.findViewById(R.id.tv_read_cartoon_nextchapter).performClick();
        assertTrue(driver.toastSays("这是最后一章了"));
        // Back returns from chapter 2 to chapter 1.
        read.findViewById(R.id.tv_read_cartoon_backchapter).performClick();
        assertTrue(driver.waitFor(() -> chapter.getText().toString().equals("第1话 拜师"), 10000));

        // The catalogue is opened from the detail screen kept from before the reader.
        detail.findViewById(R.id.rel_catalog_cartoon_detail).performClick();
        Activity catalogue = driver.open(CataLogActivity.class);
        ListView list = (ListView) catalogue.findViewById(R.id.lv_cartoon_catalog);
        assertTrue(driver.waitFor(() -> AppDriver.texts(list).contains("第2话 御剑"), 10000));
        // Row 1 of the catalogue is chapter 2, so the Intent it starts must carry chapterid 2.
        list.performItemClick(null, 1, 1);
        assertEquals(2, driver.open(ReadCartoonActivity.class).getIntent().getIntExtra("chapterid", 0));
        // A fresh detail screen from the same Intent must now offer to continue from chapter 2,
        // the last chapter opened.
        detail = driver.launch(detail.getIntent());
        TextView go = (TextView) detail.findViewById(R.id.tv_read_cartoon_continue);
        assertTrue(driver.waitFor(() -> go.getText().toString().equals("从第2话阅读"), 10000));
    }

    @Test
    public void cartoonCommentTheServerRefusesClosesTheSendingDialog() {
        Activity detail = openHot(0, CartoonDetailActivity.class);
        TextView title = (TextView) detail.findViewById(R.id.tv_cartoon_detail_head_title);
        // Waiting for the earlier dialog to close first means the isShowing check below sees the
        // dialog opened by the send, not one left from loading.
        assertTrue(driver.waitFor(() -> title.getText().toString().equals("小剑仙") && !AppDriver.latestDialog().isShowing(), 10000));
        ((EditText) detail.findViewById(R.id.et_cartoon_detail_comment)).setText(new String(new char[501]).replace('\0', '好'));
        // The text set above is 501 copies of one character, a length the test expects the server
        // to refuse.
        detail.findViewById(R.id.lin_cartoon_detail_comment).performClick();
        assertTrue(AppDriver.latestDialog().isShowing());
        // On the refusal the sending dialog must close rather than stay up.
        assertTrue(driver.waitFor(() -> !AppDriver.latestDialog().isShowing(), 10000));
    }

    @Test
    public void musicWorkPlaysPausesStopsAndIsLikedFavouredFollowedAndCommented() {
        MediaPlayer[] made = new MediaPlayer[1];
        Activity music = openMusicWork(made);
        assertEquals("雨声电台", ((TextView) music.findViewById(R.id.tv_mic_title)).getText().toString());
        View play = music.findViewById(R.id.btnPlayUrl);
        // Until a listener is attached a tap on play would do nothing, so the test waits for one
        // first.
        assertTrue(driver.waitFor(() -> play.hasOnClickListeners(), 10000));
        play.performClick();
        // Playback starts at once because the stream was given a preparation delay of 0.
        assertTrue(made[0].isPlaying());
        assertEquals("03:00", ((TextView) music.findViewById(R.id.tv_count_time)).getText().toString());
        // The play button toggles: this second tap pauses and the next one resumes.
        play.performClick();
        assertFalse(made[0].isPlaying());
        play.performClick();
        assertTrue(made[0].isPlaying());
        music.findViewById(R.id.btnStop).performClick();
        assertFalse(made[0].isPlaying());
        // after a stop one tap plays again
        play.performClick();
        assertTrue(made[0].isPlaying());

        music.findViewById(R.id.ll_music_support).performClick();
        music.findViewById(R.id.ll_music_favorite).performClick();
        // Support and favourite become likes records of kind w and kind f for work 4.
        assertTrue(driver.waitFor(() -> SERVER.has("likes", "Kind", "w", "Target", 4) && SERVER.has("likes", "Kind", "f", "Target", 4), 10000));
        music.findViewById(R.id.lin_music_play_comment_botton).performClick();
        driver.passTime(1);
        TextView author = (TextView) music.findViewById(R.id.tv_music_play_info_name);
        assertTrue(driver.waitFor(() -> author.length() > 0, 10000));
        // The follow is tapped only after the author name has arrived; its record (To 5) is
        // checked at the end together with the comment.
        music.findViewById(R.id.iv_music_play_info_attention).performClick();
        ((EditText) music.findViewById(R.id.et_musicplay_comment)).setText("下雨天听");
        music.findViewById(R.id.lin_music_play_comment).performClick();
        assertTrue(driver.toastSays("评论成功"));
        ListView comments = (ListView) music.findViewById(R.id.lv_music_play_comment);
        assertTrue(driver.waitFor(() -> AppDriver.texts(comments).contains("下雨天听") && SERVER.has("follows", "To", 5), 10000));
    }

    @Test
    public void musicWorksPauseButtonDoesNothingBeforePlayThenPausesAndResumes() {
        MediaPlayer[] made = new MediaPlayer[1];
        Activity music = openMusicWork(made);
        View play = music.findViewById(R.id.btnPlayUrl);
        View pause = music.findViewById(R.id.btnPause);
        assertTrue(driver.waitFor(() -> play.hasOnClickListeners(), 10000));
        // before anything plays 暂停 has nothing to pause
        pause.performClick();
        // The earlier pause tap left the player idle, so this play starts it normally.
        play.performClick();
        assertTrue(made[0].isPlaying());
        pause.performClick();
        assertFalse(made[0].isPlaying());
        // A second tap on pause resumes, so the pause button toggles just as play does.
        pause.performClick();
        assertTrue(made[0].isPlaying());
    }

    @Test
    public void authorsPageListsTheirWorksIsFollowedAndSavesTheFullSizeAvatarToTheGallery() {
        Activity tabs = startOlder(1);
        ListView feed = (ListView) tabs.findViewById(R.id.my_listview_demo);
        assertTrue(driver.waitFor(() -> feed.getChildCount() > 2, 10000));
        // The avatar in the third feed row opens that author's page, user 2 here.
        feed.getChildAt(2).findViewById(R.id.iv_creation_headimg).performClick();
        Activity page = driver.open(FriendsPageActivity.class);
        ListView works = (ListView) page.findViewById(R.id.mylistview_friend_page);
        TextView name = (TextView) page.findViewById(R.id.tv_friend_page_name);
        // the profile and the works come in two replies
        assertTrue(driver.waitFor(() -> works.getAdapter() != null && name.getText().length() > 0, 10000));
        assertEquals("云中墨", name.getText().toString());
        // The author has two works, and row 1 of them opens work 1.
        assertEquals(2, works.getAdapter().getCount());
        page.findViewById(R.id.iv_friend_page_attention).performClick();
        assertTrue(driver.waitFor(() -> SERVER.has("follows", "To", 2), 10000));
        works.performItemClick(null, 1, 0);
        assertEquals(1, driver.open(DebrisDetialActivity.class).getIntent().getIntExtra("workid", 0));

        // The header avatar opens the full-size image and passes its address as imageurl.
        page.findViewById(R.id.iv_friend_page_head).performClick();
        Activity big = driver.open(BigimageActivity.class);
        assertEquals("http://img.app.example/user/2.png", big.getIntent().getStringExtra("imageurl"));
        // Gives the image time to load before the long press, which brings up the save button.
        driver.settle(1000);
        big.findViewById(R.id.iv_iamge_dedails).performLongClick();
        big.findViewById(R.id.bt_iamge_info_save).performClick();
        assertTrue(driver.toastSays("保存成功"));
        // Saving ends with a media-scan broadcast, so the last broadcast sent must name the saved
        // file, and that file must be non-empty.
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertTrue(new File(scan.getData().getPath()).length() > 0);
    }
}
