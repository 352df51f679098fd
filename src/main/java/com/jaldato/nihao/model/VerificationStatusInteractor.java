package com.jaldato.nihao.model;

import com.jaldato.nihao.model.listener.onVerificationStatusListener;

/**
 * 实现实名认证状态功能的接口
 */
public interface VerificationStatusInteractor {
	/**
	 * 获取当前用户的实名认证状态
	 *
	 * @param listener 监听器
	 */
	void getVerificationInfoByUserID(onVerificationStatusListener listener);
}
