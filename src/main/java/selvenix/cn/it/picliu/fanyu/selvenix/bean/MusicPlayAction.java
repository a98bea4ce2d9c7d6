/*
 * Groups three command strings, each equal to its own constant name, and four distinct int states
 * numbered 100 to 103, used for comparisons or as switch labels.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

public class MusicPlayAction {

    public static final String TYPE_START_PAUSE = "TYPE_START_PAUSE";
    public static final String TYPE_PRE = "TYPE_PRE";
    public static final String TYPE_NEXT = "TYPE_NEXT";

    public static final int STATE_IDLE = 100;
    public static final int STATE_PREPARING = 101;
    public static final int STATE_PLAYING = 102;
    public static final int STATE_PAUSE = 103;
}
