/*
 * Holds one list item as an int, a string and a second int named more, with plain accessors and no
 * checks; the ints default to 0 and the string to null.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

public class MessageBean
{
    private int itemimage;
    private String itemtext;
    private  int more;
    public int getItemimage() {
        return itemimage;
    }

    public void setItemimage(int itemimage) {
        this.itemimage = itemimage;
    }

    public int getMore() {
        return more;
    }

    public void setMore(int more) {
        this.more = more;
    }

    public String getItemtext() {
        return itemtext;
    }

    public void setItemtext(String itemtext) {
        this.itemtext = itemtext;
    }

      }
