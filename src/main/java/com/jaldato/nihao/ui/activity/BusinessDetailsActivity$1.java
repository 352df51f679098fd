package com.jaldato.nihao.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Dialog callback that dials whichever number the user picked.
 */
class BusinessDetailsActivity$1
  implements MaterialDialog.ListCallback
{

    BusinessDetailsActivity$1(BusinessDetailsActivity buinessdetailsactivity)
    {
        activity = buinessdetailsactivity;
    }

    @Override
    public void onSelection(MaterialDialog materialdialog, View view, int i, CharSequence charsequence)
    {
        // The chosen item's text is the number itself.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse((new StringBuilder()).append("tel:").append(charsequence).toString()));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        activity.startActivity(intent);
    }

    final BusinessDetailsActivity activity;
}
