/*
 * Pairs an int time and a display name with a selection flag that data binding observes through
 * BaseObservable.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

public class TimeSelectBean extends BaseObservable {
    private int time;
    private String timename;

    private boolean isSelected;

    @Bindable
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Only this setter notifies observers. Changing time or timename raises no notification, so
     * bound views refresh only when the selection flag changes.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
        // generated binding id of the "selected" property
        notifyPropertyChanged(29);
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    public String getTimename() {
        return timename;
    }

    public void setTimename(String timename) {
        this.timename = timename;
    }
}
