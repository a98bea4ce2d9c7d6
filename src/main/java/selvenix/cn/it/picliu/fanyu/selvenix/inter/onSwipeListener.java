/*
 * Row action callback with separate onDel and onTop handlers, each taking the row position.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

public interface onSwipeListener {
    void onDel(int pos);
    void onTop(int pos);
}
