/*
 * Stores reader preferences and per-book reading state in the shared SharedPreferencesUtil
 * instance, as ints, booleans and JSON strings under fixed or book-derived keys. Getters fall back
 * to defaults when a key is absent, so a fresh install reads font 48, brightness 50, theme 0, and
 * volume flip and auto brightness off. Page progress is written with the book id and user id
 * joined into one key, and getReadProgress must be given that same joined key. Bookmarks are one
 * JSON list per book that is read, edited and written back whole on every add or remove, with
 * pages matched by chapter, start and end position.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.manager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.book.SharedPreferencesUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.BookMark;

/**
 * Reader settings and per-book state (progress, bookmarks), kept in SharedPreferencesUtil.
 */
public class SettingManager {

    /**
     * Font size in pixels, the unit saveFontSize takes; used until a size is saved.
     */
    private static final int DEFAULT_FONT_SIZE = 48;
    /**
     * Brightness as a percent, the unit saveReadBrightness takes.
     */
    private static final int DEFAULT_BRIGHTNESS = 50;

    /**
     * Created lazily by getInstance, which is synchronized so that two threads cannot each create
     * an instance.
     */
    private static SettingManager manager;
    private final SharedPreferencesUtil sp = SharedPreferencesUtil.getInstance();

    public static synchronized SettingManager getInstance() {
        if (manager == null) {
            manager = new SettingManager();
        }
        return manager;
    }

    public int getReadFontSize() {
        return sp.getInt("readFontSize", DEFAULT_FONT_SIZE);
    }

    public void saveFontSize(int fontSizePx) {
        sp.putInt("readFontSize", fontSizePx);
    }

    public int getReadBrightness() {
        return sp.getInt("readLightness", DEFAULT_BRIGHTNESS);
    }

    public void saveReadBrightness(int percent) {
        sp.putInt("readLightness", percent);
    }

    public boolean isAutoBrightness() {
        return sp.getBoolean("autoBrightness", false);
    }

    /**
     * Day themes are 0..3, night themes 4 and above.
     */
    public int getReadTheme() {
        return sp.getInt("readTheme", 0);
    }

    public void saveReadTheme(int theme) {
        sp.putInt("readTheme", theme);
    }

    public boolean isVolumeFlipEnable() {
        return sp.getBoolean("volumeFlip", false);
    }

    public void saveVolumeFlipEnable(Boolean enable) {
        sp.putBoolean("volumeFlip", enable);
    }

    /**
     * Saves the page shown, under the key bookId + "userid=" + userid that getReadProgress reads.
     */
    public void saveReadProgress(String bookId, int currentChapter, int curBeginPos, int curEndPos, int userid) {
        // For example, bookId "12" and userid 5 give the key "12userid=5", so the chapter is
        // stored under "12userid=5-chapter"; getReadProgress must then be passed "12userid=5".
        String key = bookId + "userid=" + userid;
        sp.putInt(key + "-chapter", currentChapter);
        sp.putInt(key + "-startPos", curBeginPos);
        sp.putInt(key + "-endPos", curEndPos);
    }

    /**
     * Returns chapter index, page start and page end; all 0 when nothing was saved.
     */
    public int[] getReadProgress(String key) {
        return new int[]{sp.getInt(key + "-chapter", 0), sp.getInt(key + "-startPos", 0),
                sp.getInt(key + "-endPos", 0)};
    }

    /**
     * Keyed by book id alone, unlike page progress, so it is not separated per user.
     */
    public int getReadVoiceProgress(String bookId) {
        return sp.getInt(bookId + "-voiceProgress", 0);
    }

    public void saveReadVoiceProgress(String bookId, int position) {
        sp.putInt(bookId + "-voiceProgress", position);
    }

    /**
     * The book's bookmarks in the order added; never null.
     */
    public List<BookMark> getBookMarks(String bookId) {
        // Parses the whole stored JSON on each call, using "[]" when nothing was saved. The list
        // is newly built each time, so changes stick only when written back, as addBookMark and
        // removeBookMark do.
        List<BookMark> marks = new Gson().fromJson(sp.getString("marks" + bookId, "[]"),
                new TypeToken<List<BookMark>>() {
                }.getType());
        return marks == null ? new ArrayList<BookMark>() : marks;
    }

    /**
     * Adds the mark unless one for the same page exists; returns whether it was added.
     */
    public boolean addBookMark(String bookId, BookMark mark) {
        List<BookMark> marks = getBookMarks(bookId);
        if (indexOf(marks, mark) >= 0) {
            return false;
        }
        marks.add(mark);
        // Rewrites the full list under "marks" + bookId, the key getBookMarks reads.
        sp.putString("marks" + bookId, new Gson().toJson(marks));
        return true;
    }

    /**
     * Removes the stored mark for the same page as mark (the adapter's position is not needed);
     * returns whether one was removed.
     */
    public boolean removeBookMark(String bookId, BookMark mark, int position) {
        List<BookMark> marks = getBookMarks(bookId);
        int index = indexOf(marks, mark);
        if (index < 0) {
            return false;
        }
        marks.remove(index);
        sp.putString("marks" + bookId, new Gson().toJson(marks));
        return true;
    }

    /**
     * Linear scan in stored order. Two marks count as the same page when chapter, startPos and
     * endPos all match, whatever their other fields hold; returns -1 when nothing matches.
     */
    private static int indexOf(List<BookMark> marks, BookMark mark) {
        for (int i = 0; i < marks.size(); i++) {
            BookMark m = marks.get(i);
            if (m.chapter == mark.chapter && m.startPos == mark.startPos && m.endPos == mark.endPos) {
                return i;
            }
        }
        return -1;
    }
}
