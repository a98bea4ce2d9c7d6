/*
 * Holds the response for one book's detail and catalogue page. It carries a status code, a chapter
 * count, an update time, an Integer list named canreadlist and a list of InfoBean records about
 * the book, its author and the reader's flags on it. Neither class validates a value, converts it
 * or links one field to another. Getters return the stored objects themselves, including both
 * lists, so callers share them with the response. Both classes implement Serializable, so the
 * response and its entries serialize together.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 小说内容Java模型目录页
 */

public class BookinfoRes implements Serializable{

    private int status;
    /**
     * Kept separate from the lists. Nothing here ties it to the size of canreadlist or info, so a
     * chaptercount of 30 with an empty canreadlist is stored as is.
     */
    private int chaptercount;
    /**
     * Kept as a String, so no date is parsed and no format is checked. InfoBean has its own
     * UpdateTime, which is a separate field and is not synchronised with this one.
     */
    private String updatetime;
    /**
     * The elements are boxed Integer values, so the list may hold null entries. Unboxing such an
     * entry into an int throws NullPointerException.
     */
    private List<Integer> canreadlist;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChaptercount() {
        return chaptercount;
    }

    public void setChaptercount(int chaptercount) {
        this.chaptercount = chaptercount;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public List<Integer> getCanreadlist() {
        return canreadlist;
    }

    public void setCanreadlist(List<Integer> canreadlist) {
        this.canreadlist = canreadlist;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * One record that combines book, author and reader-flag data. Int fields hold whatever integer
     * is set and start at 0. String fields start at null.
     */
    public static class InfoBean implements Serializable{

        private int Id;
        private String BookName;
        private int ParentWorksType_ID;
        private String BookPhoto;
        private String BookDesc;
        private String BookContent;
        private int Author_Id;
        /**
         * A double, unlike the int counters around it, so it can carry a fraction such as 12.5.
         */
        private double SizeCount;
        private int CommentCount;
        private String UpdateTime;
        private int ReadCount;
        private int BookVitality;
        private int ThumbsupNum;
        private int FavoriteCount;
        /**
         * Two independent picture strings. Each has its own getter and setter, and neither falls
         * back to the other when it is null.
         */
        private String BgPhoto;
        private String BgPhotoTwo;
        private int IsEnd;
        private String UserPhoto;
        private int User_Id;
        private String NickName;
        private int UserType;
        private String UnderWrite;
        private String UserLevel;
        private String AuthorName;
        private String TypeTitle;
        /**
         * IsFocus, IsSupport, IsFavorite and IsInShelf are plain ints with no boolean conversion.
         * This code gives no meaning to any particular value.
         */
        private int IsFocus;
        private int IsSupport;
        private int IsFavorite;
        private int IsInShelf;
        private String WorksTypePhoto;

        public String getWorksTypePhoto() {
            return WorksTypePhoto;
        }

        /**
         * The parameter differs from the field only in the case of its first letter, so the bare
         * assignment writes the field. The same pattern is used in setAuthorName and setSizeCount.
         */
        public void setWorksTypePhoto(String worksTypePhoto) {
            WorksTypePhoto = worksTypePhoto;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String authorName) {
            AuthorName = authorName;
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

        public String getBookContent() {
            return BookContent;
        }

        public void setBookContent(String BookContent) {
            this.BookContent = BookContent;
        }

        public int getParentWorksType_ID() {
            return ParentWorksType_ID;
        }

        /**
         * Writes ParentWorksType_ID, so getParentWorksType_ID returns the value passed here. This
         * setter's name does not match the field's name, and there is no setParentWorksType_ID, so
         * anything that pairs setters with fields by name will not link the two.
         */
        public void setWorksType_ID(int WorksType_ID) {
            this.ParentWorksType_ID = WorksType_ID;
        }

        public double getSizeCount() {
            return SizeCount;
        }

        public void setSizeCount(double sizeCount) {
            SizeCount = sizeCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int ReadCount) {
            this.ReadCount = ReadCount;
        }

        public int getBookVitality() {
            return BookVitality;
        }

        public void setBookVitality(int BookVitality) {
            this.BookVitality = BookVitality;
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

        public int getAuthor_Id() {
            return Author_Id;
        }

        public void setAuthor_Id(int Author_Id) {
            this.Author_Id = Author_Id;
        }

        public String getBgPhoto() {
            return BgPhoto;
        }

        public void setBgPhoto(String BgPhoto) {
            this.BgPhoto = BgPhoto;
        }

        public String getBgPhotoTwo() {
            return BgPhotoTwo;
        }

        public void setBgPhotoTwo(String BgPhotoTwo) {
            this.BgPhotoTwo = BgPhotoTwo;
        }

        public int getIsEnd() {
            return IsEnd;
        }

        public void setIsEnd(int IsEnd) {
            this.IsEnd = IsEnd;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public void setUserPhoto(String UserPhoto) {
            this.UserPhoto = UserPhoto;
        }

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int User_Id) {
            this.User_Id = User_Id;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public String getUnderWrite() {
            return UnderWrite;
        }

        public void setUnderWrite(String UnderWrite) {
            this.UnderWrite = UnderWrite;
        }

        public String getUserLevel() {
            return UserLevel;
        }

        public void setUserLevel(String UserLevel) {
            this.UserLevel = UserLevel;
        }

        public String getTypeTitle() {
            return TypeTitle;
        }

        public void setTypeTitle(String TypeTitle) {
            this.TypeTitle = TypeTitle;
        }

        public int getIsFocus() {
            return IsFocus;
        }

        public void setIsFocus(int IsFocus) {
            this.IsFocus = IsFocus;
        }

        public int getIsSupport() {
            return IsSupport;
        }

        public void setIsSupport(int IsSupport) {
            this.IsSupport = IsSupport;
        }

        public int getIsFavorite() {
            return IsFavorite;
        }

        public void setIsFavorite(int IsFavorite) {
            this.IsFavorite = IsFavorite;
        }

        public int getIsInShelf() {
            return IsInShelf;
        }

        public void setIsInShelf(int IsInShelf) {
            this.IsInShelf = IsInShelf;
        }
    }
}
