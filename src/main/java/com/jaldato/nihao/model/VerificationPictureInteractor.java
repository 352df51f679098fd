package com.jaldato.nihao.model;

import com.jaldato.nihao.bean.gson.PictureUploadBean;
import com.jaldato.nihao.model.listener.onVerificationPictureListener;

import java.util.List;

/**
 * 实现实名认证图片上传功能的接口
 */
public interface VerificationPictureInteractor {
	/**
	 * 实名信息上传
	 * @param id			图片ID
	 * @param name			姓名
	 * @param cardId		身份证号
	 * @param phone			手机号
	 * @param bean			图片类
	 * @param listener		监听器
	 */
	void uploadInformation(int id, String name, String cardId, String phone, PictureUploadBean bean, onVerificationPictureListener listener);
	/**
	 * 实名图片批量上传
	 *
	 * @param paths    要上传图片的地址列表
	 * @param listener 监听器
	 */
	void uploadPictures(List<String> paths, onVerificationPictureListener listener);
}
