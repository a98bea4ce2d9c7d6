/*
 * Measures characters with an Android Paint to find how much of a text fits on one line.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.manager;

import android.graphics.Paint;

/**
 * Cuts the first line off a text by drawn width.
 */
public class TextBreakUtil {

    /**
     * Takes as many leading characters of text as fit in maxWidth pixels with the paint, leaving
     * spacing pixels between characters. With spacing 0 the count equals Paint.breakText, which
     * the page layout uses to cut the rest of the paragraph.
     */
    public static BreakResult BreakText(String text, int maxWidth, int spacing, Paint paint) {
        int count;
        // With no gap requested, Paint measures the whole run itself.
        if (spacing == 0) {
            count = paint.breakText(text, true, maxWidth, null);
        } else {
            float width = 0;
            count = 0;
            while (count < text.length()) {
                // Every character after the first also costs one gap. For example, with maxWidth
                // 100, 20 px characters and spacing 5, the running widths are 20, 45, 70 and 95;
                // the next would be 120, over 100, so count is 4. Empty text gives count 0 and an
                // empty array.
                float w = paint.measureText(text, count, count + 1) + (count > 0 ? spacing : 0);
                if (width + w > maxWidth) {
                    break;
                }
                width += w;
                count++;
            }
        }
        BreakResult result = new BreakResult();
        result.showChars = text.substring(0, count).toCharArray();
        return result;
    }
}
