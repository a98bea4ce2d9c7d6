/*
 * Extends BaseRes with paging fields plus two holders for discover entries: listinfo keeps a List
 * of InfoBean and info keeps a single InfoBean. The two are independent, so setting one neither
 * fills nor clears the other, and a reader must pick the one the response actually populated. All
 * accessors are plain reads and writes with no checks. InfoBean is a Serializable static nested
 * record of one work with its type, author, counters and flags.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class DiscoverRes extends BaseRes{

    private int isnext;
    private int pagecount;
    /**
     * This is null until setListinfo runs, and the list is stored by reference, not copied.
     */
    private List<InfoBean> listinfo;

    public List<InfoBean> getListinfo() {
        return listinfo;
    }

    public void setListinfo(List<InfoBean> listinfo) {
        this.listinfo = listinfo;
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

    /**
     * This single entry stays unrelated to the list's elements even when the same work appears in
     * both, since no code links them.
     */
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * No serialVersionUID is declared, so the JVM computes one from the class structure. Changing
     * the fields or methods breaks reading back instances serialized earlier.
     */
    public static class InfoBean implements Serializable{

        private int Id;
        private int WorksType_ID;
        private int Status;
        /**
         * TypeTitle and WorksTypeTitle are two separate strings, and neither setter touches the
         * other.
         */
        private String TypeTitle;
        /**
         * This is only an integer; nothing here resolves it to another InfoBean.
         */
        private int ParentId;
        private String Thumb;
        private String WorksPhoto;
        private String WorksName;
        private String WorksDesc;
        private int ThumbsupNum;
        private int FavoriteCount;
        private int CommentCount;
        private int ReadCount;
        private int User_Id;
        private String CreateTime;
        private int IsSupport;
        private int IsFavorite;
        private String NickName;
        private String UserPhoto;
        private String WorksTypeTitle;
        private String WorksContent;
        /**
         * This is an int count with no range check, so negative values are stored as given.
         */
        private int UpdateChapter;
        private int IsFocus;
        private String Attachment;


        public int getStatus() {
            return Status;
        }

        /**
         * The lower-case parameter is a different name from the field, so the bare assignment
         * works. Renaming the parameter to match the field would require this. on the left side.
         */
        public void setStatus(int status) {
            Status = status;
        }

        public String getWorksContent() {
            return WorksContent;
        }

        public void setWorksContent(String worksContent) {
            WorksContent = worksContent;
        }

        public String getTypeTitle() {
            return TypeTitle;
        }

        public void setTypeTitle(String typeTitle) {
            TypeTitle = typeTitle;
        }

        public int getParentId() {
            return ParentId;
        }

        public void setParentId(int parentId) {
            ParentId = parentId;
        }

        public String getWorksTypeTitle() {
            return WorksTypeTitle;
        }

        public void setWorksTypeTitle(String worksTypeTitle) {
            WorksTypeTitle = worksTypeTitle;
        }

        public int getWorksType_ID() {
            return WorksType_ID;
        }

        public void setWorksType_ID(int worksType_ID) {
            WorksType_ID = worksType_ID;
        }

        public int getUpdateChapter() {
            return UpdateChapter;
        }

        public void setUpdateChapter(int updateChapter) {
            UpdateChapter = updateChapter;
        }

        public int getIsFocus() {
            return IsFocus;
        }

        public void setIsFocus(int isFocus) {
            IsFocus = isFocus;
        }

        public String getWorksPhoto() {
            return WorksPhoto;
        }

        public void setWorksPhoto(String WorksPhoto) {
            this.WorksPhoto = WorksPhoto;
        }

        public String getAttachment() {
            return Attachment;
        }

        public void setAttachment(String Attachment) {
            this.Attachment = Attachment;
        }

        public String getThumb() {
            return Thumb;
        }

        public void setThumb(String Thumb) {
            this.Thumb = Thumb;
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

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int ReadCount) {
            this.ReadCount = ReadCount;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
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

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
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

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int User_Id) {
            this.User_Id = User_Id;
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

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }
    }
}
