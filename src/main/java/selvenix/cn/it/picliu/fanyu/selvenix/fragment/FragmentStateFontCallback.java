/*
 * Declares one method, setFontLight, which passes a single boolean flag from the caller to the
 * implementer.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.fragment;

/**
 * 回调监听Fragment状态变化实现动态 修改状态栏字体 颜色
 */

public interface FragmentStateFontCallback {
    void setFontLight(boolean font);
}
