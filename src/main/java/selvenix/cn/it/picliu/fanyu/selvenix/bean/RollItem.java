/*
 * Wraps one image URL string, fixed at construction and returned unchanged by getRollItemImageUrl.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

public class RollItem implements IRollItem {

    String rollItemImageUrl;

    public RollItem(String rollItemImageUrl){
        this.rollItemImageUrl=rollItemImageUrl;
    }


    @Override
    public String getRollItemImageUrl() {
        return this.rollItemImageUrl;
    }
}
