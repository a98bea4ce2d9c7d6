// Stand-in for AlignTextView (codeboy): a TextView that justifies its lines where Android can (API 26+).
package me.codeboy.android.aligntextview;

import android.content.Context;
import android.os.Build;
import android.text.Layout;
import android.util.AttributeSet;
import android.widget.TextView;

public class AlignTextView extends TextView {

    public AlignTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Older APIs stay ragged here; the library justifies text on every level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            setJustificationMode(Layout.JUSTIFICATION_MODE_INTER_WORD);
        }
    }
}
