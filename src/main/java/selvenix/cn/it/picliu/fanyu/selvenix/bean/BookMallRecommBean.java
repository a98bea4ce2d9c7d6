/*
 * Holds a recommendation response: a status, a message and an InfoBean with three lists whose
 * element types are ListJrbdBean, ListCnxhBean and ListXbljBean. ListJrbdBean and ListXbljBean
 * carry the same twelve book fields but are separate types, so a list of one cannot be passed
 * where a list of the other is expected. ListCnxhBean has its own fields and an untyped user list.
 * Every class only stores and returns values, with no checks or conversion, and fields left unset
 * stay null or 0. The toString methods nest, so printing the outer bean prints each list through
 * that list's own toString.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class BookMallRecommBean implements Serializable {

    /**
     * Unlike the double status in BookMallBookBean, this one is an int, so toString prints
     * "status=1" rather than "status=1.0".
     */
    private int status;
    private String status_msg;
    /**
     * Null until setInfo runs, so a chained call such as getInfo().getList_jrbd() throws
     * NullPointerException on a bean that was never filled.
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
        return "BookMallRecommBean{" +
                "status=" + status +
                ", status_msg='" + status_msg + '\'' +
                ", info=" + info +
                '}';
    }

    public static class InfoBean implements Serializable {
        /**
         * The three lists start null, not empty. The getters return the stored reference itself,
         * so a caller that adds to or clears a returned list changes this bean's contents.
         */
        private List<ListJrbdBean> list_jrbd;
        private List<ListCnxhBean> list_cnxh;
        private List<ListXbljBean> list_xblj;

        public List<ListJrbdBean> getList_jrbd() {
            return list_jrbd;
        }

        /**
         * Keeps the passed list by reference without copying it, so later changes to the caller's
         * list show here too.
         */
        public void setList_jrbd(List<ListJrbdBean> list_jrbd) {
            this.list_jrbd = list_jrbd;
        }

        public List<ListCnxhBean> getList_cnxh() {
            return list_cnxh;
        }

        public void setList_cnxh(List<ListCnxhBean> list_cnxh) {
            this.list_cnxh = list_cnxh;
        }

        public List<ListXbljBean> getList_xblj() {
            return list_xblj;
        }

        public void setList_xblj(List<ListXbljBean> list_xblj) {
            this.list_xblj = list_xblj;
        }

        @Override
        public String toString() {
            // Each list is joined by string concatenation, so an unset list prints as "null" and a
            // set one prints in whatever form its List implementation's toString gives.
            return "InfoBean{" +
                    "list_jrbd=" + list_jrbd +
                    ", list_cnxh=" + list_cnxh +
                    ", list_xblj=" + list_xblj +
                    '}';
        }

        /**
         * One book entry of list_xblj, with the same fields and accessors as ListJrbdBean.
         */
        public static class ListXbljBean implements Serializable {

            /**
             * Ints default to 0 and strings to null when not set, so getBookName can return null
             * here, unlike the "未知" default in BookMallBookBean.InfoBean.
             */
            private int Id;
            private int BookType;
            private String BookName;
            private String BookPhoto;
            private String BookDesc;
            private int Sort;
            private String author_name;
            private int ReadCount;
            private int ThumbsupNum;
            private int FavoriteCount;
            private String CreateTime;
            private int HotValue;

            /**
             * Id, Sort and HotValue are plain stored ints. Nothing here orders a list by Sort or
             * HotValue, so entries keep the order of the list they were set in.
             */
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
                // Strings are wrapped in single quotes and null ones print as 'null'; ints print
                // bare.
                return "ListXbljBean{" +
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

        /**
         * One entry of list_cnxh, with an id, a title, content text, a photo, several ints and an
         * untyped user list.
         */
        public static class ListCnxhBean implements Serializable {

            private int Id;
            private String Title;
            private String PromotionContent;
            private String Photo;
            private int UsersCount;
            private int PromType;
            private int Surplusktime;
            /**
             * Declared as List<?>, so elements come out only as Object and nothing but null can be
             * added through this type; callers must cast to use the entries.
             */
            private List<?> userlist;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            public String getPromotionContent() {
                return PromotionContent;
            }

            public void setPromotionContent(String PromotionContent) {
                this.PromotionContent = PromotionContent;
            }

            public String getPhoto() {
                return Photo;
            }

            public void setPhoto(String Photo) {
                this.Photo = Photo;
            }

            public int getUsersCount() {
                return UsersCount;
            }

            public void setUsersCount(int UsersCount) {
                this.UsersCount = UsersCount;
            }

            public int getPromType() {
                return PromType;
            }

            public void setPromType(int PromType) {
                this.PromType = PromType;
            }

            /**
             * Stored as given, with no unit or conversion applied here.
             */
            public int getSurplusktime() {
                return Surplusktime;
            }

            public void setSurplusktime(int Surplusktime) {
                this.Surplusktime = Surplusktime;
            }

            /**
             * Returns the stored list, or null when it was never set, without copying it.
             */
            public List<?> getUserlist() {
                return userlist;
            }

            public void setUserlist(List<?> userlist) {
                this.userlist = userlist;
            }

            @Override
            public String toString() {
                // userlist prints through its List's toString, or as "null" when unset.
                return "ListCnxhBean{" +
                        "Id=" + Id +
                        ", Title='" + Title + '\'' +
                        ", PromotionContent='" + PromotionContent + '\'' +
                        ", Photo='" + Photo + '\'' +
                        ", UsersCount=" + UsersCount +
                        ", PromType=" + PromType +
                        ", Surplusktime=" + Surplusktime +
                        ", userlist=" + userlist +
                        '}';
            }
        }

        /**
         * One book entry of list_jrbd, with the same twelve fields as ListXbljBean.
         */
        public static class ListJrbdBean implements Serializable {

            /**
             * Ints start at 0 and strings at null. The setters store any value they are given,
             * negative counts included.
             */
            private int Id;
            private int BookType;
            private String BookName;
            private String BookPhoto;
            private String BookDesc;
            private int Sort;
            private String author_name;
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
                // Same layout as the toString in ListXbljBean except for the "ListJrbdBean{"
                // prefix, which is the only thing that tells the two types apart in printed
                // output.
                return "ListJrbdBean{" +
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
}
