package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Holds a status code and a list of book entries, without the isnext and pagecount fields that the
 * other list responses carry. Each InfoBean pairs book data with AuthorName and AuthorPhoto, and
 * with both a WorksType_ID and its WorksTypeTitle. All values pass through plain getters and
 * setters, and both classes are Serializable, so they can travel in a Bundle or an Intent.
 */
public class AuthorBookRes implements Serializable {

    /**
     * status defaults to 0 and info to null until they are set, so getInfo can return null rather
     * than an empty list.
     */
    private int status;
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * The class is static and Serializable, so a single entry can be passed on its own without its
     * outer response.
     */
    public static class InfoBean implements Serializable {

        private int Id;
        private String BookName;
        private String BookPhoto;
        private String BookDesc;
        private int IsEnd;
        private int CommentCount;
        private int ReadCount;
        private int ThumbsupNum;
        /**
         * WorksType_ID keeps the numeric type id next to the readable title in WorksTypeTitle.
         * Neither one is checked against the other.
         */
        private int WorksType_ID;
        /**
         * FavoriteCount appears here and in the ranking entries but not in AttendRes entries.
         */
        private int FavoriteCount;
        /**
         * CreateTime is held as a plain String and is never parsed.
         */
        private String CreateTime;
        /**
         * Author data here uses AuthorName and AuthorPhoto, whereas the other list entries use
         * NickName and UserPhoto, so code shared between these beans cannot read them through the
         * same accessor.
         */
        private String AuthorName;
        private String AuthorPhoto;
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

        public int getWorksType_ID() {
            return WorksType_ID;
        }

        public void setWorksType_ID(int WorksType_ID) {
            this.WorksType_ID = WorksType_ID;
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

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String AuthorName) {
            this.AuthorName = AuthorName;
        }

        public String getAuthorPhoto() {
            return AuthorPhoto;
        }

        public void setAuthorPhoto(String AuthorPhoto) {
            this.AuthorPhoto = AuthorPhoto;
        }

        public String getWorksTypeTitle() {
            return WorksTypeTitle;
        }

        public void setWorksTypeTitle(String WorksTypeTitle) {
            this.WorksTypeTitle = WorksTypeTitle;
        }
    }
}
