/*
 * Describes a page of works: beyond what BaseRes holds, it adds an isnext flag, a pagecount and a
 * list of WorkInfo rows. Each WorkInfo bundles one work's ids, text, counters, type codes, file
 * data and author data, all stored as private fields behind getters and setters that copy values
 * in and out without checks.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.util.List;

/**
 * Extends BaseRes, so whatever state BaseRes defines travels with each instance alongside the
 * three fields below.
 */
public class WorkRes extends BaseRes {

    private int isnext;
    private int pagecount;
    /**
     * Null until setInfo; getInfo returns this same list, so a caller that edits it changes this
     * object's contents.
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

    public static class WorkInfo {
        /**
         * An int code read and written through getUserWorksType; nothing here limits which values
         * it may hold.
         */
        private int UserWorksType;

        public int getUserWorksType() {
            return UserWorksType;
        }

        public void setUserWorksType(int userWorksType) {
            UserWorksType = userWorksType;
        }

        /**
         * User_Id, Book_id, Works_Id and uwid are distinct integer ids, as are Author_Id and
         * my_User_Id below; each is independent, so setting one never fills another.
         */
        private int User_Id;
        private int Book_id;
        /**
         * The capital-I spelling gives accessors getWorks_Id and setWorks_Id, while Book_id gives
         * getBook_id; the casing of each accessor follows its field exactly.
         */
        private int Works_Id;
        private int uwid;
        // 我的UserId
        private int my_User_Id;

        public int getMy_User_Id() {
            return my_User_Id;
        }

        public void setMy_User_Id(int my_User_Id) {
            this.my_User_Id = my_User_Id;
        }

        private String Name;
        private String Photo;
        private String Description;
        /**
         * Description and Content are separate strings, each null until its own setter is called.
         */
        private String Content;
        private int WorksType_ID;
        /**
         * CreateTime and CollectTime are kept as strings, so no date parsing or format check
         * happens here.
         */
        private String CreateTime;
        private int Status;
        /**
         * Each count field below is a plain int that reads 0 until set; the class computes none of
         * them from the others, so CommentCount, for example, is not tied to any list size.
         */
        private int SizeCount;
        private int CommentCount;
        private int ReadCount;
        private int Vitality;
        private int ThumbsupNum;
        private int FavoriteCount;
        /**
         * RecordType, WorksType_ID, Status and UserWorksType are separate int codes with no links
         * enforced between them.
         */
        private int RecordType;
        private String FileType;
        private String CollectTime;
        /**
         * AuthorPhoto, AuthorName and Author_Id describe an author separately from User_Id;
         * nothing keeps them consistent with each other.
         */
        private String AuthorPhoto;
        private String AuthorName;
        private int Author_Id;
        /**
         * TypeName is free text stored apart from WorksType_ID, so the two may disagree if set
         * separately.
         */
        private String TypeName;

        public int getBook_id() {
            return Book_id;
        }

        public void setBook_id(int book_id) {
            Book_id = book_id;
        }

        public int getWorks_Id() {
            return Works_Id;
        }

        public void setWorks_Id(int works_Id) {
            Works_Id = works_Id;
        }

        public String getName() {
            return Name;
        }

        public void setName(String name) {
            Name = name;
        }

        public String getPhoto() {
            return Photo;
        }

        public void setPhoto(String photo) {
            Photo = photo;
        }

        public String getDescription() {
            return Description;
        }

        public void setDescription(String description) {
            Description = description;
        }

        public String getContent() {
            return Content;
        }

        public void setContent(String content) {
            Content = content;
        }

        public int getWorksType_ID() {
            return WorksType_ID;
        }

        public void setWorksType_ID(int worksType_ID) {
            WorksType_ID = worksType_ID;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String createTime) {
            CreateTime = createTime;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int status) {
            Status = status;
        }

        public int getSizeCount() {
            return SizeCount;
        }

        public void setSizeCount(int sizeCount) {
            SizeCount = sizeCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int commentCount) {
            CommentCount = commentCount;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int readCount) {
            ReadCount = readCount;
        }

        public int getVitality() {
            return Vitality;
        }

        public void setVitality(int vitality) {
            Vitality = vitality;
        }

        public int getThumbsupNum() {
            return ThumbsupNum;
        }

        public void setThumbsupNum(int thumbsupNum) {
            ThumbsupNum = thumbsupNum;
        }

        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public void setFavoriteCount(int favoriteCount) {
            FavoriteCount = favoriteCount;
        }

        public int getRecordType() {
            return RecordType;
        }

        public void setRecordType(int recordType) {
            RecordType = recordType;
        }

        public int getAuthor_Id() {
            return Author_Id;
        }

        public void setAuthor_Id(int author_Id) {
            Author_Id = author_Id;
        }

        public int getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(int user_Id) {
            User_Id = user_Id;
        }

        public String getFileType() {
            return FileType;
        }

        public void setFileType(String fileType) {
            FileType = fileType;
        }

        public String getCollectTime() {
            return CollectTime;
        }

        public void setCollectTime(String collectTime) {
            CollectTime = collectTime;
        }

        public int getUwid() {
            return uwid;
        }

        public void setUwid(int uwid) {
            this.uwid = uwid;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String authorName) {
            AuthorName = authorName;
        }

        public String getAuthorPhoto() {
            return AuthorPhoto;
        }

        public void setAuthorPhoto(String authorPhoto) {
            AuthorPhoto = authorPhoto;
        }

        public String getTypeName() {
            return TypeName;
        }

        public void setTypeName(String typeName) {
            TypeName = typeName;
        }


    }
}
