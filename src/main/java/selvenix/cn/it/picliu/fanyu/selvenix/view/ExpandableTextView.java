/*
 * Shows text that folds to three lines. onMeasure always measures the full text first, and only
 * when it runs past three lines does it cap the lines (while collapsed) and show the toggle before
 * measuring again. setText and toggle clicks change mCollapsed and request a new layout, so the
 * check runs again.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Text collapsed to a few lines, with a "展开"/"收起" toggle shown only when the text is longer.
 */
public class ExpandableTextView extends LinearLayout implements View.OnClickListener {

    private static final int COLLAPSED_LINES = 3;

    private final TextView mTextView;
    private final TextView mToggle;
    /**
     * True shows at most three lines; set back to true on every setText.
     */
    private boolean mCollapsed = true;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        mTextView = new TextView(context);
        mTextView.setTextColor(Color.parseColor("#606366"));
        mToggle = new TextView(context);
        mToggle.setGravity(Gravity.END);
        mToggle.setTextColor(Color.parseColor("#88b6f2"));
        mToggle.setText("展开");
        mToggle.setVisibility(GONE);
        mToggle.setOnClickListener(this);
        addView(mTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(mToggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setText(CharSequence text) {
        // New text always starts folded.
        mCollapsed = true;
        mTextView.setText(text);
        requestLayout();
    }

    @Override
    public void onClick(View v) {
        mCollapsed = !mCollapsed;
        mToggle.setText(mCollapsed ? "展开" : "收起");
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // measure the whole text first, then cut it down if it is too long
        mToggle.setVisibility(GONE);
        // Lifts any earlier cap so that getLineCount reports the whole text's lines.
        mTextView.setMaxLines(Integer.MAX_VALUE);
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Short text, e.g. two lines, stops here with no cap and the toggle hidden.
        if (mTextView.getLineCount() <= COLLAPSED_LINES) {
            return;
        }
        // When expanded, the cap stays lifted, but the toggle is still shown so the text can be
        // folded again.
        if (mCollapsed) {
            mTextView.setMaxLines(COLLAPSED_LINES);
        }
        mToggle.setVisibility(VISIBLE);
        // A second pass is needed because the cap and the now-visible toggle change the height
        // found in the first.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
