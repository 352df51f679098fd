// Stand-in for UnionPay's payment starter: no UnionPay here, so it opens the stand-in PayActivity, which answers
// unpaid ("pay_result" = "cancel") to the caller's onActivityResult.
package com.unionpay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UPPayAssistEx {

    /** Request code the pay screen is started with. */
    public static final int REQUEST_CODE = 10;

    public static void startPayByJAR(Context context, Class<?> payActivity, String spId, String sysProvider,
                                     String tn, String mode) {
        a(context, payActivity, spId, sysProvider, tn, mode);
    }

    public static void a(Context context, Class<?> payActivity, String spId, String sysProvider,
                         String tn, String mode) {
        Intent intent = new Intent(context, payActivity);
        intent.putExtra("tn", tn);
        intent.putExtra("mode", mode);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, REQUEST_CODE);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
