package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.onVerificationInfoListener;

/**
 * 实现实名认证信息功能的接口
 */
public interface VerificationInfoInteractor {
	/**
	 * 检索实名认证信息
	 *
	 * @param listener 监听器
	 */
	void getCertificateInfo(onVerificationInfoListener listener);
}
