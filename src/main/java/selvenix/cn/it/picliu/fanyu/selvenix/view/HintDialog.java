/*
 * Builds a titleless dialog from dialog_hint through Builder.create and wires its two buttons
 * through one helper. Each click dismisses the dialog first and then calls save() or send() on the
 * DialogLister given to the Builder, or nothing when that listener is null.
 */
package selvenix.cn.it.picliu.fanyu.selvenix.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;

import selvenix.cn.it.picliu.fanyu.selvenix.R;
import selvenix.cn.it.picliu.fanyu.selvenix.inter.DialogLister;

/**
 * Asks whether to save the edited work as a draft or to publish it; the choice goes to the
 * DialogLister (save() / send()) and closes the dialog.
 */
public class HintDialog extends Dialog {

    /**
     * Private, so instances come only from Builder.create.
     */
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
            // Must come before setContentView, because Android rejects window feature requests
            // once content is set.
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_hint);
            // The save button passes false and the send button true, which picks the callback in
            // the click handler.
            button(dialog, R.id.bt_hint_save, false);
            button(dialog, R.id.bt_hint_send, true);
            return dialog;
        }

        private void button(final HintDialog dialog, int id, final boolean send) {
            dialog.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Dismissal comes before the callback and happens even with no listener.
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
        }
    }
}
