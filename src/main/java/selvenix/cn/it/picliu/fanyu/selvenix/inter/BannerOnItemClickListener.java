/*
 * Callback for a tap on a home banner item, given only its position.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

/**
 * 首页banner点击事件
 */
public interface BannerOnItemClickListener {
    void onClick(int position);
}
