/*
 * No-argument callback; the selected value itself is not passed through it.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

public interface OnAddressSelectListener {
    void onSelect();
}
