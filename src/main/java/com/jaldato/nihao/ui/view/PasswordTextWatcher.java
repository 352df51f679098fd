/*
 * Runs in one of two modes, chosen by the constructor. For a plain EditText it removes whitespace
 * from each newly inserted span. For a PasswordView it copies the typed text into that view's
 * per-digit cells and reports progress to its listener. onTextChanged records the changed range,
 * and afterTextChanged then acts on it.
 */
package com.jaldato.nihao.ui.view;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldato.nihao.utils.MD5Util;

public class PasswordTextWatcher implements TextWatcher {
    final PasswordView passwordView;
    final EditText editText;
    private int mChangeStart;
    private int mChangeCount;

    PasswordTextWatcher(PasswordView passwordView) {
        this.passwordView = passwordView;
        // PasswordView mode: with editText null, the whitespace stripping in afterTextChanged is
        // skipped.
        this.editText = null;
    }

    /**
     * For a plain password field: whitespace typed or pasted is taken out once the change is
     * applied, so watchers added after this one see the password without it in afterTextChanged.
     */
    public PasswordTextWatcher(EditText editText) {
        this.passwordView = null;
        this.editText = editText;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if (editText != null) {
            // Stores the span of newly inserted characters so afterTextChanged, which receives
            // only the Editable, knows which characters to check.
            mChangeStart = start;
            mChangeCount = count;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
        if (editText != null) {
            int start = mChangeStart;
            int end = start + mChangeCount;
            // Zeroed before any deletion, because each delete below sends the edit through this
            // watcher again. A nested call must then see an empty range.
            mChangeCount = 0;
            // Walks backwards so that deleting a character does not shift the indices still to be
            // checked. Pasting "a b" at index 0 gives the range 0..3, and only index 1 is removed.
            for (int i = end - 1; i >= start; i--) {
                if (Character.isWhitespace(s.charAt(i))) {
                    s.delete(i, i + 1);
                }
            }
        }
        if (passwordView == null) {
            return;
        }
        // If the text is longer than the configured length, the cells stay as they were and the
        // listener is not called.
        if(s.length() <= passwordView.mPasswordLength){
            View view;
            // Shows one cell per typed character and hides the rest. With length 6 and "12" typed,
            // cells 0 and 1 are visible and cells 2 to 5 are gone.
            for (int i = 0; i < passwordView.mPasswordLength; i++) {
                if (passwordView.mShowPassword) {
                    view = passwordView.mPasswordChars.get(i);
                } else {
                    view = passwordView.mBlackPoints.get(i);
                }
                view.setVisibility(i < s.length() ? View.VISIBLE : View.GONE);
                if (passwordView.mShowPassword && i < s.length()) {
                    ((TextView) view).setText(String.valueOf(s.charAt(i)));
                }
            }
            // At full length the listener gets the MD5Util.md5 result; otherwise it gets the plain
            // partial text. A listener must be set before any typing, since it is called with no
            // null check.
            if (s.length() == passwordView.mPasswordLength) {
                String md5String = MD5Util.md5(s.toString());
                passwordView.mPasswordChangeListener.passwordDidEndEdit(md5String);
            } else {
                passwordView.mPasswordChangeListener.passwordDidEditing(s.toString());
            }
        }
    }
}
