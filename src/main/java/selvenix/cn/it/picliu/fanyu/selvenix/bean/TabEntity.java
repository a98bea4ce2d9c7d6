/*
 * Holds a title, an int icon value and a String icon value for one tab. The constructor sets all
 * three, and the setters can replace any of them later.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

public class TabEntity {
    private String title;
    private int localIcon;
    private String netIcon;

    public TabEntity(String title, int localIcon, String netIcon) {
        this.title = title;
        this.localIcon = localIcon;
        this.netIcon = netIcon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setLocalIcon(int localIcon) {
        this.localIcon = localIcon;
    }

    public void setNetIcon(String netIcon) {
        this.netIcon = netIcon;
    }

    public String getTitle() {

        return title;
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public String getNetIcon() {
        return netIcon;
    }

    /**
     * Quotes the two String fields and prints localIcon bare. For example, title A, localIcon 0
     * and a null netIcon give TabEntity{title='A', localIcon=0, netIcon='null'}.
     */
    @Override
    public String toString() {
        return "TabEntity{" +
                "title='" + title + '\'' +
                ", localIcon=" + localIcon +
                ", netIcon='" + netIcon + '\'' +
                '}';
    }
}
