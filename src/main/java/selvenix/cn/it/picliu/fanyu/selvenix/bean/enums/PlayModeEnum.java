/*
 * Lists the audio play orders; a mode is stored as its ordinal, so adding or reordering constants
 * changes what stored numbers mean.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean.enums;

/**
 * Audio play order, stored as its ordinal under "play_mode": 0 list order, 1 shuffle, 2 single.
 */
public enum PlayModeEnum {
    LOOP,
    SHUFFLE,
    SINGLE;

    /**
     * An unknown value falls back to list order.
     */
    public static PlayModeEnum valueOf(int value) {
        PlayModeEnum[] modes = values();
        // An out-of-range number, such as 3 or -1, gives LOOP instead of an out-of-range index.
        return value >= 0 && value < modes.length ? modes[value] : LOOP;
    }
}
