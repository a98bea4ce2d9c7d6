/*
 * Builds the rows of an UPMarqueeView from a text list and a picture-url list. setList makes one
 * row per text, hands the rows to setViews and stops flipping, so startScroll must be called to
 * run the banner. A click on the banner reports getDisplayedChild, the index of the row being
 * shown.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import selvenix.cn.it.picliu.fanyu.selvenix.inter.BannerOnItemClickListener;
import selvenix.cn.it.picliu.fanyu.selvenix.utils.Utils;

/**
 * One-line vertical text banner: each row is a round picture and a text; the rows scroll up one
 * after the other between startScroll and stopScroll. A tap reports the shown row's position.
 */
public class ScrollBanner extends UPMarqueeView {

    private BannerOnItemClickListener mListener;

    public ScrollBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One listener for the whole banner; the index matches the list position because rows are
        // added in list order and are all new views.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && getChildCount() > 0) {
                    mListener.onClick(getDisplayedChild());
                }
            }
        });
    }

    /**
     * texts and imageUrls pair up by position; imageUrls may be shorter or null.
     */
    public void setList(List<String> texts, List<String> imageUrls) {
        List<View> rows = new ArrayList<>();
        // 24 dp picture size, also used for the text's left padding of a third of it (8 dp).
        int size = (int) (24 * getResources().getDisplayMetrics().density);
        // A null texts list leaves the banner empty.
        for (int i = 0; texts != null && i < texts.size(); i++) {
            LinearLayout row = new LinearLayout(getContext());
            row.setGravity(Gravity.CENTER_VERTICAL);
            ImageView image = new ImageView(getContext());
            // With no url for a row, an empty ImageView of the same size is still added, so the
            // texts stay aligned.
            if (imageUrls != null && i < imageUrls.size()) {
                Utils.setRoundImage(image, Utils.getImageUrl(imageUrls.get(i)));
            }
            row.addView(image, new LinearLayout.LayoutParams(size, size));
            TextView text = new TextView(getContext());
            text.setSingleLine();
            text.setTextColor(Color.parseColor("#606366"));
            text.setPadding(size / 3, 0, 0, 0);
            text.setText(texts.get(i));
            row.addView(text);
            rows.add(row);
        }
        setViews(rows);
        // setViews starts flipping when there is more than one row; this stops it again until
        // startScroll.
        stopFlipping();
    }

    public void startScroll() {
        // With one row or none there is nothing to scroll to.
        if (getChildCount() > 1) {
            startFlipping();
        }
    }

    public void stopScroll() {
        stopFlipping();
    }

    public void setOnItemClickListner(BannerOnItemClickListener listener) {
        mListener = listener;
    }
}
