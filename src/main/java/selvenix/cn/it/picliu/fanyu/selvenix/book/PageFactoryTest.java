/*
 * Splits one chapter's text file into screen pages and draws the current page onto a Canvas, with
 * a title, a rounded box for lines that carry the "writer" or "authorname" markers, a battery
 * icon, a chapter percentage and a clock. openBook memory-maps a chapter file, and the byte
 * offsets curBeginPos and curEndPos mark the page inside that buffer. pageDown, pageUp and
 * pageLast decode paragraphs from those offsets, break them into ShowLine rows and leave the
 * results in mLines, which onDraw renders. nextPage and prePage move the offsets and cross chapter
 * boundaries, and they first ask canRead, which checks the chapter price against a static list of
 * readable chapter ids that buychapter extends. All pagination methods share and rewrite the
 * offsets, mPageLineCount and the marker flags, so their calls must not interleave with onDraw.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.book;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;

import com.crm.rhutils.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Vector;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.activity.SelvenixCoinActivity;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.BaseRes;
import selvenix.cn.it.picliu.fanyu.selvenix.bean.ChapterLIstRes;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.BookMixATocTest;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.BookStatus;
import selvenix.cn.it.picliu.fanyu.selvenix.book.bean.ShowLine;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.BreakResult;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.SettingManager;
import selvenix.cn.it.picliu.fanyu.selvenix.book.manager.TextBreakUtil;
import selvenix.cn.it.picliu.fanyu.selvenix.http.IHttpCallBack;
import selvenix.cn.it.picliu.fanyu.selvenix.manager.BookManager;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.AppUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.FileUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.SPUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ScreenUtils;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.ToastUtils;

public class PageFactoryTest {
    private static final String TAG = "PageFactoryTest";
    private Context mContext;
    /**
     * Read-only mapping of the current chapter file. Every position field below is a byte offset
     * into it, and mbBufferLen is its size in bytes.
     */
    private MappedByteBuffer mbBuff;
    private int mbBufferLen;
    private Bitmap mBookPageBg;


    private int mWidth;
    private int mHeight;
    private int mFontSize;
    /**
     * Text size in px used by mPaint1 for marker lines. onDraw sets it again before each line
     * because author lines temporarily switch to 50.
     */
    private int mFontSizeAut=40;
    /**
     * Snapshot of chapter and offsets taken by nextPage and prePage before they move, so that
     * cancelPage can return to the page that was shown.
     */
    private int tempBeginPos;
    private int tempEndPos;
    private int tempChapter;
    private int mLineSpace;
    private int mNumFontSize;
    private int marginWidth;
    private int marginHeight;
    private int mVisibleHeight;
    private int mVisibleWidth;
    /**
     * Number of rows that still fit on the page. Each pagination method resets and shrinks it as
     * paragraphs and their gaps use up height.
     */
    private int mPageLineCount;
    /**
     * Extra vertical gap in px added after each marker line drawn in onDraw.
     */
    private int mWriteLineSpace=35;
    /**
     * Corners of the rounded background box drawn behind marker lines. TopLeftPositionWirter is
     * the running baseline for marker text inside that box.
     */
    private int TopRightPosition=0;
    private int TopLeftPositionWirter=0;
    /**
     * Copy of curEndPos taken only when onDraw runs with mode 1. isrealcurEndPos records whether
     * it reached the end of the buffer.
     */
    private int realcurEndPos=0;
    private int witer_line=0;
    private int paragraphcount;
    private int book_line=0;
    private int paintSize;
    private int TopLeftPosition=0;
    /**
     * Static, so it is shared by every instance: the price of the chapter last checked by canRead,
     * read back by getChapterPrice for purchases.
     */
    private static float chapterprice;
    private int currentChapter;
    /**
     * Byte offset just past the last byte laid out on the page. curBeginPos is the offset of the
     * page's first byte.
     */
    private int curEndPos=0;
    private int BottomRightPosition;
    private int curBeginPos=0;
    private int chapterSize=0;
    private int currentPage=1;
    private int BottomLeftPosition=0;
    /**
     * Rows of the page currently shown. It is empty after openBook, and onDraw then fills it
     * lazily.
     */
    private List<ShowLine>mLines=new ArrayList<>();
    /**
     * Amount in dp taken off the visible width when marker paragraphs are broken into lines, so
     * they fit inside the rounded box.
     */
    private float mVisibleWidthwriter =95;



    private ShowLine showLine;
    /**
     * Decoding charset for paragraph bytes. getBookFile replaces it only for files longer than 10
     * bytes, so a shorter file keeps the previous value.
     */
    private String charset = "UTF-8";
    private boolean isbutton;
    private Boolean isfirst_page=false;
    /**
     * Set per paragraph by the pagination loops. After a loop ends it holds the flag of the last
     * paragraph read, which decides the final mPageLineCount decrement.
     */
    private Boolean islastcontent=false;
    private Boolean isauthorname=false;
    private Boolean isrealcurEndPos=false;


    private DecimalFormat decimalFormat=new DecimalFormat("#0.00");
    private SimpleDateFormat dateFormat=   new SimpleDateFormat("HH:mm");


    private Rect rectF;
    private Bitmap batteryBitmap;

    private Paint mPaint;
    private Paint paint_auther_bg;

    private Paint mPaint1;

    private Paint mTitlePaint;
    private ProgressBar batteryView;
    private String time;
    private int timeLen=0;
    private int percentLen=0;
    private int battery=40;
    /**
     * Static chapter entry last examined by canRead. getChapterId reads its id, and buychapter
     * relies on that id.
     */
    private static ChapterLIstRes.InfoBean infoBean;



    private OnReadStateChangeListener listener;
    private List<BookMixATocTest.InfoBean.ChaptersBean> chaptersList;
    private String bookId;
    private String bookname;
    /**
     * Static and assigned by each constructor, so every instance sees the list passed in most
     * recently. A successful purchase adds to it, which unlocks the chapter in canRead.
     */
    private static List<Integer> canreadlist;
    private int chapterId;
    private int userid;
    private List<ChapterLIstRes.InfoBean> chapterResinfo;
    private BreakResult breakResult;
    private Canvas canvas;


    /**
     * Derives the layout from the size and font. With fontSize 50, mLineSpace = 50/5*3 = 30;
     * integer division runs first, so 47 gives 9*3 = 27. The visible height removes two margins,
     * two footer-font heights and two line spaces.
     */
    public PageFactoryTest(Context context, int width, int height, int fontSize,
                           String bookId, String bookname, List<Integer> canreadlist,
                           List<ChapterLIstRes.InfoBean> chapterResinfo, int userid) {
        mContext = context;
        mWidth = width;
        mHeight = height;
        mFontSize = fontSize;
        mLineSpace = mFontSize / 5 * 3;
        mNumFontSize = ScreenUtils.dpToPxInt(10);
        marginWidth = ScreenUtils.dpToPxInt(15);
        marginHeight = ScreenUtils.dpToPxInt(15);
        mVisibleHeight = mHeight - marginHeight * 2 - mNumFontSize * 2 - mLineSpace * 2;
        mVisibleWidth = mWidth - marginWidth * 2;

        // Below 45 px a fixed 85 px row height is used. For example, a visible height of 1700
        // gives 20 rows.
        if(mFontSize< 45){
            mPageLineCount = mVisibleHeight / 85;
        }else {
            mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);
        }



        // Full-page rectangle that the background bitmap is stretched into.
        rectF = new Rect(0, 0, mWidth, mHeight);

        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setTextSize(mFontSize);
        mPaint.setTextSize(ContextCompat.getColor(context, R.color.chapter_content_day));
        mPaint.setColor(Color.BLACK);

        mPaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint1.setTextSize(mFontSizeAut);
        mPaint1.setTextSize(ContextCompat.getColor(mContext, R.color.chapter_content_day));
        mPaint1.setColor(Color.BLACK);

        paint_auther_bg=new Paint(Paint.ANTI_ALIAS_FLAG);
        paint_auther_bg.setColor(Color.parseColor("#aaffffff"));

        mTitlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTitlePaint.setTextSize(mNumFontSize);
        mTitlePaint.setColor(ContextCompat.getColor(AppUtils.getAppContext(), R.color.chapter_title_day));

        // Widths of sample strings at the footer font, used to center the percentage and
        // right-align the clock.
        timeLen = (int) mTitlePaint.measureText("00:00");
        percentLen = (int) mTitlePaint.measureText("00.00%");
        this.bookId=bookId;
        this.bookname=bookname;
        PageFactoryTest.canreadlist=canreadlist;
        this.chapterResinfo=chapterResinfo;
        this.userid=userid;
        time = dateFormat.format(new Date());

    }

    /**
     * Uses the full screen size and the saved reading font size.
     */
    public PageFactoryTest(Context context, String bookId, String bookName,
                           List<Integer> canreadlist, List<ChapterLIstRes.InfoBean> chapterResinfo, int userid) {

        this(context, ScreenUtils.getScreenWidth(), ScreenUtils.getScreenHeight(),
                SettingManager.getInstance().getReadFontSize(),bookId,bookName,canreadlist,chapterResinfo,userid);
    }


    /**
     * Resolves a chapter index to its cached file by chapter name. An index at or past the list
     * size is clamped to the last entry. It also updates the shared charset as a side effect.
     */
    public File getBookFile(int chapter) {
        Log.i("getBookFile", chapter + "");
        int chapterindex = chapter >= chapterResinfo.size() ?chapterResinfo.size() - 1 : chapter;
        ChapterLIstRes.InfoBean infoBean = chapterResinfo.get(chapterindex);
        String chapterName = infoBean.getChapterName();
        File file=FileUtils.getChapterFileByChapterName(bookId,chapterName);
        Log.i("getBookFile", file.getAbsolutePath()+chapterName);
        if (file!=null&&file.length()>10) {
            charset = FileUtils.getCharset(file.getAbsolutePath());
        }
        LogUtils.i("charset="+charset);
        return file;
    }

    public void openBook() {
        openBook(new int[]{0, 0});
    }

    public void openBook(int[] p) {
        openBook(1,p);
    }

    /**
     * Returns 1 after mapping the chapter and setting the offsets from p = {begin, end}. Returns 0
     * when the file holds 10 bytes or fewer, or when an IOException occurs; in that case the old
     * buffer stays in place. The chapter is first clamped to the chapter count, and getBookFile
     * then clamps it to the last valid index.
     */
    public int openBook(int chapter, int[] p) {
        currentChapter = chapter;
        chapterSize = chapterResinfo.size();
        if (currentChapter > chapterSize) {
            currentChapter = chapterSize;
        }
        String path = getBookFile(currentChapter).getPath();

        try {
            File mbfile = new File(path);
            long length = mbfile.length();
            if (length > 10) {

                mbBufferLen= (int) length;
                // Closing the file after mapping is fine, because a MappedByteBuffer stays valid
                // independently of the channel that created it.
                RandomAccessFile raf = new RandomAccessFile(mbfile, "r");
                try {
                    mbBuff = raf.getChannel()
                            .map(FileChannel.MapMode.READ_ONLY, 0, length);
                } finally {
                    raf.close();
                }

                curBeginPos = p[0];
                curEndPos = p[1];
                // Notifies the listener with the argument as passed, not the clamped
                // currentChapter.
                onChapterChanged(chapter);

                // Clearing the rows makes the next onDraw paginate again from curBeginPos.
                mLines.clear();
                return 1;

            }
        } catch (IOException e) {
            Log.i("onChapterChanged", e.toString());
            e.printStackTrace();
        }
        return 0;
    }

    /**
     * Returns the bytes from nFromPos up to and including the next LF (0x0a), or up to the end of
     * the buffer. For "ab\ncd" from 0 it returns the 3 bytes "ab\n". Splitting on a raw byte is
     * sound for UTF-8, since 0x0a never occurs inside a multi-byte sequence.
     */
    private byte[] readParagraphForward(int nFromPos) {
        int i=0;
        byte b0;
        i = nFromPos;
        while (i < mbBufferLen) {
            b0 = mbBuff.get(i++);
            if (b0 == 0x0a){
                    break;
            }

        }
        int nParaSize = i - nFromPos;
        byte[] buf = new byte[nParaSize];
        for (i = 0; i < nParaSize; i++) {
            buf[i] = mbBuff.get(nFromPos + i);
        }
        return buf;
    }

    /**
     * Returns the paragraph that ends at nFromPos, including its own trailing LF. An LF directly
     * before nFromPos is ignored; the scan stops at the LF before that one and keeps the bytes
     * after it. For "ab\ncd\n" with nFromPos 6, the LF at index 5 is skipped, the LF at index 2
     * stops the scan, and the 3 bytes "cd\n" are returned. Reaching index 0 returns everything
     * from the buffer start.
     */
    private byte[] readParagraphBack(int nFromPos) {
        int i=0;
        byte b0;
        i = nFromPos - 1;
        while (i > 0) {
            b0 = mbBuff.get(i);
            if(b0==0x0a&&i!=nFromPos-1){
                i+=1;
                break;
            }
            i--;

        }

        int nParaSize = nFromPos - i;
        byte[] buf = new byte[nParaSize];
        for (i = 0; i < nParaSize; i++) {
            buf[i] = mbBuff.get(i + nFromPos - nParaSize);
        }
        return buf;
    }

    /**
     * Lays out one page forward starting at curEndPos. It advances curEndPos past each paragraph
     * consumed and returns the rows. If a paragraph overflows the page, curEndPos is pulled back
     * to the first byte not shown, so the next call resumes mid-paragraph.
     */
    private List<ShowLine> pageDown() {
        String strParagraph = "";
        List<ShowLine> lines = new ArrayList<>();
        int paraSpace = 0;
        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);
        LogUtils.i(TAG, "pageDown:---mVisibleHeight-- "+mVisibleHeight);
        while (lines.size() < mPageLineCount && curEndPos < mbBufferLen) {
            byte[] paraBuf = readParagraphForward(curEndPos);
            curEndPos += paraBuf.length;
            try {
                strParagraph = new String(paraBuf, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }

            // Line breaks become spaces so that breakText measures one flowing line. "\r\n"
            // becomes two spaces, which keeps the byte length the same, so the byte-length
            // subtraction of the unshown remainder later stays aligned with the buffer.
            strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");

                // Paragraphs containing either marker word are laid out as marker content, with
                // the narrower width and mPaint1. "authorname" also marks them as author lines,
                // which onDraw draws larger.
                if(strParagraph.contains("writer")|strParagraph.contains("authorname")){
                    islastcontent=true;
                        if(strParagraph.contains("authorname")){
                            isauthorname=true;
                        }else {
                            isauthorname=false;
                        }

                }else {
                    islastcontent=false;

                }

            while (strParagraph.length() > 0) {


                if(islastcontent){

                    // Paint.breakText gives the number of characters that fit, which is used to
                    // cut the string. TextBreakUtil produces the characters actually stored in the
                    // row.
                    paintSize = mPaint1.breakText(strParagraph, true, mVisibleWidth-ScreenUtils.dpToPxInt(mVisibleWidthwriter), null);
                    BreakResult breakResult = TextBreakUtil.BreakText(strParagraph,mVisibleWidth-ScreenUtils.dpToPxInt(mVisibleWidthwriter), 0, mPaint1);
                    showLine=new ShowLine();
                    showLine.CharsData=breakResult.showChars;
                    if(isauthorname){
                        showLine.isauthorname=true;
                    }else {
                        showLine.isauthorname=false;
                    }

                    showLine.isaddcontent=true;
                }else {
                    paintSize = mPaint.breakText(strParagraph, true, mVisibleWidth, null);
                    BreakResult breakResult = TextBreakUtil.BreakText(strParagraph,mVisibleWidth,0, mPaint);
                    showLine=new ShowLine();
                    showLine.CharsData=breakResult.showChars;
                    showLine.isaddcontent=false;
                }
                lines.add(showLine);
                strParagraph = strParagraph.substring(paintSize);
                // Stops in the middle of a paragraph as soon as the page is full. The rest is
                // handled through curEndPos below.
                if (lines.size() >= mPageLineCount) {
                    break;
                }
            }
            // Rebuilds the last row with a trailing "@". onDraw treats a row ending in "@" as a
            // paragraph end, strips that character and adds the paragraph gap.
            if(islastcontent){
                breakResult = TextBreakUtil.BreakText(lines.get(lines.size()-1).getLineData()+"@",mVisibleWidth-ScreenUtils.dpToPxInt(mVisibleWidthwriter),0, mPaint1);
            }else {
                breakResult = TextBreakUtil.BreakText(lines.get(lines.size()-1).getLineData()+"@",mVisibleWidth,0, mPaint);
            }
            ShowLine showline = lines.get(lines.size()-1);
            showline.CharsData=breakResult.showChars;
            lines.set(lines.size()-1,showline);
            // Example: 60 unshown characters of 3-byte UTF-8 text move curEndPos back by 180
            // bytes.
            if (strParagraph.length() != 0) {
                try {
                    curEndPos -= (strParagraph).getBytes(charset).length;
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            // Each finished paragraph costs one more mLineSpace of height, and marker paragraphs
            // charge three times that. Example: height 1700, font 50, spacing 30 gives 21 rows;
            // after two body paragraphs paraSpace is 60, and (1700-60)/80 gives 20 rows.
            paraSpace += mLineSpace;
            if(islastcontent){
                if(mFontSize< 45){
                    mPageLineCount = (mVisibleHeight-paraSpace*3) / 85;
                }else {
                    mPageLineCount = (mVisibleHeight-paraSpace*3) / (mFontSize + mLineSpace);
                }

            }else {
                mPageLineCount = (mVisibleHeight-paraSpace) / (mFontSize + mLineSpace);
            }


        }
        // When the page ended on marker content, the count is left one lower until the next
        // pagination method resets it.
        if(islastcontent){
            mPageLineCount--;
        }

        LogUtils.i(TAG, "pageDown:---mVisibleHeight-- "+mVisibleHeight+"---lines--"+lines);
        return lines;
    }


    /**
     * Recomputes spacing for the new size and lays the page out again from its current start.
     * Setting curEndPos to curBeginPos makes nextPage begin at the same offset, although it still
     * counts as a page step and is subject to the hasNextPage and canRead checks. mPaint1 keeps
     * its size.
     */
    public void setTextFont(int size) {

        LogUtils.i("fontSize="+size);
        mFontSize = size;
        mLineSpace = mFontSize / 5 * 3;
        mPaint.setTextSize(mFontSize);
        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);
        curEndPos = curBeginPos;
            nextPage();
    }

    /**
     * Marker lines share the body text color; only their box color is set separately.
     */
    public void setTextColor(int textcolor, int titlecolor) {
        mPaint.setColor(textcolor);
        mTitlePaint.setColor(titlecolor);
        mPaint1.setColor(textcolor);
    }
    public void setwriterColor(int writercolor) {
        paint_auther_bg.setColor(writercolor);
    }

    public int getTextFont() {
        return mFontSize;
    }

    /**
     * Jumps to a percentage of the current chapter's bytes; for example, 50% of 9000 bytes is
     * offset 4500. For a nonzero offset it pages forward, back and forward again, so the final
     * page start is reached by paging forward from a start found by backward paging, not directly
     * from the raw offset.
     */
    public void setPercent(int percent) {
        float pos = mbBufferLen * percent / 100.0f;
        curEndPos = (int) pos;
        if(curEndPos==0){
            nextPage();
        }else {
            nextPage();
            prePage();
            nextPage();
        }
    }

    public void setBgBitmap(Bitmap bitmap) {
        mBookPageBg = bitmap;
    }

    public void setOnReadStateChangeListener(OnReadStateChangeListener listener) {
        this.listener = listener;
    }

    /**
     * The three notify helpers do nothing when no listener is set.
     */
    private void onChapterChanged(int chapter) {
        if (listener != null) {
            listener.onChapterChanged(chapter);
        }
    }

    private void onPageChanged(int chapter, int page) {
        if (listener != null) {
            listener.onPageChanged(chapter, page);
        }
    }

    private void onLoadChapterFailure(int chapter) {
        if (listener != null) {
            listener.onLoadChapterFailure(chapter);
        }
    }

    /**
     * 如果电池电量变化则重新生成bitmap
     */
    public void convertBetteryBitmap() {
        LogUtils.i(TAG, "convertBetteryBitmap: ");
        batteryView = (ProgressBar) LayoutInflater.from(mContext).inflate(R.layout.layout_battery_progress, null);
        batteryView.setProgressDrawable(ContextCompat.getDrawable(mContext, SettingManager.getInstance().getReadTheme() < 4 ? R.drawable.seekbar_battery_bg : R.drawable.seekbar_battery_night_bg));
        batteryView.setProgress(battery);
        batteryView.setDrawingCacheEnabled(true);
        batteryView.measure(View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(26), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(ScreenUtils.dpToPxInt(14), View.MeasureSpec.EXACTLY));
        batteryView.layout(0, 0, batteryView.getMeasuredWidth(), batteryView.getMeasuredHeight());
        batteryView.buildDrawingCache();

        batteryBitmap = Bitmap.createBitmap(batteryView.getDrawingCache());

        batteryView.setDrawingCacheEnabled(false);
        batteryView.destroyDrawingCache();
    }

    /**
     * Rebuilds the battery bitmap on every call, even when the level has not changed.
     */
    public void setBattery(int battery) {
        this.battery = battery;
        convertBetteryBitmap();
    }

    public void setTime(String time) {
        this.time = time;
    }

    /**
     * Draws the background, a title row, body rows, the marker box and its rows, then the footer,
     * and saves the reading progress. Mode 1 also records realcurEndPos. The row counters are
     * reset on each call because the box geometry is computed from them.
     */
    public synchronized void onDraw(Canvas canvas,int mode) {
        this.canvas=canvas;
        paragraphcount=0;
        witer_line=0;
        book_line=0;

        isauthorname=false;

        LogUtils.i(TAG, "onDraw: ---mLines--"+mLines);
        // Lazily paginates after openBook or cancelPage has cleared the rows.
        if(mLines.size()==0){
            curEndPos = curBeginPos;
            mLines =  pageDown();
        }
        if (mLines.size() > 0) {
            // The first baseline sits one margin plus two line spaces below the top.
            int y = marginHeight + (mLineSpace<<1);

            if (mBookPageBg != null) {
                canvas.drawBitmap(mBookPageBg, null, rectF, null);

            } else {
                canvas.drawColor(Color.WHITE);
            }
            // Clamps before the chapter list is indexed for the title.
            if(currentChapter>=chapterResinfo.size()){
                currentChapter=chapterResinfo.size()-1;
            }


            // On the first page of a chapter (offset 0), the title row is prefixed with the book
            // name; other pages show only the chapter name.
            if(curBeginPos==0){


                Log.i("currentChapter",currentChapter+"onDraw");

                if(currentChapter<0){
                    canvas.drawText("六迹之"+bookname+"   "+chapterResinfo.get(0).getChapterName(), marginWidth, y, mTitlePaint);
                }else {
                    canvas.drawText("六迹之"+bookname+"   "+chapterResinfo.get(currentChapter).getChapterName(), marginWidth, y, mTitlePaint);
                }


            }else {


                if(currentChapter<0){
                    canvas.drawText(chapterResinfo.get(0).getChapterName(), marginWidth, y, mTitlePaint);
                }else {
                    canvas.drawText(chapterResinfo.get(currentChapter).getChapterName(), marginWidth, y, mTitlePaint);
                }


            }

            // Moves below the title row, whose text uses the footer font.
            y += mLineSpace + mNumFontSize;

            // This first pass counts paragraph ends, marker rows and body rows without drawing
            // anything. The box has to be sized and drawn before any text so that it sits
            // underneath the rows.
            for (ShowLine ss:mLines){
                String strParagraph1 = ss.getLineData();

                if (strParagraph1.endsWith("@")) {
                    paragraphcount++;

                }
                if(ss.isaddcontent|ss.isauthorname){
                    witer_line++;
                }else {
                    book_line++;
                }
                if(strParagraph1.contains("authorname")){
                    isauthorname=true;
                }
            }
            LogUtils.i("witer_line","  witer_line="+witer_line+"   book_line="+book_line);

            TopRightPosition=mWidth-marginWidth;
            BottomLeftPosition=marginWidth;
            Log.i("paragraphcount",paragraphcount+"");

            if(mode==1){
                realcurEndPos=curEndPos;
            }

            if(realcurEndPos>=mbBufferLen){
                isrealcurEndPos=true;
            }else {
                isrealcurEndPos=false;
            }



            // Example: y 200, 10 body rows at font 50 with spacing 30, mFontSizeAut 40 and 3
            // paragraph ends give a top of 200+800-20+60 = 1040. With 2 marker rows the height is
            // 3*(40+35)+20 = 245, so the bottom is at 1285.
            if(witer_line>0){
                int bookcontenthight=y+(book_line*(mFontSize+mLineSpace))-mFontSizeAut/2+(paragraphcount-1)*mLineSpace;
                TopLeftPosition=bookcontenthight;
                TopLeftPositionWirter=TopLeftPosition;
                int writercontenthight=((witer_line+1)*(mFontSizeAut+ mWriteLineSpace))+mFontSizeAut/2;
                BottomRightPosition=TopLeftPosition+writercontenthight;
                RectF rect = new RectF(BottomLeftPosition,TopLeftPosition,TopRightPosition,BottomRightPosition);
                canvas.drawRoundRect(rect,20,20,paint_auther_bg);
            }
            Log.i("bookcontenthight","TopLeftPosition="+TopLeftPosition+"   BottomRightPosition="+BottomRightPosition);

            // Second pass: body rows advance y, while marker rows advance their own baseline
            // TopLeftPositionWirter inside the box.
            for (ShowLine s:mLines){


                String strParagraph = s.getLineData();
                mPaint1.setTextSize(mFontSizeAut);

                if (strParagraph.endsWith("@")) {
                    if(s.isaddcontent){

                            // Author lines are drawn at 50 px, 110 px lower and indented 100 px.
                            // Other marker lines move 40 px and are indented 200 px. The marker
                            // words are removed before drawing.
                            if(s.isauthorname){

                                mPaint1.setTextSize(50);
                                TopLeftPositionWirter=TopLeftPositionWirter+110;
                                String strerparag = strParagraph.replace("writer", "").replace("authorname", "");
                                canvas.drawText(strerparag.substring(0, strerparag.length()-1), marginWidth +100, TopLeftPositionWirter, mPaint1);
                                TopLeftPositionWirter=TopLeftPositionWirter+mWriteLineSpace;
                            }else {


                            TopLeftPositionWirter=TopLeftPositionWirter+40;
                            String strerparag = strParagraph.replace("writer", "").replace("authorname", "");
                            canvas.drawText(strerparag.substring(0, strerparag.length()-1), marginWidth + 200, TopLeftPositionWirter, mPaint1);
                            TopLeftPositionWirter=TopLeftPositionWirter+mWriteLineSpace;
                        }





                    }else {


                        // A body row that ends a paragraph gets an extra mLineSpace below it,
                        // which matches the per-paragraph height that pagination reserved.
                        y += mLineSpace;
                        canvas.drawText(strParagraph.substring(0, strParagraph.length()-1), marginWidth, y, mPaint);
                        y += mLineSpace;
                        y += mFontSize;

                    }
                } else {
                    if(s.isaddcontent){




                        TopLeftPositionWirter=TopLeftPositionWirter+40;
                        String strerparag = strParagraph.replace("writer", "").replace("authorname", "");
                        canvas.drawText(strerparag, marginWidth + 200, TopLeftPositionWirter, mPaint1);
                        TopLeftPositionWirter=TopLeftPositionWirter+mWriteLineSpace;

                    }else {


                        y += mLineSpace;
                        canvas.drawText(strParagraph, marginWidth, y, mPaint);
                        y +=  mFontSize;
                    }
                }



            }

            LogUtils.i(TAG, "onDraw: ---curPos--"+curBeginPos+"---curEndPos--"+curEndPos+"---currentPage---"+currentPage+"--currentChapter--"+currentChapter);


            // The battery icon goes in the bottom-left corner, the percentage in the center and
            // the live clock on the right.
            if (batteryBitmap != null) {
                LogUtils.i(TAG, "onDraw: -绘制提示内容--batteryBitmap--");
                canvas.drawBitmap(batteryBitmap, marginWidth + 2, mHeight - marginHeight - ScreenUtils.dpToPxInt(12), mTitlePaint);
            }
            // The percentage counts chapters, not the position inside the chapter: chapter index 5
            // of 20 shows 25.00%.
            float chpaterpersent=currentChapter*100f/chapterSize;
            canvas.drawText(decimalFormat.format(chpaterpersent) + "%", (mWidth - percentLen) / 2, mHeight - marginHeight, mTitlePaint);
            String mTime = dateFormat.format(new Date());
            canvas.drawText(mTime, mWidth - marginWidth - timeLen, mHeight - marginHeight, mTitlePaint);
            LogUtils.i(TAG, "onDraw: ---绘制提示内容--222");
            // Progress is saved on every draw as chapter, start offset and end offset.
            SettingManager.getInstance().saveReadProgress(bookId,currentChapter,curBeginPos,curEndPos,userid);

        }
    }


    /**
     * Draws a filled circle with diameter min(width, height) in the top-left square. SRC_IN then
     * keeps only the source pixels that fall inside it, with the whole bitmap scaled into that
     * square. The result keeps the full source size, and everything outside the circle is
     * transparent.
     */
    private Bitmap getRoundRectBitmap(Bitmap bitmap) {//将bitmap裁剪成圆形


        int width = bitmap.getWidth();

        int height = bitmap.getHeight();

        int radius = width > height ? height : width;

        Bitmap backGround = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);

        Canvas canvas = new Canvas(backGround);

        Paint paint = new Paint();

        paint.setAntiAlias(true);

        RectF rectF = new RectF(0, 0, radius, radius);

        canvas.drawRoundRect(rectF, (radius) >> 1,(radius) >> 1, paint);
        //在已经创建的canvas上的上创建一个圆形的画布

        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));

        canvas.drawBitmap(bitmap, null, rectF, paint);

        return backGround;

    }

    /**
     * True while later chapters remain, or while unread bytes remain in the current chapter.
     */
    public boolean hasNextPage() {
        return currentChapter < chapterResinfo.size() - 1 || curEndPos < mbBufferLen;
    }

    /**
     * A chapter priced 0 returns true at once. A paid chapter is readable only if its id appears
     * in canreadlist. As a side effect, the static entry and price used by buychapter are updated.
     * Any exception, such as indexing an empty list, gives false.
     */
    public boolean canRead() {
        boolean canRead = true;
        try {
            if (currentChapter > 0 && chapterResinfo.size() - currentChapter < 0) {
                ToastUtils.showSingleToast("章节不存在");
                canRead = false;
            } else {
                // Clamps an index past the end to the last chapter before it is looked up.
                if(currentChapter>=chapterResinfo.size()){
                    currentChapter=chapterResinfo.size()-1;
                }
                infoBean = chapterResinfo.get(currentChapter);
                if (infoBean != null) {
                    int id = infoBean.getId();
                    chapterprice = infoBean.getPrice();

                    Log.i("canReadprice","price="+chapterprice+"  currentChapter="+currentChapter);
                    if (chapterprice == 0) {
                        return true;
                    } else {
                        setChapterId(id);
                    }
                }

                canRead = canreadlist.contains(chapterId);
            }
        } catch (Exception e) {
            Log.i("canReadprice","e="+e.toString());
            e.printStackTrace();
            canRead = false;
        }
        return canRead;
    }

    private void setChapterId(int chapterId) {
        this.chapterId = chapterId;
    }

    /**
     * Returns 0 before canRead has examined any chapter.
     */
    public static int getChapterId() {
        if (infoBean != null) {
            return infoBean.getId();
        }
        return 0;
    }
    public static float getChapterPrice(){
      float price=0;
        try{
         price=chapterprice;
        }catch (Exception e){
            e.printStackTrace();
        }
        return price;
    }

    /**
     * Moves curBeginPos back by one page's worth of paragraphs. The rows built here are discarded;
     * only the new offsets matter. curEndPos is set equal to curBeginPos so that the pageDown in
     * prePage lays the page out again forward from there.
     */
    private void pageUp() {

        String strParagraph = "";
        List<ShowLine> lines = new ArrayList<>();
        int paraSpace = 0;
        mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);
        // Stops at the start of the buffer, so the earliest page may come out shorter than a full
        // page.
        while (lines.size() < mPageLineCount && curBeginPos > 0) {
            new Vector<>();
            byte[] paraBuf = readParagraphBack(curBeginPos);
            curBeginPos -= paraBuf.length;
            try {
                strParagraph = new String(paraBuf, charset);
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");

            if(strParagraph.contains("writer")|strParagraph.contains("authorname")){
               islastcontent=true;
                if(strParagraph.contains("authorname")){
                    isauthorname=true;
                }else {
                    isauthorname=false;
                }
            }else {
                islastcontent=false;

            }

            while (strParagraph.length() > 0) {

                if(islastcontent){

                    paintSize = mPaint1.breakText(strParagraph, true, mVisibleWidth-ScreenUtils.dpToPxInt(mVisibleWidthwriter), null);
                    BreakResult breakResult = TextBreakUtil.BreakText(strParagraph,mVisibleWidth-ScreenUtils.dpToPxInt(mVisibleWidthwriter), 0, mPaint1);
                    showLine=new ShowLine();
                    showLine.CharsData=breakResult.showChars;
                    if(isauthorname){
                        showLine.isauthorname=true;
                    }else {
                        showLine.isauthorname=false;
                    }

                    showLine.isaddcontent=true;
                }else {
                    paintSize = mPaint.breakText(strParagraph, true, mVisibleWidth, null);

                    BreakResult breakResult = TextBreakUtil.BreakText(strParagraph,mVisibleWidth, 0, mPaint);


                    showLine=new ShowLine();
                    showLine.CharsData=breakResult.showChars;
                    showLine.isaddcontent=false;
                }
                lines.add(showLine);
                strParagraph = strParagraph.substring(paintSize);
                if (lines.size() >= mPageLineCount) {
                    break;
                }
            }
            if(islastcontent){
                breakResult = TextBreakUtil.BreakText(lines.get(lines.size()-1).getLineData()+"@",mVisibleWidth-ScreenUtils.dpToPxInt(mVisibleWidthwriter),0, mPaint1);
            }else {
                breakResult = TextBreakUtil.BreakText(lines.get(lines.size()-1).getLineData()+"@",mVisibleWidth,0, mPaint);
            }
            ShowLine showline = lines.get(lines.size()-1);
            showline.CharsData=breakResult.showChars;

            // If more rows are held than fit, rows are dropped from the front and curBeginPos is
            // advanced by their encoded byte length.
            while (lines.size() > mPageLineCount) {
                try {
                    curBeginPos += lines.get(0).getLineData().getBytes(charset).length;
                    lines.remove(0);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
            }
            curEndPos = curBeginPos;

            paraSpace += mLineSpace;
            if(islastcontent){
                if(mFontSize< 45){
                    mPageLineCount = (mVisibleHeight-paraSpace*3) / 85;
                }else {
                    mPageLineCount = (mVisibleHeight-paraSpace*3) / (mFontSize + mLineSpace);
                }


            }else {
                mPageLineCount = (mVisibleHeight-paraSpace) / (mFontSize + mLineSpace);
            }

        }
        if(islastcontent){
            mPageLineCount--;

        }
    }


    /**
     * True for any chapter after the first, or inside the first chapter when the page is not at
     * offset 0.
     */
    public boolean hasPrePage() {
        return currentChapter > 0 || currentChapter == 0 && curBeginPos > 0;
    }



    /**
     * Returns NO_NEXT_PAGE or NO_READ_ROOT without changing state. Otherwise it snapshots the
     * position, then either moves to the next chapter at offset 0 or starts the new page at the
     * old end offset, and lays it out with pageDown.
     */
    public BookStatus nextPage() {


        Log.i("nextPage", "nextPage");

        if (!hasNextPage()) {
            return BookStatus.NO_NEXT_PAGE;
        } else if (!canRead()) {
            return BookStatus.NO_READ_ROOT;
        }

        tempChapter = currentChapter;
        tempBeginPos = curBeginPos;
        tempEndPos = curEndPos;


        Log.i("ddsda","curEndPos="+curEndPos+"     tempBeginPos="+tempBeginPos+"   mbBufferLen="+mbBufferLen);


        // The current chapter is used up, so the next one is opened. openBook already notifies the
        // listener, so a successful chapter change produces two onChapterChanged calls.
        if (curEndPos >= mbBufferLen) {

            currentChapter++;

            int ret = openBook(currentChapter, new int[]{0, 0});


            // On a load failure the chapter index and offsets are restored from the snapshot.
            if (ret == 0) {
                onLoadChapterFailure(currentChapter);
                currentChapter -= 1;
                curBeginPos = tempBeginPos;
                curEndPos = tempEndPos;
                return BookStatus.NEXT_CHAPTER_LOAD_FAILURE;
            }

            // Set to 0 so that the pre-increment below reports page 1 of the new chapter.
            currentPage = 0;
            onChapterChanged(currentChapter);
            isfirst_page=true;
        } else {
            curBeginPos = curEndPos;
        }



        mLines.clear();

        mLines = pageDown();




        onPageChanged(currentChapter, ++currentPage);

        return BookStatus.LOAD_SUCCESS;
    }

    /**
     * At offset 0 this opens the previous chapter and shows its final page through pageLast.
     * Otherwise it steps back with pageUp and lays the page out forward with pageDown. On a load
     * failure only the chapter index is restored.
     */
    public BookStatus prePage() {



        if (!hasPrePage()) {
            return BookStatus.NO_PRE_PAGE;
        } else if (!canRead()) {
            return BookStatus.NO_READ_ROOT;
        }

        tempChapter = currentChapter;
        tempBeginPos = curBeginPos;
        tempEndPos = curEndPos;

        Log.i("ddsda","curEndPos="+curEndPos+"     tempBeginPos="+tempBeginPos+"   mbBufferLen="+mbBufferLen);

        if (curBeginPos <= 0) {


            currentChapter--;


            int ret = openBook(currentChapter, new int[]{0, 0});
            if (ret == 0) {
                onLoadChapterFailure(currentChapter);
                currentChapter += 1;
                return BookStatus.PRE_CHAPTER_LOAD_FAILURE;
            }


            mLines.clear();


            mLines =  pageLast();


            onChapterChanged(currentChapter);
            // pageLast has reset currentPage to 0, so 0 is reported for the last page of the
            // earlier chapter.
            onPageChanged(currentChapter, currentPage);
        } else {

            mLines.clear();

            pageUp();

            mLines =pageDown();


            onPageChanged(currentChapter, --currentPage);

        }
        return BookStatus.LOAD_SUCCESS;
    }

    /**
     * Paginates the whole chapter forward from curEndPos (0 after openBook). It sets curBeginPos
     * to each page's start and clears the rows whenever text remains, so only the final page is
     * returned, with offsets that bracket it. The cost grows with the chapter length.
     */
    public List<ShowLine> pageLast() {
        String strParagraph = "";
        List<ShowLine> lines = new ArrayList<>();
        currentPage = 0;



        paragraphcount=0;
        // paraSpace and the row count restart for every page, just as they do at the start of
        // pageDown.
        while (curEndPos < mbBufferLen) {

            int paraSpace = 0;
            mPageLineCount = mVisibleHeight / (mFontSize + mLineSpace);
            curBeginPos = curEndPos;

            while (lines.size() < mPageLineCount && curEndPos < mbBufferLen) {
                byte[] paraBuf = readParagraphForward(curEndPos);
                curEndPos += paraBuf.length;
                try {
                    strParagraph = new String(paraBuf, charset);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                strParagraph = strParagraph.replaceAll("\r\n", "  ").replaceAll("\n", " ");

                if(strParagraph.contains("writer")|strParagraph.contains("authorname")){
                    islastcontent=true;
                    if(strParagraph.contains("authorname")){
                        isauthorname=true;
                    }else {
                        isauthorname=false;
                    }
                }else {
                    islastcontent=false;

                }

                while (strParagraph.length() > 0) {

                    if(islastcontent){

                        paintSize = mPaint1.breakText(strParagraph, true, mVisibleWidth-ScreenUtils.dpToPxInt(mVisibleWidthwriter), null);

                        BreakResult breakResult = TextBreakUtil.BreakText(strParagraph,mVisibleWidth-ScreenUtils.dpToPxInt(mVisibleWidthwriter), 0, mPaint1);
                        showLine=new ShowLine();
                        showLine.CharsData=breakResult.showChars;
                        if(isauthorname){
                            showLine.isauthorname=true;
                        }else {
                            showLine.isauthorname=false;
                        }

                        showLine.isaddcontent=true;
                    }else {
                        paintSize = mPaint.breakText(strParagraph, true, mVisibleWidth, null);

                        BreakResult breakResult = TextBreakUtil.BreakText(strParagraph,mVisibleWidth,0, mPaint);
                        showLine=new ShowLine();
                        showLine.CharsData=breakResult.showChars;
                        showLine.isaddcontent=false;
                    }
                    lines.add(showLine);
                    strParagraph = strParagraph.substring(paintSize);
                    if (lines.size() >= mPageLineCount) {
                        break;
                    }
                }
                if(islastcontent){
                    breakResult = TextBreakUtil.BreakText(lines.get(lines.size()-1).getLineData()+"@",mVisibleWidth-ScreenUtils.dpToPxInt(mVisibleWidthwriter),0, mPaint1);
                }else {
                    breakResult = TextBreakUtil.BreakText(lines.get(lines.size()-1).getLineData()+"@",mVisibleWidth,0, mPaint);
                }
                ShowLine showline = lines.get(lines.size()-1);
                showline.CharsData=breakResult.showChars;
                if (strParagraph.length() != 0) {
                    try {
                        curEndPos -= (strParagraph).getBytes(charset).length;
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }
                }
                paraSpace += mLineSpace;
                if(islastcontent){
                    if(mFontSize< 45){
                        mPageLineCount = (mVisibleHeight-paraSpace*3) / 85;
                    }else {
                        mPageLineCount = (mVisibleHeight-paraSpace*3) / (mFontSize + mLineSpace);
                    }

                }else {
                    mPageLineCount = (mVisibleHeight-paraSpace) / (mFontSize + mLineSpace);
                }
            }


                // Discards every page except the last, which is the one that reaches the end of
                // the buffer.
                if(curEndPos < mbBufferLen){
                    lines.clear();
                }

        }
        if(islastcontent){
            mPageLineCount--;
        }




        return lines;
    }

    /**
     * Returns to the chapter and start offset saved by the last nextPage or prePage. It reopens
     * the chapter, because that call may have switched to a different chapter file, then lays the
     * page out again from the saved start. A failed reopen only notifies the listener.
     */
    public void cancelPage() {
        currentChapter = tempChapter;
        curBeginPos = tempBeginPos;
        curEndPos = curBeginPos;
        int ret = openBook(currentChapter, new int[]{curBeginPos, curEndPos});
        if (ret == 0) {
            onLoadChapterFailure(currentChapter);
        } else {

            mLines.clear();
            mLines = pageDown();
        }
    }

    /**
     * Returns {chapter, begin, end}, the same order that onDraw saves to the progress store.
     */
    public int[] getPosition() {
        return new int[]{currentChapter, curBeginPos, curEndPos};
    }

    public String getHeadLineStr() {

            // Gives the first row only when the page holds two or more rows; otherwise it returns
            // an empty string.
            return mLines != null && mLines.size() > 1 ? mLines.get(0).getLineData() : "";
    }

    public Boolean getislogin(){
        // Reads the stored "islogin" flag, which defaults to false.
        return (boolean) SPUtils.get(mContext, "islogin", false);
    }
    /**
     * Buys the chapter that canRead examined last, using its static id and price. The balance is
     * compared as a float, so a balance equal to the price is enough. The passed dialog is closed
     * once the server answers (not for a null response) or on a network error. An insufficient
     * balance opens the recharge prompt instead.
     */
    public  void buychapter(final DialogInterface dialogInterface, int balance, final android.content.Context context){
        final int chapterId = PageFactoryTest.getChapterId();
        float price = PageFactoryTest.getChapterPrice();
        float change=balance-price;
        //余额不少于价格
        if(change>=0){
            BookManager.buychapter(chapterId, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes baseres) {
                    if(baseres==null){
                        ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    }else {
                        if(baseres.getStatus()>0){
                            ToastUtils.showSingleToast("购买成功");
                            // Adding the id to the shared readable list makes canRead pass for
                            // this chapter from now on.
                            canreadlist.add(chapterId);
                            listener.onPayChapter(chapterId);
                            // Offers to turn on automatic purchasing only if the stored switch is
                            // still off; confirming stores it as true.
                            boolean isSelected = SharedPreferencesUtil.getInstance().getBoolean("SAVE_SELPAY_SWICH", false);
                            if(!isSelected){
                                new AlertDialog.Builder(context)
                                        .setTitle("确定自动购买章节吗？")
                                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                                dialogInterface.dismiss();
                                                SharedPreferencesUtil.getInstance().putBoolean("SAVE_SELPAY_SWICH",true);
                                            }
                                        })
                                        .setNegativeButton("取消",null)
                                        .show();

                            }
                        }else {
                            ToastUtils.showSingleToast(baseres.getStatus_msg());
                        }
                        dialogInterface.dismiss();
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                    dialogInterface.dismiss();
                }
            });


        }else {
            showerrorpop(context);
        }
    }

    /**
     * Offers recharging by starting SelvenixCoinActivity.
     */
    private static void showerrorpop(final android.content.Context context) {
        new AlertDialog.Builder(context)
                .setTitle("六迹币不足，是否需要充值？")
                .setPositiveButton("好的", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // Opens the coin recharge screen with the dialog's context.
                        Intent intent = new Intent(context, SelvenixCoinActivity.class);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                })
                .show();
    }

    public int getCurrentChapter(){
        return currentChapter;
    }
    /**
     * Same purchase flow as the dialog variant, but without the auto-purchase offer and without
     * any dialog to dismiss.
     */
    public void  buychapter(int balance, android.content.Context context){
        final int chapterId = PageFactoryTest.getChapterId();
        float price = PageFactoryTest.getChapterPrice();
        float change=balance-price;
        if(change>=0){

            BookManager.buychapter(chapterId, new IHttpCallBack<BaseRes>() {
                @Override
                public void onSuccess(BaseRes baseres) {
                    if(baseres==null){
                        ToastUtils.showSingleToast("网络连接失败，错误代码-1");
                    }else {
                        if(baseres.getStatus()>0){

                            ToastUtils.showSingleToast("购买成功");

                            canreadlist.add(chapterId);
                            listener.onPayChapter(chapterId);
                        }else {
                            ToastUtils.showSingleToast(baseres.getStatus_msg());
                        }
                    }
                }

                @Override
                public void onError(Throwable ex) {
                    ToastUtils.showSingleToast("网络错误");
                }
            });


        }else {
            showerrorpop(context);
        }
    }

    /**
     * Nulls each bitmap after recycling it, so onDraw falls back to a white background and skips
     * the battery icon.
     */
    public void recycle() {
        if (mBookPageBg != null && !mBookPageBg.isRecycled()) {
            mBookPageBg.recycle();
            mBookPageBg = null;
            LogUtils.d("mBookPageBg recycle");
        }
        if (batteryBitmap != null && !batteryBitmap.isRecycled()) {
            batteryBitmap.recycle();
            batteryBitmap = null;
            LogUtils.d("batteryBitmap recycle");
        }
    }

    /**
     * Recomputes the visible area for a new view size and lays the page out again from curBeginPos
     * with pageDown, which also recomputes the row count. It then redraws in mode 1 onto the
     * canvas stored by the last onDraw, so onDraw must have run at least once before this call.
     */
    public void prepareDisplay(int w, int h) {
        LogUtils.i(TAG, "prepareDisplay: ");
        mWidth = w;
        mHeight = h;
        mVisibleWidth = mWidth - marginWidth * 2;
        mVisibleHeight = mHeight - marginHeight * 2 - mNumFontSize * 2 - mLineSpace * 2;
        if (rectF != null) {
            rectF = null;
            rectF = new Rect(0, 0, mWidth, mHeight);
        }
        curEndPos = curBeginPos;
        mLines = pageDown();
        onDraw(canvas, 1);
    }


}
