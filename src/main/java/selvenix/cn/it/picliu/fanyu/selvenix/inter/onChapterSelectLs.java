/*
 * Chapter selection result callback: onselect receives the chapter bean, and onError receives a
 * message string.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.inter;

import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.BookMixATocTest;

public interface onChapterSelectLs {
    void onselect(BookMixATocTest.InfoBean.ChaptersBean chapter);
    public void onError(String msg);
}
