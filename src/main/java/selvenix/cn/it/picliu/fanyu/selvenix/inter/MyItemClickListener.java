/*
 * Single-method callback reporting a clicked item by its integer position.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

public interface MyItemClickListener {
    void onclick(int positon);
}
