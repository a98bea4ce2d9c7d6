/*
 * Plain holder for a grid cell's label and drawable resource id; img stays 0 when unset, and 0 is
 * not a valid resource id.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

/**
 * A grid cell built in code: a text and an image resource.
 */
public class Basebean {

    private String text;
    private int img;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getImg() {
        return img;
    }

    public void setImg(int img) {
        this.img = img;
    }
}
