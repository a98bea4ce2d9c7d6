/*
 * Wraps the Chapter pair passed to CacheManager, which writes only body and skips the save when
 * body is null.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book.bean;

import java.io.Serializable;

/**
 * Chapter content as handed to the cache.
 */
public class ChapterRead implements Serializable {

    /**
     * A chapter's title and body text.
     */
    public static class Chapter implements Serializable {

        public String title;
        public String body;

        public Chapter(String title, String body) {
            this.title = title;
            this.body = body;
        }
    }
}
