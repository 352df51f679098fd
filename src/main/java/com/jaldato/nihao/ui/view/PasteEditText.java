/*
 * Handles the paste menu action itself. If the clipboard service or its text is missing, it
 * reports the item as unhandled and nothing is pasted; otherwise the normal EditText paste runs.
 * Every other menu item goes straight to EditText.
 */
package com.jaldato.nihao.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.ClipboardManager;
import android.util.AttributeSet;
import android.widget.EditText;

public class PasteEditText extends EditText {


    private Context context;

    public PasteEditText(Context context) {
        super(context);
        this.context = context;
    }

    public PasteEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public PasteEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
    }


    @SuppressLint("NewApi")
    @Override
    public boolean onTextContextMenuItem(int id) {
        if (id == android.R.id.paste) {

            ClipboardManager manager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
            // nothing to paste without a clipboard or its text
            if (manager == null || manager.getText() == null) {
                // Returning false tells the menu the item was not handled, so the text is left
                // unchanged.
                return false;
            }
            manager.getText().toString();
        }
        return super.onTextContextMenuItem(id);
    }

    @Override
    protected void onTextChanged(CharSequence text, int start,
                                 int lengthBefore, int lengthAfter) {


        // Only passes the change on to EditText.
        super.onTextChanged(text, start, lengthBefore, lengthAfter);

    }
}
