/*
 * Holds the home page response: a status code and message plus an InfoBean with two lists. list_a
 * holds ListABean book summaries, and list_advert holds ListAdvertBean entries, each with an image
 * URL, link URL and parameter string. Every class only stores and returns values. Each class also
 * defines a toString that prints its own fields and calls toString on what it contains, so
 * printing a HomeBean prints the whole tree. All four classes implement Serializable, so the
 * response serializes as one object graph.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 首页返回数据
 */

public class HomeBean implements Serializable {

    private int status;
    private String status_msg;
    /**
     * Null until setInfo is called. toString then prints info=null instead of throwing, because
     * string concatenation turns a null reference into "null".
     */
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getStatus_msg() {
        return status_msg;
    }

    public void setStatus_msg(String status_msg) {
        this.status_msg = status_msg;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    @Override
    public String toString() {
        // The concatenation calls info.toString(), which prints each list through List.toString
        // and therefore each element's own toString. Example: status 1, status_msg "ok" and an
        // InfoBean with two empty lists give HomeBean{status=1, status_msg='ok',
        // info=InfoBean{list_a=[], list_advert=[]}}.
        return "HomeBean{" +
                "status=" + status +
                ", status_msg='" + status_msg + '\'' +
                ", info=" + info +
                '}';
    }

    public static class InfoBean implements Serializable{
        /**
         * Both lists are null until set. getList_a and getList_advert return the stored lists
         * themselves, not copies.
         */
        private List<ListABean> list_a;
        private List<ListAdvertBean> list_advert;

        public List<ListABean> getList_a() {
            return list_a;
        }

        public void setList_a(List<ListABean> list_a) {
            this.list_a = list_a;
        }

        public List<ListAdvertBean> getList_advert() {
            return list_advert;
        }

        public void setList_advert(List<ListAdvertBean> list_advert) {
            this.list_advert = list_advert;
        }

        @Override
        public String toString() {
            // A null list prints as list_a=null, and an empty list prints as list_a=[]. The two
            // cases are therefore distinguishable in the output.
            return "InfoBean{" +
                    "list_a=" + list_a +
                    ", list_advert=" + list_advert +
                    '}';
        }

        /**
         * One element of list_advert. ImgUrl, LinkUrl and Param are plain strings with no URL or
         * format check.
         */
        public static class ListAdvertBean implements Serializable{

            /**
             * Id and AId are two independent ints. Nothing here relates them to each other or to
             * any ListABean Id.
             */
            private int Id;
            private int AId;
            private String ImgUrl;
            private String LinkUrl;
            private String Param;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public int getAId() {
                return AId;
            }

            public void setAId(int AId) {
                this.AId = AId;
            }

            public String getImgUrl() {
                return ImgUrl;
            }

            public void setImgUrl(String ImgUrl) {
                this.ImgUrl = ImgUrl;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            public void setLinkUrl(String LinkUrl) {
                this.LinkUrl = LinkUrl;
            }

            public String getParam() {
                return Param;
            }

            public void setParam(String Param) {
                this.Param = Param;
            }

            @Override
            public String toString() {
                // Prints all five fields in declaration order, with the strings in single quotes.
                // For example, Id 3, AId 0 and null strings give ListAdvertBean{Id=3, AId=0,
                // ImgUrl='null', LinkUrl='null', Param='null'}.
                return "ListAdvertBean{" +
                        "Id=" + Id +
                        ", AId=" + AId +
                        ", ImgUrl='" + ImgUrl + '\'' +
                        ", LinkUrl='" + LinkUrl + '\'' +
                        ", Param='" + Param + '\'' +
                        '}';
            }
        }

        /**
         * One element of list_a. Besides the book name and photo, it carries TypeTitle, BookDesc,
         * AuthorName and ChapterLimit.
         */
        public static class ListABean implements Serializable{

            private int Id;
            private String TypeTitle;
            private String BookName;
            private String BookPhoto;
            private String BookDesc;
            private String AuthorName;
            /**
             * An int with no range check. BookShelvesRes.InfoBean has a field of the same name,
             * but the two are separate and nothing here copies one into the other.
             */
            private int ChapterLimit;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getTypeTitle() {
                return TypeTitle;
            }

            public void setTypeTitle(String TypeTitle) {
                this.TypeTitle = TypeTitle;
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

            public String getAuthorName() {
                return AuthorName;
            }

            public void setAuthorName(String AuthorName) {
                this.AuthorName = AuthorName;
            }

            public int getChapterLimit() {
                return ChapterLimit;
            }

            public void setChapterLimit(int ChapterLimit) {
                this.ChapterLimit = ChapterLimit;
            }

            @Override
            public String toString() {
                // Prints every field in full, so a long BookDesc appears whole in the output.
                // Nothing here shortens it.
                return "ListABean{" +
                        "Id=" + Id +
                        ", TypeTitle='" + TypeTitle + '\'' +
                        ", BookName='" + BookName + '\'' +
                        ", BookPhoto='" + BookPhoto + '\'' +
                        ", BookDesc='" + BookDesc + '\'' +
                        ", AuthorName='" + AuthorName + '\'' +
                        ", ChapterLimit=" + ChapterLimit +
                        '}';
            }
        }
    }
}
