/*
 * Stores and measures the reader's chapter cache on internal storage.
 * FileUtils.getChapterFileByChapterName locates each chapter file; saveChapterFileByBookName
 * writes it as UTF-8, and getChapterFileByChapterName looks it up, treating tiny files as absent.
 * The size and clear methods walk directory trees with the recursive helpers sizeOf and delete.
 * The singleton has no fields, and every call resolves paths from the application context afresh.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.cache;

import android.content.Context;

import com.crm.rhutils.utils.Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;

import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.ChapterRead;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.FileUtils;

/**
 * Chapter text files of the reader, under the app's files dir in "book/" (one folder per book,
 * the file named by FileUtils.getChapterFileByChapterName), and the reader cache sizes.
 */
public class CacheManager {

    private static CacheManager manager;

    public static synchronized CacheManager getInstance() {
        if (manager == null) {
            manager = new CacheManager();
        }
        return manager;
    }

    private static Context context() {
        return Utils.getApp();
    }

    private static File bookRoot() {
        return new File(context().getFilesDir(), "book");
    }

    /**
     * Path of the cached chapter, or null when it is not cached (files of 10 bytes or fewer cannot
     * be opened by the reader and count as missing).
     */
    public String getChapterFileByChapterName(String bookId, String chapterName) {
        File file = FileUtils.getChapterFileByChapterName(bookId, chapterName);
        // For example, a 10-byte file gives null and an 11-byte one gives its path;
        // PageWidgetTest.open uses the same threshold.
        return file != null && file.length() > 10 ? file.getAbsolutePath() : null;
    }

    /**
     * Writes the chapter body as UTF-8 text into the chapter's file.
     */
    public void saveChapterFileByBookName(String bookId, String chapterName, ChapterRead.Chapter data) {
        // A null body writes nothing and leaves any existing file as it was.
        if (data == null || data.body == null) {
            return;
        }
        File file = FileUtils.getChapterFileByChapterName(bookId, chapterName);
        File dir = file.getParentFile();
        // Creates the book folder on the first save. The result of mkdirs is not checked, so a
        // failure shows up as the FileNotFoundException caught below.
        if (dir != null && !dir.exists()) {
            dir.mkdirs();
        }
        OutputStream out = null;
        try {
            // FileOutputStream truncates the file, so nothing of an older, longer text is left
            // behind.
            out = new FileOutputStream(file);
            out.write(data.body.getBytes("UTF-8"));
        } catch (IOException e) {
            // Errors are only printed, and the method returns normally either way.
            e.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * Size of the cached chapters (the reader cache), e.g. "1.25MB".
     */
    public String getCacheSize() {
        return formatSize(sizeOf(bookRoot()));
    }

    /**
     * Deletes the cached chapters and/or the contents of the app's cache dir (image cache).
     * Reading progress and bookmarks are kept.
     */
    public void clearCache(boolean clearAppCache, boolean clearChapters) {
        if (clearAppCache) {
            // false keeps the directories themselves and deletes only what is inside them.
            delete(context().getCacheDir(), false);
        }
        if (clearChapters) {
            delete(bookRoot(), false);
        }
    }

    /**
     * Deletes everything inside dirPath; false when something could not be deleted.
     */
    public boolean clearFiles(String dirPath) {
        // A null path counts as success.
        return dirPath == null || delete(new File(dirPath), false);
    }

    /**
     * Size of the file or directory at path, formatted like getCacheSize.
     */
    public String getFileSize(String path) {
        // A null or missing path reads as 0B.
        return formatSize(path == null ? 0 : sizeOf(new File(path)));
    }

    private static long sizeOf(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles returns null for a directory that cannot be listed, which then adds 0.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += sizeOf(child);
            }
        }
        return size;
    }

    /**
     * self decides whether file itself is removed after its contents; the top-level calls pass
     * false, so the root folders stay. A plain file has no children to list and is deleted only
     * when self is true.
     */
    private static boolean delete(File file, boolean self) {
        if (file == null || !file.exists()) {
            return true;
        }
        boolean ok = true;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // &= carries on after a failure, so as much as possible is deleted, while the
                // failure is still reported.
                ok &= delete(child, true);
            }
        }
        // For example, a folder whose children were all deleted but which fails to delete itself
        // returns false.
        return (!self || file.delete()) && ok;
    }

    private static String formatSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Binary units with two decimals above 1024 bytes: for example, 512 bytes gives 512B, 1500
        // gives 1.46KB and 5,000,000 gives 4.77MB.
        if (size < 1024) {
            return size + "B";
        } else if (size < 1024 * 1024) {
            return df.format(size / 1024.0) + "KB";
        } else if (size < 1024L * 1024 * 1024) {
            return df.format(size / (1024.0 * 1024)) + "MB";
        }
        return df.format(size / (1024.0 * 1024 * 1024)) + "GB";
    }
}
