/*
 * Maps a theme number to a background colour and serves page-sized bitmaps filled with that colour
 * from a static cache keyed by colour. getThemeColor clamps the number into the colour table, so
 * the other methods accept any int. getThemeBitmap remakes a cached bitmap that is missing,
 * recycled or of another size. recycle() frees and empties the cache, and a later call recreates
 * whatever is needed.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.manager;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.ReadTheme;

/**
 * Reader background themes: 0..3 are day colours, 4 and above the night colour.
 */
public class ThemeManager {

    /**
     * Indexed by theme number; the last entry is the night colour that every theme from 4 upward
     * resolves to.
     */
    private static final int[] COLORS = {
            Color.parseColor("#F5F1E8"), Color.parseColor("#E3EDCD"),
            Color.parseColor("#F6E8C8"), Color.parseColor("#DDE6EE"),
            Color.parseColor("#1E1E1E")};

    private static final SparseArray<Bitmap> bitmaps = new SparseArray<>();

    public static int getThemeColor(int theme) {
        // Clamped: theme 7 gives index 4 (night) and -1 gives index 0.
        return COLORS[Math.max(0, Math.min(theme, COLORS.length - 1))];
    }

    /**
     * Paints the reader's root view in the theme colour.
     */
    public static void setReaderTheme(int theme, View view) {
        view.setBackgroundColor(getThemeColor(theme));
    }

    /**
     * The theme grid: the day themes, then the night theme as last entry.
     */
    public static List<ReadTheme> getReaderThemeData(int curTheme) {
        List<ReadTheme> themes = new ArrayList<>();
        for (int i = 0; i < COLORS.length; i++) {
            ReadTheme theme = new ReadTheme();
            theme.color = COLORS[i];
            themes.add(theme);
        }
        return themes;
    }

    /**
     * A page background of the given size filled with the theme colour, kept until recycle().
     */
    public static Bitmap getThemeBitmap(int theme, int width, int height) {
        int color = getThemeColor(theme);
        // Keyed by colour, so all night themes share one bitmap and only one size is kept per
        // colour.
        Bitmap bitmap = bitmaps.get(color);
        if (bitmap == null || bitmap.isRecycled() || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            // RGB_565 has no alpha channel, which a solid opaque fill does not need, and uses half
            // the memory of ARGB_8888.
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
            bitmap.eraseColor(color);
            bitmaps.put(color, bitmap);
        }
        return bitmap;
    }

    /**
     * Frees the page backgrounds when the reader closes.
     */
    public static void recycle() {
        for (int i = 0; i < bitmaps.size(); i++) {
            bitmaps.valueAt(i).recycle();
        }
        // Emptied after recycling so the cache no longer holds freed bitmaps.
        bitmaps.clear();
    }
}
