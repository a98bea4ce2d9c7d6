/*
 * Provides only nested types for parsing an older table of contents, of which just each chapter's
 * title is read.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.bean;

import java.io.Serializable;

/**
 * Older table-of-contents shape; only the chapter titles are read (CatalogBookAdapter).
 */
public class BookMixAToc implements Serializable {

    public static class ListinfoBean implements Serializable {

        public static class ChaptersBean implements Serializable {

            /**
             * Has no setter, so a title only ever comes from parsed data.
             */
            private String title;

            public String getTitle() {
                return title;
            }
        }
    }
}
