/*
 * Holds one page of popular discover entries: a status, a next-page flag, a page count and a list
 * of InfoBean items. Each item is a work with its file type, media strings, author details,
 * counters and per-user flags. The outer type implements Serializable as well, so serializing it
 * also writes the info list and every element in it; InfoBean is serializable. Accessors only
 * store and return values, with ints starting at 0 and references at null.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class HotDiscoverDataRes implements Serializable {

    /**
     * This is declared here because the class extends only Object and inherits no fields.
     */
    private int status;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    private int isnext;
    private int pagecount;
    /**
     * When this object is serialized, the runtime List class must itself implement Serializable,
     * or writing it throws NotSerializableException.
     */
    private List<InfoBean> info;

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
     * Like the other entry types, it declares no serialVersionUID, so any change to its fields
     * alters the computed value and breaks reading older serialized data.
     */
    public static class InfoBean  implements Serializable{

        /**
         * The value is only stored; nothing here derives it from the item's place in info.
         */
        private int rowindex;

        public int getRowindex() {
            return rowindex;
        }

        public void setRowindex(int rowindex) {
            this.rowindex = rowindex;
        }

        private int Id;
        private String WorksPhoto;
        private String WorksName;
        private String WorksDesc;
        /**
         * This is kept as text, and nothing here compares it against a fixed set of types, so any
         * string is accepted.
         */
        private String FileType;
        private String Thumb;
        private String Attachment;
        private int CommentCount;
        private int ThumbsupNum;
        private int FavoriteCount;
        private int User_Id;
        private String NickName;
        private String CreateTime;
        private String UserPhoto;
        private int ReadCount;
        private int UpdateChapter;
        private int IsSupport;
        private int IsFavorite;
        private int IsFocus;
        /**
         * This is only stored and returned; no other member here reads it.
         */
        private String UnderWrite;
        private String TypeName;


        public String getTypeName() {
            return TypeName;
        }

        /**
         * Only this setter's parameter differs from its field by case. The other setters in this
         * class reuse the field name and depend on this. to assign.
         */
        public void setTypeName(String typeName) {
            TypeName = typeName;
        }

        public String getFileType() {
            return FileType;
        }

        public void setFileType(String FileType) {
            this.FileType = FileType;
        }

        public String getThumb() {
            return Thumb;
        }

        public void setThumb(String Thumb) {
            this.Thumb = Thumb;
        }

        public String getAttachment() {
            return Attachment;
        }

        public void setAttachment(String Attachment) {
            this.Attachment = Attachment;
        }

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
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

        public String getWorksPhoto() {
            return WorksPhoto;
        }

        public void setWorksPhoto(String WorksPhoto) {
            this.WorksPhoto = WorksPhoto;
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

        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public void setFavoriteCount(int FavoriteCount) {
            this.FavoriteCount = FavoriteCount;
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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public void setUserPhoto(String UserPhoto) {
            this.UserPhoto = UserPhoto;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int ReadCount) {
            this.ReadCount = ReadCount;
        }

        public String getUnderWrite() {
            return UnderWrite;
        }

        public void setUnderWrite(String UnderWrite) {
            this.UnderWrite = UnderWrite;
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

        public int getUpdateChapter() {
            return UpdateChapter;
        }

        public void setUpdateChapter(int UpdateChapter) {
            this.UpdateChapter = UpdateChapter;
        }
    }
}
