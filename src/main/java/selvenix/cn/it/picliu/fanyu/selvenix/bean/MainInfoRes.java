/*
 * Holds one response as a status int, a status message and an InfoBean that groups eight lists,
 * one per nested item type, several of which repeat the same fields under different type names.
 * Every class here is Serializable with no declared serialVersionUID, so each one's version is
 * derived from its own fields and changes when a field is added, removed or renamed. No toString
 * is defined, so printing any of these objects gives Object's default class name and hash text
 * rather than field values. Values are stored and returned as given, with no copying, null checks
 * or range limits.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class MainInfoRes implements Serializable {


    private int status;
    private String status_msg;
    /**
     * Null until setInfo runs, so a chained call such as getInfo().getList_banner() on a fresh
     * object throws NullPointerException at the getInfo() result.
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

    /**
     * Each of the eight lists is null until its own setter runs, so an absent list and an empty
     * one are different states that a caller has to check separately before looping.
     */
    public static class InfoBean implements Serializable{
        private List<ListBannerBean> list_banner;
        private List<ListMsgBean> list_msg;
        private List<ListABean> list_a;
        /**
         * A list of lists: the outer list holds groups and each group is its own list of
         * ListUBean. With two groups of three entries, getList_u().size() is 2 and
         * getList_u().get(0).size() is 3, and the last entry of the second group is
         * getList_u().get(1).get(2).
         */
        private List<List<ListUBean>> list_u;
        private List<ListAuthorBean> list_author;
        private List<ListNewBean> list_new;
        private List<ListTongrenBean> list_tongren;
        private List<ListAdvertBean> list_advert;

        /**
         * Returns the stored list itself, not a copy, so clearing or adding to the result changes
         * what every later call sees; the same holds for each list getter in InfoBean.
         */
        public List<ListBannerBean> getList_banner() {
            return list_banner;
        }

        public void setList_banner(List<ListBannerBean> list_banner) {
            this.list_banner = list_banner;
        }

        public List<ListMsgBean> getList_msg() {
            return list_msg;
        }

        public void setList_msg(List<ListMsgBean> list_msg) {
            this.list_msg = list_msg;
        }

        public List<ListABean> getList_a() {
            return list_a;
        }

        public void setList_a(List<ListABean> list_a) {
            this.list_a = list_a;
        }

        public List<List<ListUBean>> getList_u() {
            return list_u;
        }

        /**
         * Accepts any outer list, including one whose inner groups are null or empty; nothing here
         * checks the groups, so readers of list_u must guard both levels.
         */
        public void setList_u(List<List<ListUBean>> list_u) {
            this.list_u = list_u;
        }

        public List<ListAuthorBean> getList_author() {
            return list_author;
        }

        public void setList_author(List<ListAuthorBean> list_author) {
            this.list_author = list_author;
        }

        public List<ListNewBean> getList_new() {
            return list_new;
        }

        public void setList_new(List<ListNewBean> list_new) {
            this.list_new = list_new;
        }

        public List<ListTongrenBean> getList_tongren() {
            return list_tongren;
        }

        public void setList_tongren(List<ListTongrenBean> list_tongren) {
            this.list_tongren = list_tongren;
        }

        public List<ListAdvertBean> getList_advert() {
            return list_advert;
        }

        public void setList_advert(List<ListAdvertBean> list_advert) {
            this.list_advert = list_advert;
        }

        /**
         * Declares the same five fields as ListAdvertBean, two ints AId and Id and three strings,
         * only in a different order. Being separate types, a banner item cannot stand in for an
         * advert item without copying each field across.
         */
        public static class ListBannerBean implements Serializable{

            private int AId;
            private int Id;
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
        }

        /**
         * Carries a single string, so a list of these holds titles only and each one is read
         * through getTitle().
         */
        public static class ListMsgBean implements Serializable{

            private String Title;

            public String getTitle() {
                return Title;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }
        }

        /**
         * Holds an int id, four book strings, an author name and a ChapterLimit int. ListUBean
         * repeats all seven of these fields and adds UserPhoto and UserType, yet the two types
         * share no parent, so code that reads both must be written for each.
         */
        public static class ListABean implements Serializable{

            private int Id;
            private String TypeTitle;
            private String BookName;
            private String BookPhoto;
            private String BookDesc;
            private String AuthorName;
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

            /**
             * The parameter is lowercase chapterLimit while the field is ChapterLimit, so the bare
             * assignment reaches the field. If the parameter were renamed to ChapterLimit, this
             * line would assign the parameter to itself and leave the field unchanged. The same
             * pattern appears in the ChapterLimit setters of ListUBean, ListAuthorBean and
             * ListNewBean and in four of ListAdvertBean's setters.
             */
            public void setChapterLimit(int chapterLimit) {
                ChapterLimit = chapterLimit;
            }
        }

        /**
         * Items arrive grouped inside list_u rather than in a flat list, so one ListUBean is
         * reached through two indexes as shown on list_u.
         */
        public static class ListUBean implements Serializable{

            private int Id;
            private String UserPhoto;
            private int UserType;
            private String TypeTitle;
            private String BookName;
            private String BookPhoto;
            private String BookDesc;
            private String AuthorName;
            private int ChapterLimit;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getUserPhoto() {
                return UserPhoto;
            }

            public void setUserPhoto(String UserPhoto) {
                this.UserPhoto = UserPhoto;
            }

            /**
             * UserType is a plain int, so any value set here is returned unchanged; nothing limits
             * it to a fixed set.
             */
            public int getUserType() {
                return UserType;
            }

            public void setUserType(int UserType) {
                this.UserType = UserType;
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

            public void setChapterLimit(int chapterLimit) {
                ChapterLimit = chapterLimit;
            }
        }

        /**
         * Declares Id, UserPhoto, UserType, BookName, BookPhoto, NickName and ChapterLimit.
         * Compared with ListABean, it has NickName in place of AuthorName and has neither BookDesc
         * nor TypeTitle.
         */
        public static class ListAuthorBean implements Serializable{

            private int Id;
            private String UserPhoto;
            private int UserType;
            private String BookName;
            private String BookPhoto;
            private String NickName;
            private int ChapterLimit;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getUserPhoto() {
                return UserPhoto;
            }

            public void setUserPhoto(String UserPhoto) {
                this.UserPhoto = UserPhoto;
            }

            public int getUserType() {
                return UserType;
            }

            public void setUserType(int UserType) {
                this.UserType = UserType;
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

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public int getChapterLimit() {
                return ChapterLimit;
            }

            public void setChapterLimit(int chapterLimit) {
                ChapterLimit = chapterLimit;
            }
        }

        /**
         * Has exactly the same seven fields as ListAuthorBean but is a separate type, so a
         * List<ListNewBean> cannot be passed to setList_author or the reverse without copying each
         * item.
         */
        public static class ListNewBean implements Serializable{

            private int Id;
            private String UserPhoto;
            private int UserType;
            private String BookName;
            private String BookPhoto;
            private String NickName;
            private int ChapterLimit;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
            }

            public String getUserPhoto() {
                return UserPhoto;
            }

            public void setUserPhoto(String UserPhoto) {
                this.UserPhoto = UserPhoto;
            }

            public int getUserType() {
                return UserType;
            }

            public void setUserType(int UserType) {
                this.UserType = UserType;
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

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public int getChapterLimit() {
                return ChapterLimit;
            }

            public void setChapterLimit(int chapterLimit) {
                ChapterLimit = chapterLimit;
            }
        }

        /**
         * The widest item type here, with fifteen fields: eight ints (Id, IsEnd, the four count
         * fields, UserType, HotValue) and seven strings. Each one has a plain getter and setter
         * pair.
         */
        public static class ListTongrenBean implements Serializable{

            private int Id;
            private String BookName;
            private String BookPhoto;
            private String BookDesc;
            /**
             * IsEnd is an int rather than a boolean, so any int, not just 0 or 1, is stored and
             * returned as given.
             */
            private int IsEnd;
            private int CommentCount;
            private int ReadCount;
            private int ThumbsupNum;
            private int FavoriteCount;
            /**
             * CreateTime is kept as a plain string with no parsing, so sorting items by it with
             * String methods orders them by characters, not by time.
             */
            private String CreateTime;
            private String NickName;
            private String UserPhoto;
            private int UserType;
            /**
             * HotValue and the count fields are separate ints that nothing here derives from one
             * another, so changing one never updates another.
             */
            private int HotValue;
            private String WorksTypeTitle;

            public int getId() {
                return Id;
            }

            public void setId(int Id) {
                this.Id = Id;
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

            public int getIsEnd() {
                return IsEnd;
            }

            public void setIsEnd(int IsEnd) {
                this.IsEnd = IsEnd;
            }

            public int getCommentCount() {
                return CommentCount;
            }

            public void setCommentCount(int CommentCount) {
                this.CommentCount = CommentCount;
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

            public String getNickName() {
                return NickName;
            }

            public void setNickName(String NickName) {
                this.NickName = NickName;
            }

            public String getUserPhoto() {
                return UserPhoto;
            }

            public void setUserPhoto(String UserPhoto) {
                this.UserPhoto = UserPhoto;
            }

            public int getUserType() {
                return UserType;
            }

            public void setUserType(int UserType) {
                this.UserType = UserType;
            }

            public int getHotValue() {
                return HotValue;
            }

            public void setHotValue(int HotValue) {
                this.HotValue = HotValue;
            }

            public String getWorksTypeTitle() {
                return WorksTypeTitle;
            }

            public void setWorksTypeTitle(String WorksTypeTitle) {
                this.WorksTypeTitle = WorksTypeTitle;
            }
        }

        /**
         * Declares Id before AId, the reverse of ListBannerBean. Unlike that class, its setters,
         * other than setAId, take lowercase parameters and assign without this.
         */
        public static class ListAdvertBean implements Serializable{
            private int Id;
            private int AId;
            private String ImgUrl;
            private String LinkUrl;
            private String Param;

            public int getId() {
                return Id;
            }

            /**
             * Works only because the parameter id differs in case from the field Id; renaming it
             * to Id would turn this into a self-assignment that leaves the field at 0.
             */
            public void setId(int id) {
                Id = id;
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

            public void setImgUrl(String imgUrl) {
                ImgUrl = imgUrl;
            }

            public String getLinkUrl() {
                return LinkUrl;
            }

            public void setLinkUrl(String linkUrl) {
                LinkUrl = linkUrl;
            }

            public String getParam() {
                return Param;
            }

            public void setParam(String param) {
                Param = param;
            }
        }
    }
}
