/*
 * Holds one page of a list response as a status int and message, three int counters and a list of
 * InfoBean items. Each item holds one book's id, name, description, photo, an IsEnd int, chapter
 * count, creation time string, a type id and a type title. Nothing here computes the counters or
 * checks them against the list, so pagecount and info.size() can disagree and the caller must
 * decide which one to rely on. Neither this class nor InfoBean implements Serializable.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.util.List;

public class ManagementRes {


    private int status;
    private String status_msg;
    /**
     * isnext, pagecount and mydraftcount are plain ints that default to 0 when never set, so a
     * reader cannot tell an unset counter from a zero one.
     */
    private int isnext;
    private int pagecount;
    private int mydraftcount;
    private List<InfoBean> info;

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

    public int getMydraftcount() {
        return mydraftcount;
    }

    public void setMydraftcount(int mydraftcount) {
        this.mydraftcount = mydraftcount;
    }

    /**
     * Returns the stored list reference, which is null until setInfo runs; changes made through it
     * are changes to this object.
     */
    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    public static class InfoBean {

        private int Id;
        private String BookName;
        private String BookDesc;
        private String BookPhoto;
        private int IsEnd;
        /**
         * ChapterCount is stored as given and is never derived from any other field here, so it
         * changes only through its setter.
         */
        private int ChapterCount;
        private String CreateTime;
        /**
         * WorksType_ID and TypeTitle are set independently, so nothing keeps the title matching
         * the id when only one setter is called.
         */
        private int WorksType_ID;
        private String TypeTitle;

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

        public String getBookDesc() {
            return BookDesc;
        }

        public void setBookDesc(String BookDesc) {
            this.BookDesc = BookDesc;
        }

        public String getBookPhoto() {
            return BookPhoto;
        }

        public void setBookPhoto(String BookPhoto) {
            this.BookPhoto = BookPhoto;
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

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getWorksType_ID() {
            return WorksType_ID;
        }

        public void setWorksType_ID(int WorksType_ID) {
            this.WorksType_ID = WorksType_ID;
        }

        public String getTypeTitle() {
            return TypeTitle;
        }

        public void setTypeTitle(String TypeTitle) {
            this.TypeTitle = TypeTitle;
        }
    }
}
