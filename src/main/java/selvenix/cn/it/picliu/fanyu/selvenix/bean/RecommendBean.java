/*
 * Holds one page of records as a status code, two paging numbers and a list of InfoBean entries.
 * Each entry has ids, text fields, several counters and a creation time string. Unlike the other
 * paged responses, it has no message field. Both classes override toString, so a whole page prints
 * in one string. The outer text embeds the list's string form, and through it every entry's.
 * Accessors store and return values unchanged.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class RecommendBean implements Serializable {

    /**
     * Primitive, so it reads 0 when never set.
     */
    private int status;
    private int isnext;
    private int pagecount;
    /**
     * Null until setInfo is called; toString then prints it as info=null.
     */
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getIsnext() {
        return isnext;
    }

    public void setIsnext(int isnext) {
        this.isnext = isnext;
    }

    public int getPagecount() {
        return pagecount;
    }

    public void setPagecount(int pagecount) {
        this.pagecount = pagecount;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // Built by string concatenation, which renders a null list as the word null. For example,
        // status 1, isnext 0, pagecount 3 and no list give RecommendBean{status=1, isnext=0,
        // pagecount=3, info=null}. A set list is printed through its own toString, which for the
        // standard collections calls InfoBean.toString on each entry.
        return "RecommendBean{" +
                "status=" + status +
                ", isnext=" + isnext +
                ", pagecount=" + pagecount +
                ", info=" + info +
                '}';
    }

    /**
     * Static nested, so entries are created and serialized without an enclosing RecommendBean.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private int BookType;
        private String BookName;
        private String BookPhoto;
        private String BookDesc;
        private int Sort;
        private String author_name;
        /**
         * ReadCount, ThumbsupNum, FavoriteCount and HotValue are ints. They read 0 when absent and
         * cannot hold values above Integer.MAX_VALUE.
         */
        private int ReadCount;
        private int ThumbsupNum;
        private int FavoriteCount;
        private String CreateTime;
        private int HotValue;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getBookType() {
            return BookType;
        }

        public void setBookType(int BookType) {
            this.BookType = BookType;
        }

        public String getBookName() {
            return BookName;
        }

        public void setBookName(String BookName) {
            this.BookName = BookName;
        }

        public String getBookPhoto() {
            return BookPhoto;
        }

        public void setBookPhoto(String BookPhoto) {
            this.BookPhoto = BookPhoto;
        }

        public String getBookDesc() {
            return BookDesc;
        }

        public void setBookDesc(String BookDesc) {
            this.BookDesc = BookDesc;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getAuthor_name() {
            return author_name;
        }

        public void setAuthor_name(String author_name) {
            this.author_name = author_name;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int ReadCount) {
            this.ReadCount = ReadCount;
        }

        public int getThumbsupNum() {
            return ThumbsupNum;
        }

        public void setThumbsupNum(int ThumbsupNum) {
            this.ThumbsupNum = ThumbsupNum;
        }

        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public void setFavoriteCount(int FavoriteCount) {
            this.FavoriteCount = FavoriteCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getHotValue() {
            return HotValue;
        }

        public void setHotValue(int HotValue) {
            this.HotValue = HotValue;
        }

        @Override
        public String toString() {
            // String fields are wrapped in single quotes and numbers are not. A null BookName
            // prints as BookName='null', which looks the same as the literal text null. The whole
            // BookDesc is included, so long descriptions produce long output.
            return "InfoBean{" +
                    "Id=" + Id +
                    ", BookType=" + BookType +
                    ", BookName='" + BookName + '\'' +
                    ", BookPhoto='" + BookPhoto + '\'' +
                    ", BookDesc='" + BookDesc + '\'' +
                    ", Sort=" + Sort +
                    ", author_name='" + author_name + '\'' +
                    ", ReadCount=" + ReadCount +
                    ", ThumbsupNum=" + ThumbsupNum +
                    ", FavoriteCount=" + FavoriteCount +
                    ", CreateTime='" + CreateTime + '\'' +
                    ", HotValue=" + HotValue +
                    '}';
        }
    }
}
