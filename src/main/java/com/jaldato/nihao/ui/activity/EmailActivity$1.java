package com.jaldato.nihao.ui.activity;

import android.os.Handler;
import android.os.Message;

import com.jaldato.nihao.R;

/**
 * Handles countdown messages on the thread that created it, which is the UI thread. A message's
 * what holds the seconds left.
 */
class EmailActivity$1 extends Handler {

		final EmailActivity activity;

		EmailActivity$1(EmailActivity paramEmailActivity) {
			super();
			activity = paramEmailActivity;
		}

		@Override
		public void handleMessage(Message paramMessage) {
			switch (paramMessage.what) {
				// -1 marks the end: it restores the count to 60, re-enables the button and stops
				// the sender loop.
				case -1:
					//倒计时完成
					this.activity.secondsLeft = 60;
					this.activity.codeBtn.setEnabled(true);
					this.activity.codeBtn.setText(R.string.resend_code);
					this.activity.countingDown = false;
					return;
			}

			// For example, what 42 shows "42 " followed by ellipsisText.
			this.activity.codeBtn.setText(paramMessage.what + " "
					+ this.activity.ellipsisText);
		}
	}
