/*
 * Describes a single detail response rather than a page. The outer object holds a status code and
 * one InfoBean, which in turn holds one BaseinfoBean and a list of AwardbooklistBean entries.
 * Reading a value walks three levels, for example getInfo().getBaseinfo().getTitle(). Each level
 * is null until its setter has been called, so each step needs a null check. All nested classes
 * are static and Serializable, so the whole tree serializes as one object graph. No accessor
 * validates, converts or copies its value.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.io.Serializable;
import java.util.List;

public class PromoDetailRes implements Serializable {

    /**
     * Primitive, so it reads 0 when unset. Unlike the paged responses, there is no message or
     * paging field beside it.
     */
    private int status;
    /**
     * A single object, not a list, and null until setInfo runs.
     */
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    /**
     * Serializing this object also serializes both of its fields. For that to succeed, the classes
     * it holds implement Serializable too, and the list instance must be serializable.
     */
    public static class InfoBean implements Serializable {

        private BaseinfoBean baseinfo;
        /**
         * Null when unset, which callers must treat separately from an empty list.
         */
        private List<AwardbooklistBean> awardbooklist;

        public BaseinfoBean getBaseinfo() {
            return baseinfo;
        }

        public void setBaseinfo(BaseinfoBean baseinfo) {
            this.baseinfo = baseinfo;
        }

        public List<AwardbooklistBean> getAwardbooklist() {
            return awardbooklist;
        }

        public void setAwardbooklist(List<AwardbooklistBean> awardbooklist) {
            this.awardbooklist = awardbooklist;
        }

        /**
         * Static nested, so it can be instantiated without a PromoDetailRes or InfoBean instance.
         */
        public static class BaseinfoBean implements Serializable {

            private int Id;
            private String Title;
            private String PromotionContent;
            private String Photo;
            /**
             * A plain int stored as given. Nothing in this class counts it down or refreshes it,
             * so it keeps the value it had when set.
             */
            private int SurplusTime;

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

            public int getSurplusTime() {
                return SurplusTime;
            }

            public void setSurplusTime(int SurplusTime) {
                this.SurplusTime = SurplusTime;
            }
        }

        /**
         * Static nested and Serializable, so each list entry serializes independently of any
         * enclosing object.
         */
        public static class AwardbooklistBean  implements Serializable{

            private int Id;
            /**
             * Both Id and UserId are ints, so an entry whose ids were never set reports 0 for
             * each.
             */
            private int UserId;
            private String BookName;
            private String BookPhoto;
            private String BookDesc;
            private int SizeCount;
            private String WorksTypeTitle;
            /**
             * Stored only. This class never reorders awardbooklist by it, so list order stays the
             * order in which the entries were added.
             */
            private int Sort;
            private String NickName;
            private String UserPhoto;
            /**
             * UserType and IsEnd are ints kept exactly as given; no set of allowed values is
             * enforced here.
             */
            private int UserType;
            private int IsEnd;
            private int ChapterCount;
            private String AwardTitle;
            private String AwardContent;

            public int getUserId() {
                return UserId;
            }

            /**
             * Assigns without this because the parameter userId differs in case from the field
             * UserId. Renaming the parameter to UserId would make this a self-assignment and leave
             * the field at 0.
             */
            public void setUserId(int userId) {
                UserId = userId;
            }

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

            public int getSort() {
                return Sort;
            }

            public void setSort(int Sort) {
                this.Sort = Sort;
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

            public int getChapterCount() {
                return ChapterCount;
            }

            public void setChapterCount(int ChapterCount) {
                this.ChapterCount = ChapterCount;
            }

            public String getAwardTitle() {
                return AwardTitle;
            }

            public void setAwardTitle(String AwardTitle) {
                this.AwardTitle = AwardTitle;
            }

            public String getAwardContent() {
                return AwardContent;
            }

            public void setAwardContent(String AwardContent) {
                this.AwardContent = AwardContent;
            }
        }
    }
}
