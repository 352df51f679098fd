package com.jaldato.nihao.model.impl;

import android.util.Xml;

import com.jaldato.nihao.bean.gson.QuickOrderBean;
import com.jaldato.nihao.http.HttpUtils;
import com.jaldato.nihao.http.OkHttpClientManager;
import com.jaldato.nihao.model.listener.OnProductInfoListener;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

class ProductInfoInteractorImpl$2 implements OkHttpClientManager.Callback {
	final ProductInfoInteractorImpl interactor;
	final OnProductInfoListener listener;

	final String payType;

	ProductInfoInteractorImpl$2(ProductInfoInteractorImpl interactor, OnProductInfoListener listener, String payType) {
		this.interactor = interactor;
		this.listener = listener;
		this.payType = payType;
	}

	@Override
	public void onFailure() {
		if(listener != null)
			listener.networkError();
	}

	@Override
	public void onResponse(Object obj) {
		handleQuickOrder((QuickOrderBean)obj);
	}

	public void handleQuickOrder(QuickOrderBean bean) {
		if(listener != null) {
			if(HttpUtils.isSuccessCode(bean.getCode())) {
				if("3".equals(payType)) {
					int eventType;
					XmlPullParser parser = Xml.newPullParser();
					ByteArrayInputStream stream = new ByteArrayInputStream(bean.getResult().getWeixinpayInfo().getBytes());
					try {
						parser.setInput(stream, "utf-8");
						eventType = parser.getEventType();
						boolean finished = false;
						while(eventType != XmlPullParser.END_DOCUMENT && !finished) {
							switch(eventType) {
								case XmlPullParser.START_TAG:
									String tagName = parser.getName();
									if(tagName.equalsIgnoreCase("return_code")) {
										String returnCode = parser.nextText();
										if(!"SUCCESS".equals(returnCode)) {
											listener.quickOrderError();
											finished = true;
										}
									} else if(tagName.equalsIgnoreCase("prepay_id")) {
										String prepayId = parser.nextText();
										bean.getResult().setWeixinPrepay_id(prepayId);
										listener.quickOrderSuccess(bean, payType);
										finished = true;
									}
									break;

								default:
									break;
							}
							eventType = parser.next();
						}
						if(!finished)
							listener.quickOrderError();
					} catch(XmlPullParserException e) {
						e.printStackTrace();
					} catch(IOException e) {
						e.printStackTrace();
					}
				} else {
					listener.quickOrderSuccess(bean, payType);
				}
			} else {
				listener.quickOrderError();
			}
		}
	}
}
