package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.widget.EditText;

public class NoNewlineEditText extends EditText {

    public NoNewlineEditText(Context context) {
        super(context);
    }

    public NoNewlineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo editorInfo) {
        InputConnection connection = super.onCreateInputConnection(editorInfo);
        int imeActions = editorInfo.imeOptions&0xff;
        // If an action is set, replace it with the DONE action
        if ((imeActions&EditorInfo.IME_ACTION_DONE) != 0) {
            // clear the existing action
            editorInfo.imeOptions ^= imeActions;
            // set the DONE action
            editorInfo.imeOptions |= EditorInfo.IME_ACTION_DONE;
        }
        // let the Enter key trigger the action instead of inserting a newline
        if ((editorInfo.imeOptions&EditorInfo.IME_FLAG_NO_ENTER_ACTION) != 0) {
            editorInfo.imeOptions &= ~EditorInfo.IME_FLAG_NO_ENTER_ACTION;
        }
        return connection;
    }
}
