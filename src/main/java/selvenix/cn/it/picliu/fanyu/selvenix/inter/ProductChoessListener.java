/*
 * Callback delivering a list of chosen strings in one call.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

import java.util.List;

public interface ProductChoessListener {
    void onChoess(List<String> choesss);
}
