/*
 * Wraps a payload of any type with an int type code so it can be sent through IBus. The four
 * EVENT_PLAY constants are the codes defined here, and getTag returns 0 for every instance.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.event;

public class FyEvent<T> implements IBus.IEvent{
    public static final int EVENT_PLAY_PAUSE=11;
    public static final int EVENT_PLAY_START=12;
    public static final int EVENT_PLAY_CHANGE=13;
    public static final int EVENT_PLAY_INFO=14;
    private T t;
    /**
     * Stays 0 when the one-argument constructor is used, and 0 matches none of the EVENT_PLAY
     * codes.
     */
    private int type;

    public FyEvent(T t) {
        this.t = t;
    }

    public FyEvent(T t,int type) {
        this(t);
        this.t=t;
        this.type=type;
    }

    public T getObj() {
        return t;
    }

    public void setObj(T t) {
        this.t = t;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getTag() {
        return 0;
    }

}
