/*
 * A MaterialDialog builder preset as a confirmation prompt, with a fixed title and OK button
 * around the caller's message. The message can be a string or a string resource id; the caller
 * still builds or shows the dialog.
 */
package com.jaldato.nihao.ui.view;

import android.content.Context;
import android.support.annotation.NonNull;

import com.afollestad.materialdialogs.MaterialDialog;
import com.jaldato.nihao.R;

public class PromptDialog extends MaterialDialog.Builder {

    public PromptDialog(@NonNull Context context, String content){
        super(context);
        positiveText(R.string.ok).title(R.string.confirm_title).content(content);
    }

    public PromptDialog(@NonNull Context context, int contentResId){
        super(context);
        positiveText(R.string.ok).title(R.string.confirm_title).content(contentResId);
    }
}
