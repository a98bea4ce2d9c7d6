// Stand-in for PerformEdit (qinci): undo / redo of the edits made in an EditText.
package ren.qinc.edit;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;
import android.widget.EditText;

import java.util.ArrayDeque;
import java.util.Deque;

public class PerformEdit {

    /** One change: at start, before was replaced by after. */
    private static class Edit {
        final int start;
        final CharSequence before;
        final CharSequence after;

        Edit(int start, CharSequence before, CharSequence after) {
            this.start = start;
            this.before = before;
            this.after = after;
        }
    }

    private final EditText editText;
    private final Deque<Edit> undos = new ArrayDeque<>();
    private final Deque<Edit> redos = new ArrayDeque<>();
    private boolean replaying;
    private CharSequence removed;

    public PerformEdit(EditText editText) {
        this.editText = editText;
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (!replaying) removed = s.subSequence(start, start + count).toString();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (replaying) return;
                undos.push(new Edit(start, removed, s.subSequence(start, start + count).toString()));
                redos.clear();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public void undo() {
        if (undos.isEmpty()) return;
        Edit edit = undos.pop();
        replace(edit.start, edit.after.length(), edit.before);
        redos.push(edit);
    }

    public void redo() {
        if (redos.isEmpty()) return;
        Edit edit = redos.pop();
        replace(edit.start, edit.before.length(), edit.after);
        undos.push(edit);
    }

    private void replace(int start, int length, CharSequence text) {
        Editable editable = editText.getText();
        replaying = true;
        editable.replace(start, start + length, text);
        replaying = false;
        Selection.setSelection(editable, start + text.length());
    }
}
