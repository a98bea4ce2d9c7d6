/*
 * Fetches an image over HTTP and decodes it into a Bitmap.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class BitmapUtil {
    /**
     * Downloads and decodes an image; null when it cannot be read. Blocks, so call it off the
     * main thread.
     */
    public static Bitmap getImage(String path) throws IOException {
        HttpURLConnection conn = (HttpURLConnection) new URL(path).openConnection();
        conn.setConnectTimeout(5000);
        // Connecting and reading each time out after 5000 ms, which surfaces as an IOException.
        conn.setReadTimeout(5000);
        try {
            InputStream in = conn.getInputStream();
            try {
                // decodeStream returns null for data it cannot decode. HTTP error statuses instead
                // throw an IOException from getInputStream.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } finally {
            // Runs even when reading fails, releasing the connection.
            conn.disconnect();
        }
    }
}
