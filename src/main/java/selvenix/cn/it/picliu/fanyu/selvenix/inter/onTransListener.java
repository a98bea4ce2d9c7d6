/*
 * Single callback reporting an integer position through onTrans.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

public interface onTransListener {
    void onTrans(int pos);
}
