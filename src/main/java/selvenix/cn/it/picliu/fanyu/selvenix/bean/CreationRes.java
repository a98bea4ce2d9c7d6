/*
 * Extends BaseRes with paging fields and a list of WorkInfo entries, each describing one work with
 * its author details, counters and per-user flags. Getters and setters only read and write fields,
 * so ints default to 0 and references to null until a setter runs. WorkInfo is Serializable on its
 * own and, being static nested, can be serialized without the outer response.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class CreationRes extends BaseRes{

    private int isnext;
    private int pagecount;
    /**
     * The list is stored by reference, so edits through the returned list show up in this
     * response.
     */
    private List<WorkInfo> info;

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

    public List<WorkInfo> getInfo() {
        return info;
    }

    public void setInfo(List<WorkInfo> info) {
        this.info = info;
    }

    /**
     * No serialVersionUID is declared, so Java derives one from the class shape. Adding, removing
     * or retyping a field changes that value, and instances serialized under the old shape then
     * fail to deserialize.
     */
    public static class WorkInfo implements Serializable{

        /**
         * The value is only stored; nothing here checks it against the entry's position in info.
         */
        private int rowindex;

        public int getRowindex() {
            return rowindex;
        }

        public void setRowindex(int rowindex) {
            this.rowindex = rowindex;
        }

        private int Id;
        private String Thumb;
        private String WorksName;
        private String WorksDesc;
        private int WorksType_ID;
        private int User_Id;
        private String CreateTime;
        private int FavoriteCount;
        private int CommentCount;
        private int ThumbsupNum;
        private int ReadCount;
        private String TypeTitle;
        private String UserPhoto;
        private String NickName;
        /**
         * These three flags are ints, so any value is accepted rather than only 0 and 1.
         */
        private int IsFocus;
        private int IsSupport;
        private int IsFavorite;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public String getThumb() {
            return Thumb;
        }

        public void setThumb(String Thumb) {
            this.Thumb = Thumb;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getWorksName() {
            return WorksName;
        }

        public void setWorksName(String WorksName) {
            this.WorksName = WorksName;
        }

        public String getWorksDesc() {
            return WorksDesc;
        }

        public void setWorksDesc(String WorksDesc) {
            this.WorksDesc = WorksDesc;
        }

        public int getWorksType_ID() {
            return WorksType_ID;
        }

        public void setWorksType_ID(int WorksType_ID) {
            this.WorksType_ID = WorksType_ID;
        }

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int User_Id) {
            this.User_Id = User_Id;
        }

        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public void setFavoriteCount(int FavoriteCount) {
            this.FavoriteCount = FavoriteCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getThumbsupNum() {
            return ThumbsupNum;
        }

        public void setThumbsupNum(int ThumbsupNum) {
            this.ThumbsupNum = ThumbsupNum;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int ReadCount) {
            this.ReadCount = ReadCount;
        }

        public String getTypeTitle() {
            return TypeTitle;
        }

        public void setTypeTitle(String TypeTitle) {
            this.TypeTitle = TypeTitle;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public void setUserPhoto(String UserPhoto) {
            this.UserPhoto = UserPhoto;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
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
    }
}
