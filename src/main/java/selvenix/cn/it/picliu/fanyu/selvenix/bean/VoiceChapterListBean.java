/*
 * Models an audio-book chapter response in which info is an object wrapping the chapter rows and
 * the free chapter ids. Each ItemsBean row extends the data-binding BaseObservable, and
 * getChapterName and isVisit are @Bindable, so the generated BR has ids for both. Only setVisit
 * calls notifyPropertyChanged, so a bound row redraws on a change of visit and on nothing else.
 * The book fields have setters because the rows arrive without them; they are copied in after
 * parsing.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.BR;

/**
 * Audio-book chapters (getvoicechapterlist with pagesize): info is an object here, holding the
 * items and the ids readable without paying.
 */
public class VoiceChapterListBean implements Serializable {

    private int status;
    private InfoBean info;

    public int getStatus() {
        return status;
    }

    public InfoBean getInfo() {
        return info;
    }

    public static class InfoBean implements Serializable {

        /**
         * Holds chapter ids, so a row is checked against its Id, not its position in items.
         */
        private List<Integer> canreadlist;
        private List<ItemsBean> items;

        public List<Integer> getCanreadlist() {
            return canreadlist;
        }

        public List<ItemsBean> getItems() {
            return items;
        }

        /**
         * One chapter row, bound by ItemChapterlistBinding. Only visit notifies the bound row;
         * the book fields are filled in locally from the book detail.
         */
        public static class ItemsBean extends BaseObservable implements Serializable {

            /**
             * The capitalised names match the response keys for deserialization; renaming one
             * leaves it at its default value.
             */
            private int Id;
            private String ChapterName;
            private String Path;
            private long Duration;
            private String Price;
            private String UpdateTime;
            private String BookId;
            private String BookName;
            private String BookDesc;
            private String Author;
            private String CoverPath;
            /**
             * No response key feeds this field, so it is false after parsing and changes only
             * through setVisit.
             */
            private boolean visit;

            public int getId() {
                return Id;
            }

            @Bindable
            public String getChapterName() {
                return ChapterName;
            }

            public String getPath() {
                return Path;
            }

            public long getDuration() {
                return Duration;
            }

            public String getPrice() {
                return Price;
            }

            public String getUpdateTime() {
                return UpdateTime;
            }

            public String getBookId() {
                return BookId;
            }

            public void setBookId(String bookId) {
                BookId = bookId;
            }

            public String getBookName() {
                return BookName;
            }

            public void setBookName(String bookName) {
                BookName = bookName;
            }

            public void setBookDesc(String bookDesc) {
                BookDesc = bookDesc;
            }

            public String getAuthor() {
                return Author;
            }

            public void setAuthor(String author) {
                Author = author;
            }

            public String getCoverPath() {
                return CoverPath;
            }

            public void setCoverPath(String coverPath) {
                CoverPath = coverPath;
            }

            @Bindable
            public boolean isVisit() {
                return visit;
            }

            public void setVisit(boolean visit) {
                this.visit = visit;
                // BR.visit exists only because isVisit is @Bindable. Without this call a bound row
                // would keep the old state until it is bound again.
                notifyPropertyChanged(BR.visit);
            }
        }
    }
}
