package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;

/**
 * Asks whether to save the edited work as a draft or to publish it; the choice goes to the
 * DialogLister (save() / send()) and closes the dialog.
 */
public class HintDialog extends Dialog {

    private HintDialog(Context context) {
        super(context);
    }

    public static class Builder {

        private final Context mContext;
        private final DialogLister mDialogLister;

        public Builder(Context context, DialogLister dialogLister) {
            mContext = context;
            mDialogLister = dialogLister;
        }

        public HintDialog create() {
            final HintDialog dialog = new HintDialog(mContext);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            int padding = (int) (16 * mContext.getResources().getDisplayMetrics().density);
            LinearLayout root = new LinearLayout(mContext);
            root.setOrientation(LinearLayout.VERTICAL);
            root.setBackgroundColor(Color.WHITE);
            root.setPadding(padding, padding, padding, padding);
            TextView message = new TextView(mContext);
            message.setText("请选择保存到草稿箱或直接发布");
            message.setGravity(Gravity.CENTER);
            message.setPadding(0, 0, 0, padding);
            root.addView(message);
            LinearLayout buttons = new LinearLayout(mContext);
            buttons.addView(button(dialog, "保存", false), new LinearLayout.LayoutParams(0, -2, 1));
            buttons.addView(button(dialog, "发布", true), new LinearLayout.LayoutParams(0, -2, 1));
            root.addView(buttons);
            dialog.setContentView(root);
            return dialog;
        }

        private Button button(final HintDialog dialog, String text, final boolean send) {
            Button button = new Button(mContext);
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                    if (mDialogLister == null) {
                        return;
                    }
                    if (send) {
                        mDialogLister.send();
                    } else {
                        mDialogLister.save();
                    }
                }
            });
            return button;
        }
    }
}
