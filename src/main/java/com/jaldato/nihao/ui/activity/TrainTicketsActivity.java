/*
 * Opens a train-ticket page in a JavaScript-bridge web view and turns order messages from the page
 * into UnionPay payments. start puts the url and title into the intent. onCreate takes the bridge
 * view from WebActivity, installs TrainTicketHandler as the default handler for page messages and
 * loads the url.
 */
package com.jaldato.nihao.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.google.gson.Gson;
import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.ui.view.DefaultTitleView;
import com.jaldato.nihao.utils.MyLog;
import com.unionpay.UPPayAssistEx;
import com.unionpay.uppay.PayActivity;

public class TrainTicketsActivity
        extends WebActivity
        implements DefaultTitleView.OnClickIconListener
{
	private BridgeWebView webView;

	public static void start(Activity activity, String url, String title)
	{
		Intent intent = new Intent(activity, TrainTicketsActivity.class);
		intent.putExtra("url", url);
		intent.putExtra("title", title);
		activity.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle bundle)
	{
		super.onCreate(bundle);
		// The cast expects WebActivity's web view to be a BridgeWebView, the type that offers
		// setDefaultHandler.
		this.webView = ((BridgeWebView) getWebView());
		TrainTicketHandler trainTicketHandler = new TrainTicketHandler();
		// The handler is installed before the page loads, so messages sent while loading reach it.
		this.webView.setDefaultHandler(trainTicketHandler);
		String url = getIntent().getStringExtra("url");
		this.webView.loadUrl(url);
	}

	class TrainTicketHandler
			extends DefaultHandler
	{
		/**
		 * Page messages are parsed as a QuickOrderBean. The page is answered with the order
		 * number, and UnionPay is started with the tn from the same message. A message without
		 * those nested fields is passed straight to the default handler.
		 */
		@Override
		public void handler(final String data, final CallBackFunction function)
		{
			QuickOrderBean quickOrderBean = new Gson().fromJson(data, QuickOrderBean.class);
			if (quickOrderBean == null || quickOrderBean.getResult() == null
					|| quickOrderBean.getResult().getUnionpayInfo() == null
					|| quickOrderBean.getResult().getOrderInfo() == null)
			{
				super.handler(data, function);
				return;
			}
			String tn = quickOrderBean.getResult().getUnionpayInfo().getTn();
			// The page gets the order number back before the payment screen opens.
			function.onCallBack(quickOrderBean.getResult().getOrderInfo().getOi_number());
			MyLog.e("TrainHandler", "tn is " + tn + "\n bean is " + quickOrderBean.toString());
			UPPayAssistEx.startPayByJAR(TrainTicketsActivity.this, PayActivity.class, null, null, tn, "00");
			// The default handler runs after the payment starts as well, so it sees every message.
			super.handler(data, function);
		}
	}
}
