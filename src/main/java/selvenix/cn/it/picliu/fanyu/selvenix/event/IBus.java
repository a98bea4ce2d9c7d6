/*
 * Sets out an event bus: objects register and unregister, and IEvent objects are posted, either
 * normally or sticky.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.event;

public interface IBus {
    void register(Object object);

    void unregister(Object object);

    void postSticky(IEvent event);

    void post(IEvent event);

    interface IEvent {
        int getTag();
    }
}
