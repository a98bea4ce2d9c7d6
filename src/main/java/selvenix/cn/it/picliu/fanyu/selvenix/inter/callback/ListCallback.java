/*
 * Generic callback that hands over a whole List of T at once.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter.callback;

import java.util.List;

public interface ListCallback<T> {
    void success(List<T> list);
}
