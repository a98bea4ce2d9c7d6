/*
 * Callback carrying the position of the row whose more control was pressed.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter.listener;

/**
 * 点击了播放列表中右侧的 更多（音质）
 */
public interface OnMoreClickListener {
    void onMoreClick(int position);
}
