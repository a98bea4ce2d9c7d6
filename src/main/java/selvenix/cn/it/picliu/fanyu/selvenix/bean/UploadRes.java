/*
 * Models an upload reply: status, message and the uploaded paths. getPaths returns the stored
 * ArrayList itself, so changes a caller makes to it alter this object.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Uploaded picture paths.
 */
public class UploadRes implements Serializable {

    private int status;
    private String status_msg;
    private ArrayList<String> paths;

    public int getStatus() {
        return status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public ArrayList<String> getPaths() {
        return paths;
    }
}
