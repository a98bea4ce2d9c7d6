/*
 * Each implementer supplies one String, named as an image URL, on request.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

public interface IRollItem {
    String getRollItemImageUrl();
}
