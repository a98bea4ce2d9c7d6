/*
 * Formats byte counts for display and writes bitmaps to storage as PNG files.
 */
package com.crm.rhutils.utils;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

/**
 * File helpers.
 */
public final class FileUtils {

    /**
     * The units are binary, 1024 of one unit making the next.
     */
    private static final long KB = 1024;
    private static final long MB = KB * 1024;
    private static final long GB = MB * 1024;

    /**
     * A byte count in the largest fitting unit, e.g. 1536 gives "1.50KB".
     */
    public static String byte2FitMemorySize(long byteNum) {
        // A negative count gives an empty string instead of a formatted value.
        if (byteNum < 0) {
            return "";
        } else if (byteNum < KB) {
            // The limits are exclusive: 1023 gives "1023B", 1024 gives "1.00KB" and 1048576 gives
            // "1.00MB". Locale.US keeps the decimal point a dot.
            return String.format(Locale.US, "%dB", byteNum);
        } else if (byteNum < MB) {
            return String.format(Locale.US, "%.2fKB", (double) byteNum / KB);
        } else if (byteNum < GB) {
            return String.format(Locale.US, "%.2fMB", (double) byteNum / MB);
        }
        return String.format(Locale.US, "%.2fGB", (double) byteNum / GB);
    }

    /**
     * Writes the bitmap as PNG to dir/name, creating dir and replacing an older file.
     */
    public static void saveToSD(Bitmap bitmap, String dir, String name) throws IOException {
        File folder = new File(dir);
        // If dir already exists as a plain file, it is not a directory and mkdirs fails, so this
        // also throws.
        if (!folder.isDirectory() && !folder.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        FileOutputStream out = new FileOutputStream(new File(folder, name));
        try {
            // PNG is lossless, so the quality argument of 100 has no effect.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) {
                throw new IOException("cannot encode " + name);
            }
            out.flush();
        } finally {
            out.close();
        }
    }
}
