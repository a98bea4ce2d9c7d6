/*
 * Holds one page of a list response: a status code, an isnext flag, a page count and the list of
 * entries. Each entry is an InfoBean that carries book fields together with its author's nickname,
 * photo and type. Both classes only store values through getters and setters, with no checks or
 * conversion. Both implement Serializable, so a whole response or a single entry can be put in a
 * Bundle or an Intent extra, and the nested class must stay Serializable for that to work.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class AttendRes implements Serializable {

    /**
     * The int fields default to 0 and the list to null until they are set, so callers should check
     * getInfo for null before iterating.
     */
    private int status;
    /**
     * isnext and pagecount are passed through unchanged, and nothing here decides whether another
     * page exists.
     */
    private int isnext;
    private int pagecount;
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

    /**
     * The class is static, so entries can be created and serialized without an outer AttendRes.
     */
    public static class InfoBean implements Serializable {

        /**
         * Field names keep their capitalised spelling. Renaming them changes the serialized form
         * and any mapping that matches by field name.
         */
        private int Id;
        private String BookName;
        private String BookPhoto;
        private String BookDesc;
        private int SizeCount;
        private String WorksTypeTitle;
        private String NickName;
        private String UserPhoto;
        private int UserType;
        private int IsEnd;
        /**
         * CreateTime stays a String, and no date parsing is done here.
         */
        private String CreateTime;
        private int ChapterCount;
        /**
         * sumRewardMoney is the only field in lower camel case, yet its accessors are still named
         * getSumRewardMoney and setSumRewardMoney.
         */
        private int sumRewardMoney;
        private int ReadCount;
        private int ThumbsupNum;
        private int CommentCount;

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

        public int getSizeCount() {
            return SizeCount;
        }

        public void setSizeCount(int SizeCount) {
            this.SizeCount = SizeCount;
        }

        public String getWorksTypeTitle() {
            return WorksTypeTitle;
        }

        public void setWorksTypeTitle(String WorksTypeTitle) {
            this.WorksTypeTitle = WorksTypeTitle;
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

        public int getIsEnd() {
            return IsEnd;
        }

        public void setIsEnd(int IsEnd) {
            this.IsEnd = IsEnd;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getChapterCount() {
            return ChapterCount;
        }

        public void setChapterCount(int ChapterCount) {
            this.ChapterCount = ChapterCount;
        }

        public int getSumRewardMoney() {
            return sumRewardMoney;
        }

        public void setSumRewardMoney(int sumRewardMoney) {
            this.sumRewardMoney = sumRewardMoney;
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

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }
    }
}
