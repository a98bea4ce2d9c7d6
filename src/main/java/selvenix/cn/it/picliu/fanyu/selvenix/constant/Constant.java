/*
 * Builds the app's folder paths under a selvenix folder at the root of external storage, and holds
 * an upload token.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.constant;

import android.os.Environment;

import java.io.File;

/**
 * App-wide paths and keys.
 */
public class Constant {
    /**
     * Read once at class load; it ends with a separator so folder names can be appended directly.
     */
    private static final String ROOT = Environment.getExternalStorageDirectory().getAbsolutePath()
            + File.separator + "selvenix" + File.separator;
    /**
     * Audio download folder; ends with a separator, the user id is appended to it.
     */
    public static final String DOWN_DIR_PATH = ROOT + "download" + File.separator;
    /**
     * Folder for images handed to the share dialog.
     */
    public static final String SHARE_DIR_NAME = ROOT + "share";
    /**
     * Token for the Wantu upload service.
     */
    public static final String ALIBABA_UPLOAD_TOKEN = "ALIBABA_UPLOAD_TOKEN_PLACEHOLDER";
}
