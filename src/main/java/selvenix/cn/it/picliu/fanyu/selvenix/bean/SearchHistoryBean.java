/*
 * Stores one keyword per row through LitePal's DataSupport base and defines equality and hashing
 * on that keyword alone. As a result, sets and list contains or remove calls treat entries with
 * the same keyword as one.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import org.litepal.crud.DataSupport;

/**
 * A searched keyword, kept by LitePal. Two entries are equal when their keywords are.
 */
public class SearchHistoryBean extends DataSupport {

    private String keyWord;

    public String getKeyWord() {
        return keyWord;
    }

    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof SearchHistoryBean)) {
            return false;
        }
        String other = ((SearchHistoryBean) o).keyWord;
        // Null-safe: two null keywords are equal, and the instanceof check lets a subclass
        // instance match.
        return keyWord == null ? other == null : keyWord.equals(other);
    }

    @Override
    public int hashCode() {
        return keyWord == null ? 0 : keyWord.hashCode();
    }
}
