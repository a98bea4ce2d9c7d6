/*
 * Two-way outcome of a confirm dialog, called just before it closes.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.helper;

public interface DialogCallback {


    /**
     *  成功，确认事件
     */
    void success();

    /**
     *  取消
     */
    void cancel();
}
