/*
 * Single-method callback interface; implementers supply initdata, which takes no arguments.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

public interface DelPostListener {

    void initdata();
}
