/*
 * Draws a month grid from views built once in the constructor: a header row and 6×7 TextViews
 * whose tags hold their dates. render refills the cells for the month in mShown whenever the month
 * or the marks change. mMarks maps "yyyy-MM-dd" keys to drawable ids and is the state shared by
 * addMark, removeMark and render. A GestureDetector sees every touch before the children, so a
 * fast sideways fling changes the month and notifies DataChangeListner while taps still reach the
 * cells.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Month calendar for signing in: a week-day header and 6 rows of 7 days (Sunday first), with the
 * ends of the neighbouring months in grey. A marked day shows its mark drawable behind the
 * number. Swiping left/right shows the next/previous month; tapping a day reports it as
 * "yyyy-MM-dd".
 */
public class SignCalendar extends LinearLayout {

    /**
     * Header labels, Sunday first, matching the DAY_OF_WEEK order that render relies on.
     */
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private static final int ROWS = 6;

    /**
     * Formats mark keys, cell tags and the today check alike, so they compare as equal strings.
     */
    private final SimpleDateFormat mFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * One mark per day; a later addMark for the same day replaces the drawable.
     */
    private final Map<String, Integer> mMarks = new HashMap<>();
    private final TextView[][] mCells = new TextView[ROWS][7];
    /**
     * Taken once at construction; the today highlight does not move on if the view outlives the
     * day.
     */
    private final Date mThisday = new Date();
    /**
     * Always kept on day 1 of the shown month; changeMonth adds whole months to it.
     */
    private final Calendar mShown = Calendar.getInstance();
    private final GestureDetector mGestureDetector;
    private OnCalendarClickListener mOnCalendarClickListener;
    private DataChangeListner mDataChangeListner;

    public interface OnCalendarClickListener {
        void onCalendarClick(int row, int col, String dateFormat);
    }

    public interface DataChangeListner {
        void onDatachange();
    }

    public SignCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mShown.setTime(mThisday);
        mShown.set(Calendar.DAY_OF_MONTH, 1);
        // 40 dp cell height; cells share the width equally through weight 1.
        int cellHeight = (int) (40 * getResources().getDisplayMetrics().density);
        addView(row(null, -1, cellHeight));
        for (int r = 0; r < ROWS; r++) {
            addView(row(mCells[r], r, cellHeight));
        }
        // A fling must travel at least 50 dp sideways to count.
        final float minFling = 50 * getResources().getDisplayMetrics().density;
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // e1 is null when the detector did not see the down event.
                if (e1 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                // Mostly vertical flings are ignored; e.g. velocityX 800 against velocityY 1200 is
                // refused.
                if (Math.abs(dx) < minFling || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                // A finger moving left (dx below 0) goes forward a month; moving right goes back.
                changeMonth(dx < 0 ? 1 : -1);
                return true;
            }
        });
        render();
    }

    /**
     * A null cells array builds the header; otherwise new cells go into the array and their clicks
     * read the date from the tag at click time, so they stay right after re-rendering.
     */
    private LinearLayout row(TextView[] cells, final int r, int height) {
        LinearLayout row = new LinearLayout(getContext());
        for (int c = 0; c < 7; c++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            if (cells == null) {
                cell.setText(WEEK[c]);
                cell.setTextColor(Color.GRAY);
            } else {
                final int col = c;
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mOnCalendarClickListener != null) {
                            // row and col are grid positions, and the string is the cell's date,
                            // which may lie in a neighbouring month.
                            mOnCalendarClickListener.onCalendarClick(r, col, (String) v.getTag());
                        }
                    }
                });
                cells[c] = cell;
            }
            row.addView(cell, new LayoutParams(0, height, 1));
        }
        return row;
    }

    private void changeMonth(int months) {
        // Calendar.add carries into the year; e.g. December plus 1 gives January of the next year.
        mShown.add(Calendar.MONTH, months);
        render();
        if (mDataChangeListner != null) {
            mDataChangeListner.onDatachange();
        }
    }

    /**
     * Fills the 42 day cells for the shown month.
     */
    private void render() {
        Calendar day = (Calendar) mShown.clone();
        // Steps back to the Sunday on or before day 1, since DAY_OF_WEEK runs from 1 (Sunday) to
        // 7; a month starting on a Wednesday (4) moves back 3 days. Six rows are enough: a 31-day
        // month starting on a Saturday needs 6 + 31 = 37 of the 42 cells.
        day.add(Calendar.DAY_OF_MONTH, 1 - day.get(Calendar.DAY_OF_WEEK));
        String today = mFormat.format(mThisday);
        int month = mShown.get(Calendar.MONTH);
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < 7; c++) {
                TextView cell = mCells[r][c];
                String date = mFormat.format(day.getTime());
                cell.setTag(date);
                cell.setText(String.valueOf(day.get(Calendar.DAY_OF_MONTH)));
                boolean inMonth = day.get(Calendar.MONTH) == month;
                // Today's colour wins over month colouring, even when today is in a grey
                // neighbouring-month cell.
                cell.setTextColor(date.equals(today) ? Color.parseColor("#88b6f2") : inMonth ? Color.DKGRAY : Color.LTGRAY);
                cell.setTypeface(null, date.equals(today) ? Typeface.BOLD : Typeface.NORMAL);
                Integer mark = mMarks.get(date);
                // Resource 0 clears any earlier background, so removed marks disappear.
                cell.setBackgroundResource(mark == null ? 0 : mark);
                day.add(Calendar.DAY_OF_MONTH, 1);
            }
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored, so children still get every event.
        mGestureDetector.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    public int getCalendarYear() {
        return mShown.get(Calendar.YEAR);
    }

    /**
     * 1..12
     */
    public int getCalendarMonth() {
        // Calendar months count from 0, hence the +1.
        return mShown.get(Calendar.MONTH) + 1;
    }

    /**
     * The same Date object used for the today highlight.
     */
    public Date getThisday() {
        return mThisday;
    }

    /**
     * Number of days of the month before the shown one.
     */
    public int getlastMonthDays() {
        // e.g. with March of a leap year shown, February gives 29.
        Calendar last = (Calendar) mShown.clone();
        last.add(Calendar.MONTH, -1);
        return last.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * Shows markRes behind the day; id is not used for drawing.
     */
    public void addMark(Date date, int id, int markRes) {
        mMarks.put(mFormat.format(date), markRes);
        render();
    }

    /**
     * The string goes through key, so "2024-3-5" and "2024-03-05" land on the same entry.
     */
    public void addMark(String date, int id, int markRes) {
        mMarks.put(key(date), markRes);
        render();
    }

    public void removeMark(Date date) {
        mMarks.remove(mFormat.format(date));
        render();
    }

    public void removeMark(String date) {
        mMarks.remove(key(date));
        render();
    }

    public void removeAllMarks() {
        mMarks.clear();
        render();
    }

    /**
     * "2024-3-5" and "2024-03-05" name the same day.
     */
    private String key(String date) {
        // Parsing and formatting again turns any parsable form into the padded key; unparsable
        // text is kept trimmed and matches a cell only if it is already in key form.
        try {
            return mFormat.format(mFormat.parse(date.trim()));
        } catch (ParseException e) {
            return date.trim();
        }
    }

    public void setOnCalendarClickListener(OnCalendarClickListener listener) {
        mOnCalendarClickListener = listener;
    }

    public void setMdatachagelistner(DataChangeListner listener) {
        mDataChangeListner = listener;
    }
}
