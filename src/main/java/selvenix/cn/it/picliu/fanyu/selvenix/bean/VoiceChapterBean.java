/*
 * Holds one chapter response: a status code, a message, and a single chapter object. The chapter
 * has its id, neighbouring chapter ids, name, text, author note, update time, price, a Voice
 * string, a TimeLen int and a boolean coupon flag. Setters store arguments unchecked and getters
 * return them as stored. Both classes override toString, so the whole response, chapter included,
 * prints as one nested string. Neither class implements Serializable, unlike the other response
 * classes here, so writing one through Java serialization throws NotSerializableException.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

public class VoiceChapterBean {

    private int status;
    private String status_msg;
    /**
     * Null until setInfo is called. It is a single object, and getInfo returns that same instance.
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

    @Override
    public String toString() {
        // info is appended through its own toString, so an unset chapter prints as info=null and a
        // set one nests the InfoBean{...} text.
        return "VoiceChapterBean{" +
                "status=" + status +
                ", status_msg='" + status_msg + '\'' +
                ", info=" + info +
                '}';
    }

    public static class InfoBean {

        private int Id;
        /**
         * PreviousChapter and NextChapter are int ids with no link to any other instance. Both
         * read 0 until set.
         */
        private int PreviousChapter;
        private int NextChapter;
        private String ChapterName;
        private String ChapterContent;
        private String AuthorDesc;
        private String UpdateTime;
        private int Price;
        private String Voice;
        private int TimeLen;
        /**
         * A boolean rather than an int, unlike the flags in the other beans, so its getter uses
         * the boolean is-prefix and is named isIsCoupon.
         */
        private boolean IsCoupon;

        public int getId() {
            return Id;
        }

        public void setId(int Id) {
            this.Id = Id;
        }

        public int getPreviousChapter() {
            return PreviousChapter;
        }

        public void setPreviousChapter(int PreviousChapter) {
            this.PreviousChapter = PreviousChapter;
        }

        public int getNextChapter() {
            return NextChapter;
        }

        public void setNextChapter(int NextChapter) {
            this.NextChapter = NextChapter;
        }

        public String getChapterName() {
            return ChapterName;
        }

        public void setChapterName(String ChapterName) {
            this.ChapterName = ChapterName;
        }

        public String getChapterContent() {
            return ChapterContent;
        }

        public void setChapterContent(String ChapterContent) {
            this.ChapterContent = ChapterContent;
        }

        public String getAuthorDesc() {
            return AuthorDesc;
        }

        public void setAuthorDesc(String AuthorDesc) {
            this.AuthorDesc = AuthorDesc;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public int getPrice() {
            return Price;
        }

        public void setPrice(int Price) {
            this.Price = Price;
        }

        public String getVoice() {
            return Voice;
        }

        public void setVoice(String Voice) {
            this.Voice = Voice;
        }

        public int getTimeLen() {
            return TimeLen;
        }

        public void setTimeLen(int TimeLen) {
            this.TimeLen = TimeLen;
        }

        public boolean isIsCoupon() {
            return IsCoupon;
        }

        public void setIsCoupon(boolean IsCoupon) {
            this.IsCoupon = IsCoupon;
        }

        @Override
        public String toString() {
            // Includes ChapterContent in full, so the printed text grows with the length of the
            // chapter.
            return "InfoBean{" +
                    "Id=" + Id +
                    ", PreviousChapter=" + PreviousChapter +
                    ", NextChapter=" + NextChapter +
                    ", ChapterName='" + ChapterName + '\'' +
                    ", ChapterContent='" + ChapterContent + '\'' +
                    ", AuthorDesc='" + AuthorDesc + '\'' +
                    ", UpdateTime='" + UpdateTime + '\'' +
                    ", Price=" + Price +
                    ", Voice='" + Voice + '\'' +
                    ", TimeLen=" + TimeLen +
                    ", IsCoupon=" + IsCoupon +
                    '}';
        }
    }
}
