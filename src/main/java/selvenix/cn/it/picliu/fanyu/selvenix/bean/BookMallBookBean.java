/*
 * Holds one book's response as a status number, a message and an InfoBean with book, author and
 * playback fields, plus a nested AuthorinfoBean. InfoBean extends BaseObservable, so a
 * data-binding layout that reads its @Bindable getters hears of a change when a setter calls
 * notifyPropertyChanged with that property's id. Setters without that call only assign and send no
 * notice. Two getters shape their value instead of returning it raw: getBookDesc turns null into
 * "", and getChaptercount joins the chapter count with end-state text built from IsEnd. All three
 * classes implement Serializable, so the whole tree can be written with Java serialization.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import android.databinding.BaseObservable;
import android.databinding.Bindable;

import java.io.Serializable;

public class BookMallBookBean implements Serializable {

    /**
     * Stored as a double, so toString prints a whole status such as 1 as "1.0".
     */
    private double status;
    private String status_msg;
    /**
     * Starts null, so getInfo returns null and toString prints "info=null" until setInfo is
     * called.
     */
    private InfoBean info;

    public double getStatus() {
        return status;
    }

    public void setStatus(double status) {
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
        return "BookMallBookBean{" +
                "status=" + status +
                ", status_msg='" + status_msg + '\'' +
                ", info=" + info +
                '}';
    }

    public static class InfoBean extends BaseObservable implements Serializable {

        /**
         * Text fields start as "未知" or "" instead of null, so a bound view shows that text before
         * any setter runs; int fields start at 0.
         */
        private String BookName = "未知";
        private String BookPhoto = "";
        private String BookDesc = "未知";
        private int CommentCount;
        private String UpdateTime = "";
        private int ReadCount;
        private String SizeCount = "";
        private int ThumbsupNum;
        private int FavoriteCount;
        private int Author_Id;
        private int IsEnd;
        private String AuthorName = "未知";
        private String UserPhoto = "";
        private String User_Id = "";
        private String NickName = "";
        private String UnderWrite = "";
        private int UserType;
        private String UserLevel = "";
        private String TypeTitle = "未知";
        private int WorksType_ID;
        private int IsFocus;
        private int IsSupport;
        private int IsFavorite;
        private int IsInShelf;
        /**
         * The raw count text. Only getChaptercount exposes it, already joined with "集" and the end
         * state, so no getter returns the bare value.
         */
        private String chaptercount = "";
        /**
         * The one object field left null by default, so a binding that reaches into getAuthorinfo
         * sees null until setAuthorinfo runs.
         */
        private AuthorinfoBean authorinfo;
        private String chapterName = "";
        /**
         * The texts returned before the first setTotalTime or setStartTime call.
         */
        private String totalTime = "00.00";
        private String startTime = "00:00";

        // notifyPropertyChanged arguments are the generated data-binding field ids
        @Bindable
        public String getStartTime() {
            return startTime;
        }

        /**
         * Assigns, then notifies the startTime id so bound views re-read getStartTime.
         * setChapterName and setTotalTime follow the same two steps with their own ids.
         */
        public void setStartTime(String startTime) {
            this.startTime = startTime;
            notifyPropertyChanged(31);
        }
        @Bindable
        public String getChapterName() {
            return chapterName;
        }
        public void setChapterName(String chapterName) {
            this.chapterName = chapterName;
            notifyPropertyChanged(8);
        }
        @Bindable
        public String getTotalTime() {
            return totalTime;
        }

        public void setTotalTime(String totalTime) {
            this.totalTime = totalTime;
            notifyPropertyChanged(33);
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
            // Replaces a null description with "" in the field itself, so later calls and toString
            // see "" as well. For example, after setBookDesc(null), getBookDesc returns "" and
            // BookDesc stays "" from then on.
            if (BookDesc==null){
                BookDesc = "";
            }
            return BookDesc;
        }

        public void setBookDesc(String BookDesc) {
            this.BookDesc = BookDesc;
        }
        @Bindable
        public double getCommentCount() {
            return CommentCount;
        }

        /**
         * Notifies the comment-count id. setThumbsupNum, setFavoriteCount, setIsEnd, setIsFocus,
         * setIsSupport, setIsFavorite and setIsInShelf repeat this assign-then-notify step with
         * their own ids.
         */
        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
            notifyPropertyChanged(12);
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int ReadCount) {
            this.ReadCount = ReadCount;
        }

        public String getSizeCount() {
            return SizeCount;
        }

        public void setSizeCount(String SizeCount) {
            this.SizeCount = SizeCount;
        }
        @Bindable
        public int getThumbsupNum() {
            return ThumbsupNum;
        }

        public void setThumbsupNum(int ThumbsupNum) {
            this.ThumbsupNum = ThumbsupNum;
            notifyPropertyChanged(32);
        }
        @Bindable
        public int getFavoriteCount() {
            return FavoriteCount;
        }

        public void setFavoriteCount(int FavoriteCount) {
            this.FavoriteCount = FavoriteCount;
            notifyPropertyChanged(13);
        }

        public int getAuthor_Id() {
            return Author_Id;
        }

        public void setAuthor_Id(int Author_Id) {
            this.Author_Id = Author_Id;
        }
        @Bindable
        public int getIsEnd() {
            return IsEnd;
        }

        /**
         * getIsEndText and getChaptercount read IsEnd each time they run, so the value set here
         * shows in both on their next call. For example, setChaptercount("8") followed by
         * setIsEnd(0) makes getChaptercount return "8集(未完结)".
         */
        public void setIsEnd(int IsEnd) {
            this.IsEnd = IsEnd;
            notifyPropertyChanged(15);
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String AuthorName) {
            this.AuthorName = AuthorName;
        }

        public String getUserPhoto() {
            return UserPhoto;
        }

        public void setUserPhoto(String UserPhoto) {
            this.UserPhoto = UserPhoto;
        }

        public String getUser_Id() {
            return User_Id;
        }

        public void setUser_Id(String User_Id) {
            this.User_Id = User_Id;
        }

        public String getNickName() {
            return NickName;
        }

        public void setNickName(String NickName) {
            this.NickName = NickName;
        }

        public String getUnderWrite() {
            return UnderWrite;
        }

        public void setUnderWrite(String UnderWrite) {
            this.UnderWrite = UnderWrite;
        }

        public int getUserType() {
            return UserType;
        }

        public void setUserType(int UserType) {
            this.UserType = UserType;
        }

        public String getUserLevel() {
            return UserLevel;
        }

        public void setUserLevel(String UserLevel) {
            this.UserLevel = UserLevel;
        }

        public String getTypeTitle() {
            return TypeTitle;
        }

        public void setTypeTitle(String TypeTitle) {
            this.TypeTitle = TypeTitle;
        }

        public int getWorksType_ID() {
            return WorksType_ID;
        }

        public void setWorksType_ID(int WorksType_ID) {
            this.WorksType_ID = WorksType_ID;
        }
        @Bindable
        public int getIsFocus() {
            return IsFocus;
        }

        public void setIsFocus(int IsFocus) {
            this.IsFocus = IsFocus;
            notifyPropertyChanged(17);
        }
        @Bindable
        public int getIsSupport() {
            return IsSupport;
        }

        public void setIsSupport(int IsSupport) {
            this.IsSupport = IsSupport;
            notifyPropertyChanged(19);
        }
        @Bindable
        public double getIsFavorite() {
            return IsFavorite;
        }

        public void setIsFavorite(int IsFavorite) {
            this.IsFavorite = IsFavorite;
            notifyPropertyChanged(16);
        }
        @Bindable
        public double getIsInShelf() {
            return IsInShelf;
        }

        public void setIsInShelf(int IsInShelf) {
            this.IsInShelf = IsInShelf;
            notifyPropertyChanged(18);
        }
        /**
         * Joins the raw count, "集" and the end-state text. For example, chaptercount "12" with
         * IsEnd 1 gives "12集(完结)". A null chaptercount gives "null集(…)".
         */
        @Bindable
        public String getChaptercount() {
            return chaptercount+"集"+getIsEndText();
        }
        /**
         * Any IsEnd above 0 gives "(完结)"; 0 or a negative value gives "(未完结)".
         */
        public String getIsEndText() {
            return "("+(IsEnd>0?"完结":"未完结")+")";
        }

        /**
         * Notifies id 9, the id under which bound views re-read the joined text from
         * getChaptercount.
         */
        public void setChaptercount(String chaptercount) {
            this.chaptercount = chaptercount;
            notifyPropertyChanged(9);
        }
        @Bindable
        public AuthorinfoBean getAuthorinfo() {
            return authorinfo;
        }

        /**
         * Notifies only when the whole AuthorinfoBean reference is replaced. Changing a field
         * through the held object's own setters sends no notice, because AuthorinfoBean's setters
         * never call notifyPropertyChanged.
         */
        public void setAuthorinfo(AuthorinfoBean authorinfo) {
            this.authorinfo = authorinfo;
            notifyPropertyChanged(2);
        }

        @Override
        public String toString() {
            // Prints the raw fields, not the getters. So chaptercount appears without "集" or the
            // end text, and BookDesc still prints as 'null' if it was set to null and getBookDesc
            // has not run since.
            return "InfoBean{" +
                    "BookName='" + BookName + '\'' +
                    ", BookPhoto='" + BookPhoto + '\'' +
                    ", BookDesc='" + BookDesc + '\'' +
                    ", CommentCount=" + CommentCount +
                    ", UpdateTime='" + UpdateTime + '\'' +
                    ", ReadCount=" + ReadCount +
                    ", SizeCount=" + SizeCount +
                    ", ThumbsupNum=" + ThumbsupNum +
                    ", FavoriteCount=" + FavoriteCount +
                    ", Author_Id=" + Author_Id +
                    ", IsEnd=" + IsEnd +
                    ", AuthorName='" + AuthorName + '\'' +
                    ", UserPhoto='" + UserPhoto + '\'' +
                    ", User_Id=" + User_Id +
                    ", NickName='" + NickName + '\'' +
                    ", UnderWrite='" + UnderWrite + '\'' +
                    ", UserType=" + UserType +
                    ", UserLevel='" + UserLevel + '\'' +
                    ", TypeTitle='" + TypeTitle + '\'' +
                    ", WorksType_ID=" + WorksType_ID +
                    ", IsFocus=" + IsFocus +
                    ", IsSupport=" + IsSupport +
                    ", IsFavorite=" + IsFavorite +
                    ", IsInShelf=" + IsInShelf +
                    ", chaptercount=" + chaptercount +
                    ", authorinfo=" + authorinfo +
                    ", chapterName='" + chapterName + '\'' +
                    ", totalTime='" + totalTime + '\'' +
                    ", startTime='" + startTime + '\'' +
                    '}';
        }

        public static class AuthorinfoBean extends BaseObservable implements Serializable {

            /**
             * Id, Status and Sort are doubles, so toString prints them with a decimal part; for
             * example, Id 7 prints as "7.0".
             */
            private double Id;
            private String AuthorName = "";
            private String AuthorPhoto = "";
            private String AuthorDesc = "";
            private double Status;
            private double Sort;
            private String CreateTime = "";
            private String WorksDesc = "";
            private String TypeTitle = "";

            public double getId() {
                return Id;
            }

            public void setId(double Id) {
                this.Id = Id;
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

            public String getAuthorDesc() {
                return AuthorDesc;
            }

            public void setAuthorDesc(String AuthorDesc) {
                this.AuthorDesc = AuthorDesc;
            }

            public double getStatus() {
                return Status;
            }

            public void setStatus(double Status) {
                this.Status = Status;
            }

            public double getSort() {
                return Sort;
            }

            public void setSort(double Sort) {
                this.Sort = Sort;
            }

            public String getCreateTime() {
                return CreateTime;
            }

            public void setCreateTime(String CreateTime) {
                this.CreateTime = CreateTime;
            }

            public String getWorksDesc() {
                return WorksDesc;
            }

            public void setWorksDesc(String WorksDesc) {
                this.WorksDesc = WorksDesc;
            }

            public String getTypeTitle() {
                return TypeTitle;
            }

            public void setTypeTitle(String TypeTitle) {
                this.TypeTitle = TypeTitle;
            }

            @Override
            public String toString() {
                return "AuthorinfoBean{" +
                        "Id=" + Id +
                        ", AuthorName='" + AuthorName + '\'' +
                        ", AuthorPhoto='" + AuthorPhoto + '\'' +
                        ", AuthorDesc='" + AuthorDesc + '\'' +
                        ", Status=" + Status +
                        ", Sort=" + Sort +
                        ", CreateTime='" + CreateTime + '\'' +
                        ", WorksDesc='" + WorksDesc + '\'' +
                        ", TypeTitle='" + TypeTitle + '\'' +
                        '}';
            }
        }
    }
}
