/*
 * Two no-argument callbacks, save and send, for an implementer to handle.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

public interface DialogLister {
    public void save();
    public void send();
}
