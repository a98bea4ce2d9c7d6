/*
 * Single-method callback interface handing implementers two int values, position and count.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

public interface FreshDataLister {

    void setdata(int position,int count);
}
