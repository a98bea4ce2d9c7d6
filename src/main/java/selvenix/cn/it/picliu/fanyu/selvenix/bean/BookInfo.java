/*
 * Holds a book record as plain mutable state: an outer object with a status, a chapter count, an
 * update time and a list of InfoBean entries. Nothing is computed. Every getter returns its field
 * as last set, and every setter stores its argument without checks, so int fields read 0 and
 * String and List fields read null until set. The outer count, time and status are separate from
 * the same-named fields inside each InfoBean, and no code here keeps them in step.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.bean;

import java.util.List;

public class BookInfo {

    private int status;
    private int chaptercount;
    private String updatetime;
    /**
     * The list is stored and returned by reference, so a caller that changes the list it passed in
     * or got back also changes this object's contents. It is null when never set.
     */
    private List<InfoBean> info;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getChaptercount() {
        return chaptercount;
    }

    public void setChaptercount(int chaptercount) {
        this.chaptercount = chaptercount;
    }

    public String getUpdatetime() {
        return updatetime;
    }

    public void setUpdatetime(String updatetime) {
        this.updatetime = updatetime;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * This is a static nested type, so it holds no reference to an enclosing BookInfo and can be
     * built on its own.
     */
    public static class InfoBean {

        /**
         * Field names start with a capital, so each setter whose parameter has the same name needs
         * this. to reach the field. Without it, the parameter would be assigned to itself and the
         * field would stay unchanged.
         */
        private int Id;
        private String BookName;
        private String BookPhoto;
        private String BookDesc;
        private String BookContent;
        private int WorksType_ID;
        private int Score;
        private int Sort;
        private String CreateTime;
        private int Status;
        /**
         * This is kept as a String, so no parsing or format check happens here and the text is
         * stored exactly as set.
         */
        private String UpdateTime;
        private int SizeCount;
        private int CommentCount;
        private int ReadCount;
        private int ThumbsupNum;
        private int FavoriteCount;
        private int Author_Id;
        /**
         * This is independent of the outer chaptercount; setting one never updates the other.
         */
        private int ChapterCount;
        private String TypeTitle;
        private String AuthorName;

        private int BookVitality;//作品活跃度
        private int IsFavorite;//是否已收藏
        private String BgPhoto;//背景图

        public String getBgPhoto(){
            return BgPhoto;
        }

        public void setBgPhoto(String bgPhoto){
            this.BgPhoto = bgPhoto;
        }


        public int getIsFavorite() {
            return IsFavorite;
        }

        /**
         * The parameter differs from the field only in case, which Java treats as a different
         * name, so the bare assignment reaches the field without this.
         */
        public void setIsFavorite(int isFavorite) {
            IsFavorite = isFavorite;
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

        public String getBookContent() {
            return BookContent;
        }

        public void setBookContent(String BookContent) {
            this.BookContent = BookContent;
        }

        public int getWorksType_ID() {
            return WorksType_ID;
        }

        public void setWorksType_ID(int WorksType_ID) {
            this.WorksType_ID = WorksType_ID;
        }

        public int getScore() {
            return Score;
        }

        public void setScore(int Score) {
            this.Score = Score;
        }

        public int getSort() {
            return Sort;
        }

        public void setSort(int Sort) {
            this.Sort = Sort;
        }

        public String getCreateTime() {
            return CreateTime;
        }

        public void setCreateTime(String CreateTime) {
            this.CreateTime = CreateTime;
        }

        public int getStatus() {
            return Status;
        }

        public void setStatus(int Status) {
            this.Status = Status;
        }

        public String getUpdateTime() {
            return UpdateTime;
        }

        public void setUpdateTime(String UpdateTime) {
            this.UpdateTime = UpdateTime;
        }

        public int getSizeCount() {
            return SizeCount;
        }

        public void setSizeCount(int SizeCount) {
            this.SizeCount = SizeCount;
        }

        public int getCommentCount() {
            return CommentCount;
        }

        public void setCommentCount(int CommentCount) {
            this.CommentCount = CommentCount;
        }

        public int getReadCount() {
            return ReadCount;
        }

        public void setReadCount(int ReadCount) {
            this.ReadCount = ReadCount;
        }

        public int getBookVitality() {
            return BookVitality;
        }

        public void setBookVitality(int BookVitality) {
            this.BookVitality = BookVitality;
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

        public int getAuthor_Id() {
            return Author_Id;
        }

        public void setAuthor_Id(int Author_Id) {
            this.Author_Id = Author_Id;
        }

        public int getChapterCount() {
            return ChapterCount;
        }

        public void setChapterCount(int ChapterCount) {
            this.ChapterCount = ChapterCount;
        }

        public String getTypeTitle() {
            return TypeTitle;
        }

        public void setTypeTitle(String TypeTitle) {
            this.TypeTitle = TypeTitle;
        }

        public String getAuthorName() {
            return AuthorName;
        }

        public void setAuthorName(String AuthorName) {
            this.AuthorName = AuthorName;
        }
    }
}
