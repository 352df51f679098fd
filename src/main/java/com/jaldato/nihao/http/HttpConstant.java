/*
 * Holds the app's request addresses as string constants of three kinds. Base URLs hold scheme and
 * host and end in "/". Path segments such as WEB_APP_PATH, CLIENT_APP_PATH and CLIENT_WEB_PATH
 * also end in "/". Endpoint paths carry no leading slash, so base + segment + endpoint meets
 * exactly one slash at each join; USER_RECOMMEND_URL is the only path that starts with "/". Some
 * endpoints end in "?", so query text can follow directly. A few constants are complete URLs of
 * third-party or update hosts, and HttpUtils.toServer would replace their origin with the
 * configured server. Several names hold identical strings, for example BASE_URL and BASE_URL_ALT,
 * or COMPLETE_CUSTOMER_INFO_URL and its ALT twin, so changing one leaves the other as it was.
 * OCR_IMAGE_PARAMS is a non-final static that ends with "image=", so an appended image value
 * directly follows that key.
 */
package com.jaldato.nihao.http;

/**
 * 存放所有http请求地址
 * 
 */
public class HttpConstant {
	/**
	 * 客户端base url请求前缀，对外网
	 */
	public  static final String BASE_URL="http://www.app-host.example/";
	/**
	 * https请求前缀
	 */
	public  static final String BASE_URL_HTTPS="https://www.app-host.example/";
	/**
	 * 新的请求访问地址
	 */
	public  static final String BASE_URL_ALT="http://www.app-host.example/";

	/**
	 * web app路径
	 */
	public static final String WEB_APP_PATH = "nihao-web-app/";
	/**
	 * 客户端app的地址，客户端替换这个路径到域名的后面
	 */
	public static final String CLIENT_APP_PATH = "nihaoclient_06/";
	/**
	 * 验证短信
	 */
	public static final String VALIDATE_SMS_URL = "validateMessage/validateMessageBySMS.shtml";
	/**
	 * 验证邮箱
	 */
	public static final String VALIDATE_MAIL_URL = "validateMessage/validateMessageByMail.shtml";
	/**
	 * 验证邮箱验证码
	 */
	public static final String VERIFY_CODE_MAIL_URL = "validateMessage/verifyCodeTimeOutByMail.shtml";
	/**
	 * 验证短信验证码
	 */
	public static final String VERIFY_CODE_SMS_URL = "validateMessage/verifyCodeTimeOutBySMS.shtml";
	/**
	 * 客户端base url请求前缀，对外网
	 */
	public  static final String BASE_URL_COM="http://www.app-web.example/";
	/**
	 * 访问前缀段
	 */
	public  static final String CLIENT_WEB_PATH = "nihao_client_web/";
	/**
	 * ip查询
	 */
	public  static final String IP_LOOKUP_URL = "sys/ip/iplookup.shtml";
	/**
	 * 重置密码
	 */
	public static final String RESET_PASSWORD_URL = "customer/reSetPassword.shtml";
	/**
	 * 用户登录请求地址
	 */
	public static final String LOGIN_URL = "customer/userLogin.shtml";
	/**
	 * 用户手机号码注册
	 */
	public static final String REGISTER_URL = "customer/userRegister.shtml";
	/**
	 * 完善个人信息客户注册
	 */
	public static final String COMPLETE_CUSTOMER_INFO_URL = "customer/completeCustomerInfo.shtml";
	/**
	 * 完善个人信息
	 */
	public static final String COMPLETE_CUSTOMER_INFO_ALT_URL = "customer/completeCustomerInfo.shtml";
	/**
	 * 校验昵称是否唯一
	 */
	public static final String IS_UNIQUE_NICKNAME_URL = "customer/isUniqueNikeName.shtml";
	/**
	 * 获取所有国家信息客户注册
	 */
	public static final String ALL_COUNTRY_URL = "area/getAllCountry.shtml";
	/**
	 * 获取所有城市信息
	 */
	public static final String ALL_CITY_URL = "area/getAllCity.shtml";
	/**
	 * 通过所有手机号码查找客户信息(手机通讯录)
	 */
	public static final String CUSTOMER_BY_PHONES_URL = "customer/getCustomerByManyPhone.shtml";
	/**
	   * 通过用户昵称获取客户信息(回复)
	   */
	public static final String CUSTOMER_BY_NICKNAME_URL = "customer/getCustomerByNikeName.shtml";
	/**
	 * 加关注
	 */
	public static final String ADD_RELATION_URL = "customerRelation/addRelation.shtml";
	/**
   * 批量添加关注
   */
	public static final String ADD_BATCH_RELATION_URL = "customerRelation/addBatchRelation.shtml";
	/**
	 * 移除关注
	 */
	public static final String REMOVE_RELATION_URL = "customerRelation/removeRelation.shtml";
	/**
	 * 查找相互关注的客户
	 */
	public static final String EACH_OTHER_RELATION_URL = "customerRelation/getEachOtherRelationCustomer.shtml";
	/**
	 * 修改or添加备注名称
	 */
	public static final String UPDATE_REMARK_NAME_URL = "customerRelation/updateRelationCustomerRemarkName.shtml?";
	/**
	 * 推荐好友
	 */
	public static final String RECOMMEND_FRIEND_URL = "customer/getRecommendFriend.shtml";
	
	/**
	 * 推荐好友
	 */
	public static final String RECOMMEND_FRIEND_ALT_URL = "customer/getRecommendFriend.shtml";
	/**
	 * 新闻消息列表请求地址
	 */
	public static final String NEWS_LIST_URL = "news/getNewsList.shtml";
	/**
	 * 新闻详情页
	 */
	public static final String NEWS_INFO_PAGE_URL = "news/getNewsInfoPage.shtml";
	/**
	 * 热门用户
	 */
	public static final String TOP_CUSTOMER_URL = "customer/getTopCustomer.shtml";
	/**
	 * 动态发布信息
	 */
	public static final String PUBLISH_DYNAMIC_URL = "dynamic/publishDynamic.shtml";
	/**
	 * 查询全部动态列表信息
	 */
	public static final String DYNAMIC_LIST_ALL_URL = "dynamic/getDynamicListByAll.shtml";
	/**
	 * 通过好友查询动态列表，查询关注人的动态信息列表
	 */
	public static final String DYNAMIC_LIST_FRIEND_URL = "dynamic/getDynamicListByFriend.shtml";
	/**
	 * 查询个人主页动态列表信息
	 */
	public static final String DYNAMIC_LIST_CUSTOMER_URL = "dynamic/getDynamicListForCustomer.shtml";
	/**
	 * 通过openid查询客户信息
	 */
	public static final String CUSTOMER_INFO_BY_OPENID_URL = "customer/getCustomerInfoByOpenid.shtml";
	/**
	 * 动态点赞信息，对动态进行赞
	 */
	public static final String ADD_PRAISE_URL = "praise/addPraise.shtml";
	/**
	 * 动态取消赞信息，取消动态详情的赞
	 */
	public static final String DELETE_PRAISE_URL = "praise/deletePraise.shtml";
	/**
	 * 动态点评信息，动态详情的评论
	 */
	public static final String CUSTOMER_COMMENT_LIST_URL = "comment/getCustomerCommentList.shtml";
	/**
	 * 发起评论信息，动态详情的评论
	 */
	public static final String ADD_COMMENT_URL = "comment/addComment.shtml";
	/**
	 * 删除评论信息，动态详情的评论
	 */
	public static final String DELETE_COMMENT_URL = "comment/deleteComment.shtml";
	/**
	 * 查看动态详情信息，动态详情
	 */
	public static final String DYNAMIC_INFO_URL = "dynamic/getDynamicInfo.shtml";
	/**
	 * 删除动态，删除自己的动态信息
	 */
	public static final String DELETE_DYNAMIC_URL = "dynamic/deleteDynamic.shtml";
	/**
	 * 个人主页查询个人信息，查询个人信息主页
	 */
	public static final String CUSTOMER_INFO_URL = "customer/getCustomerInfo.shtml";
	/**
	 * 查询未读消息总数
	 */
	public static final String NO_READ_MESSAGE_COUNT_URL = "multiple/getNoReadMessageCount.shtml";
	/**
	 * 查询赞未读列表信息
	 */
	public static final String PRAISE_NO_READ_LIST_URL = "praise/getPraiseNoReadList.shtml";
	/**
	 * 查询动态点评未读列表信息
	 */
	public static final String NO_READ_DYNAMIC_COMMENT_URL = "comment/getNoReadDynamicCommentList.shtml";
	/**
	 * 查询问答未读列表信息
	 */
	public static final String NO_READ_ASK_COMMENT_URL = "comment/getNoReadAskCommentList.shtml";
	/**
	 * 添加客户反馈
	 */
	public static final String ADD_CUSTOMER_RESPONSE_URL = "customerResponse/addCustomerResponse.shtml";
	
	/**
	 * 获取天气信息
	 */
	public static final String WEATHER_URL = "weather/getWeather.shtml";
	/**
	 * 应用更新地址
	 */
	public static final String APP_UPDATE_JSON_URL = "http://203.0.113.10/app_android_update.json";
	/**
	 * 存储坐标点地址
	 */
	public static final String UPDATE_COORDINATES_URL = "customer/updateCoordinates.shtml";
	/**
	 * (删除)禁止她查看我的动态
	 */
	public static final String DELETE_HER_NOT_LOOK_ME_URL = "customerRelation/deleteHerNotLookMe.shtml?";
	/**
   * (添加)禁止她查看我的动态
   */
	public static final String ADD_HER_NOT_LOOK_ME_URL = "customerRelation/addHerNotLookMe.shtml?";
	/**
   * (删除)禁止我查看她的动态
   */
	public static final String DELETE_ME_NOT_LOOK_HER_URL = "customerRelation/deleteMeNotLookHer.shtml?";
	/**
   *(添加)禁止我查看她的动态
   */
	public static final String ADD_ME_NOT_LOOK_HER_URL = "customerRelation/addMeNotLookHer.shtml?";
	/**
	 * 快递预约
	 */
	public static final String ADD_EXPRESS_RESERVATION_URL = "expressReservation/addExpressReservation.shtml?";
	/**
	 * 获取活动类别列表
	 */
	public static final String ACTIVITY_CATEGORY_LIST_URL = "activityCategory/getActivityCategoryList.shtml";
	/**
	 * 发布活动信息
	 */
	public static final String PUBLISH_ACTIVITY_URL = "activityInfo/publishActivityInfo.shtml";
	/**
	   * 更新活动信息
	   */
	public static final String UPDATE_ACTIVITY_URL = "activityInfo/updateActivityInfo.shtml";
	/**
	   * 获取验证码
	   */
	public static final String CHECK_CODE_URL = "customer/getCheckCode.shtml";
	/**
	   * 商家推荐列表
	   */
	public static final String MERCHANTS_RECOMMEND_LIST_ALT_URL = "merchantsInfo/getMerchantsInfoRecommendList.shtml";
	/**
	   * 通过活动id获取活动信息
	   */
	public static final String ACTIVITY_BY_ID_URL = "activityInfo/getActivityInfoById.shtml";
	/**
	   * 参加活动
	   */
	public static final String PARTICIPATE_ACTIVITIES_URL = "activityParticipate/participateInActivities.shtml";
	/**
   	* 新建圈子分组信息
   	*/
	public static final String CREATE_GROUP_URL = "customerGroup/createGroupInformation.shtml";
	/**
	 * 个人圈子信息查询
	 */
	public static final String GROUP_BY_3D_NO_URL = "customerGroup/getCustomerGroupBy3dNo.shtml";
	/**
	 * 个人圈子信息更新
	 */
	public static final String UPDATE_GROUP_URL = "customerGroup/updateGroupInformation.shtml";
	/**
	   * 根据类型和编码获取代码信息
	   */
	public static final String CODE_INFO_BY_TYPE_URL = "codeInfo/getCodeInfoByTypeIdAndCode.shtml";
	/**
	   * 关注我的客户列表
	   */
	public static final String OTHER_TO_ME_RELATION_URL = "customerRelation/getOtherToMeRelationCustomer.shtml";
	/**
	   * 我关注的客户列表
	   */
	public static final String ME_TO_OTHER_RELATION_URL = "customerRelation/getMeToOtherRelationCustomer.shtml";
	/**
	   * 通过用户名查询客户信息
	   */
	public static final String CUSTOMER_INFOS_BY_USERNAME_URL = "customer/getCustomerInfosByUserName.shtml";
	/**
	   * 获取问答类别列表
	   */
	public static final String ASK_CATEGORY_LIST_URL = "askCategory/getAskCategoryList.shtml";
	/**
	   * 获取问答列表
	   */
	public static final String ASK_INFO_LIST_URL = "askInfo/getAskInfoList.shtml";
	/**
	   * 获取热门问答列表
	   */
	public static final String HOT_ASK_INFO_LIST_URL = "askInfo/getHotAskInfoList.shtml";
	/**
	   * 获取问答城市列表
	   */
	public static final String ASK_CITY_LIST_URL = "askInfo/getAskCityList.shtml";
	/**
	   * 通过id获取问答记录，问答详情
	   */
	public static final String ASK_INFO_URL = "askInfo/getAskInfo.shtml";
	/**
	   * 发布问答
	   */
	public static final String PUBLISH_ASK_URL = "askInfo/publishAsk.shtml";
	/**
	   * 问答回复
	   */
	public static final String SET_BEAT_RETURN_URL = "askInfo/setBeatReturn.shtml";
	/**
	   * 查看商家信息，商家详情
	   */
	public static final String MERCHANT_INFO_BY_ID_URL = "merchantsInfo/getMerchantInfoById.shtml";
	
	/**
	 * 商家分类数据
	 */
	public static final String MERCHANTS_CATEGORY_LIST_URL = "merchantsCategory/getMerchantsCategoryList.shtml";
	/**
	 * 获取可用城市
	 */
	public static final String USE_CITY_URL = "area/getUseCity.shtml";
	/**
	 * 获取热点城市
	 */
	public static final String HOT_CITY_URL = "area/getHotCity.shtml";
	/**
	 * 举报
	 */
	public static final String CUSTOMER_REPORT_URL = "customer/customerReport.shtml";
	/**
	 * 商家广告
	 */
	public static final String MERCHANTS_ADVERT_LIST_URL = "merchantsInfo/getMerchantsInfoAdvertList.shtml";
	/**
	 * 商家区域新增数据
	 */
	public static final String MERCHANTS_NEW_ADD_LIST_URL = "merchantsInfo/getMerchantsInfoNewAddList.shtml";
	/**
	 * 商家推荐列表
	 */
	public static final String MERCHANTS_RECOMMEND_LIST_URL = "merchantsInfo/getMerchantsInfoRecommendList.shtml";
	/**
	 * 获取城市信息
	 */
	public static final String INFORMATION_BY_CITY_URL = "multiple/getInformationByCity.shtml";
	/**
	 * 商家增加
	 */
	public static final String ADD_MERCHANTS_TMP_URL = "merchantsTmp/addmerchantsTmp.shtml?";
	/**
	 * 商家条件查询
	 */
	public static final String MERCHANTS_QUERY_CONDITION_URL = "multiple/getMerchantsInfoQueryCondition.shtml";
	/**
	 * 查询商家列表信息
	 */
	public static final String MERCHANTS_BY_CONDITIONS_URL = "merchantsInfo/getMerchantsInfoByConditions.shtml";
	/**
	 * 查询商家信息
	 */
	public static final String MERCHANT_BY_ID_URL = "merchantsInfo/getMerchantInfoById.shtml";
	/**
	 * 百度翻译
	 */
	public static final String TRANSLATE_URL = "http://api.fanyi.baidu.com/api/trans/vip/translate";
	/**
	 * 银行卡信息查询
	 */
	public static final String CARD_INFO_URL = "http://apis.baidu.com/datatiny/cardinfo/cardinfo";
	
	/**
	   * showapi接口
	   */
	public static final String SHOW_API_ROUTE_URL = "http://route.showapi.com/9-5";
   /**
   * GPS转换谷歌坐标点
   */
   public static final String GEOCODE_GOOGLE_URL = "http://maps.googleapis.com/maps/api/geocode/json";
   /**
   * GPS转换CN坐标点
   */
   public static final String GEOCODE_CN_URL = "http://maps.google.cn/maps/api/geocode/json";
   /**
   * 汇率转换
   */
   public static final String CURRENCY_SERVICE_URL = "http://apis.baidu.com/apistore/currencyservice/currency";
   /**
	 * 根据商家获取商品列表
	 */
	public static final String PRODUCT_INFO_BY_BUSINESS_URL = "product/info/getProductInfoListByBusiness.shtml";
	     /**
   * 快速下单
   */
    public static final String QUICK_ORDER_URL = "order/quickOrder.shtml";
		/**
   * createOrder- 3dorder
   */
    public static final String XLIFE_ORDER_URL = "threeDOrder/xlifeOrder.shtml";
   /**
   * 检查话费充值
   */
    public static final String CHECK_PREPAID_RECHARGE_URL = "nihaocontact/juhe/checkPrepaidRecharge.shtml";
	     /**
   * rechargeBankOrder- 3dorder
   */
    public static final String RECHARGE_BANK_ORDER_URL = "rechargeOrder/rechargeBankOrder.shtml";
    /**
     * withdrawalsOrder- 3dorder
     */
    public static final String WITHDRAWALS_ORDER_URL = "presentOrder/withdrawalsOrder.shtml";
  		/**
   * checkOrderType- 3dorder
   */
    public static final String CHECK_ORDER_TYPE_URL = "order/checkOrderType.shtml";
     /**
   * 获取账户信息
   */
    public static final String ACCOUNT_INFO_URL = "accountInfo/getAccountInfo.shtml";
     /**
   * 银行卡列表
   */
    public static final String BANK_CARD_LIST_URL = "bankcard/getBankCardList.shtml";
     /**
   * 添加银行卡
   */
    public static final String ADD_BANK_CARD_URL = "customerBankcard/addBankCard.shtml";
    /**
   * validatePayPassword- 3dorder
   */
    public static final String VALIDATE_PAY_PASSWORD_URL = "customer/validatePayPassword.shtml";
       /**
   * 验证支付密码
   */
    public static final String VALIDATE_PAY_PASSWORD_ALT_URL = "customer/validatePayPassword.shtml";
     /**
      * 账户记录列表
      */
	  public static final String ACCOUNT_RECORD_LIST_URL = "accountRecord/getAccountRecordList.shtml";

	   /**
      * 客户绑定的银行卡
      */
	  public static final String BANK_CARD_BY_CUSTOMER_URL = "customerBankcard/getBankCardByCustomer.shtml";
	  /**
	  *解绑
	  */
	  public static final String REMOVE_BINDING_URL = "customerBankcard/removeBinding.shtml";
	  
	    /**
   * 添加客户认证信息
   */
    public static final String ADD_CUSTOMER_AUTH_URL = "customerAuthInfo/addCustomerAuthInfo.shtml";
	   /**
   * 获取客户认证信息
   */
    public static final String CUSTOMER_AUTH_BY_CID_URL = "customerAuthInfo/getCustomerAuthInfoByCid.shtml";
     /**
   * 证件类型
   */
    public static final String DOCUMENT_TYPE_URL = "codeInfo/getDocumentType.shtml";
     /**
   * 获取客户的问答列表
   */
    public static final String ASK_INFO_BY_CUSTOMER_URL = "askInfo/getAskInfoListByCustomer.shtml";
     /**
   * deleteAsk 接口
   */
    public static final String DELETE_ASK_URL = "askInfo/deleteAsk.shtml";
     /**
   * 添加保险记录
   */
    public static final String ADD_INSURANCE_RECORD_URL = "insuranceRecord/addInsuranceRecord.shtml";

    /**
     * Five distinct consecutive values, 1 through 5.
     */
    public static final int CODE_TYPE_1 = 1;
    public static final int CODE_TYPE_2 = 2;
    public static final int CODE_TYPE_3 = 3;
    public static final int CODE_TYPE_4 = 4;
    public static final int CODE_TYPE_5 = 5;
    /**
     * CODE_FLAG_A and CODE_FLAG_B hold the same value, 1, so a comparison can't tell them apart
     * and the two can't both label cases in one switch.
     */
    public static final int CODE_FLAG_A=1;
    public static final int CODE_FLAG_B=1;
    public static final int CODE_FLAG_C=2;
    public static final int CODE_FLAG_D=20;
    public static final int CODE_FLAG_E=0;
    
    	   /**
   * 获取活动参与人员
   */
    public static final String PARTICIPANT_PEOPLE_URL = "activityParticipate/getParticipantPeople.shtml";
    /**
     * 获取参与的活动
     */
      public static final String PARTICIPANT_ACTIVITY_URL = "activityParticipate/getParticipantActivity.shtml";
   /**
   * 百度OCR识别接口
   */
    public static final String OCR_PAY_URL = "http://apis.baidu.com/idl_baidu/baiduocrpay/idlocrpaid";

    /**
     *查询中心 接口
     */
    /**
     * 查询中心 查询欠费
     */
    public static final String QUERY_OWE_URL = "nihaocontact/baiduApixlife/query_owe.shtml";

    /**
     * 查询中心 获取公共事业单位名称列表
     */
    public static final String RECHARGE_COMPANY_URL = "nihaocontact/baiduApixlife/recharge_company.shtml";

    /**
     * 查询中心 获取公共事业缴费类别
     */
    public static final String RECHARGE_TYPE_URL = "nihaocontact/baiduApixlife/recharge_type.shtml";

    /*
    * 省份
    * */
    public static final String PROVINCE_QUERY_URL = "nihaocontact/baiduApixlife/query_province.shtml";
    /**
     * 城市
     */
    public static final String CITY_QUERY_URL = "nihaocontact/baiduApixlife/query_city.shtml";

    /**
     * 百度OCR请求参数
     */
    public static String OCR_IMAGE_PARAMS="fromdevice=android&clientip=10.10.10.0&detecttype=LocateRecognize&languagetype=CHN_ENG&imagetype=1&image=";

   /**
   * uploadPicture 文件上传
   */
    public static final String UPLOAD_PICTURE_URL = "fileServer/fileUpload/uploadPicture.shtml";
	  /**
   * userRecommend 好友推荐
   */
    public static final String USER_RECOMMEND_URL = "/customer/userRecommend.shtml";

    //工具可接口
    
    /**
   * getToolListByCity 获取工具类型列表
   */
    public static final String TOOL_LIST_BY_CITY_URL = "toolInfo/getToolListByCity.shtml";

    //标签(话题)
    
    /*
    * 获取推荐标签列表
    * */
    public static final String RECOMMEND_LABEL_LIST_URL = "label/getRecommendLabelInfoList.shtml";

    /*
    * 获取所有标签列表
    * */
    public static final String ALL_LABEL_LIST_URL = "label/getAllLabelInfoList.shtml";

    /*
    * 添加标签
    * */
    public static final String ADD_LABEL_URL = "label/addLabelInfo.shtml";

    /**
     *通过标签查询动态列表
     */
    public static final String DYNAMIC_LIST_BY_LABEL_URL = "dynamic/getDynamicListByLabel.shtml";
    
    //商家
    
    /*
    * 商家详情
    *
    * */
    public static final String MERCHANT_INFO_BY_ID_ALT_URL = "merchantsInfo/getMerchantInfoById.shtml";

    /*
    * 活动列表
    * */
    public static final String ACTIVITY_INFO_LIST_URL = "activityInfo/getActivityInfoList.shtml";
    /*
 *活动列表
 * */
    public static final String ACTIVITY_INFO_LIST_ALT_URL = "activityInfo/getActivityInfoList.shtml";

	/*
	* 取消活动
	* */
    public static final String CANCEL_ACTIVITIES_URL = "activityParticipate/canceActivities.shtml";

    /*
    * 删除活动
    * */
    public static final String DELETE_ACTIVITY_INFO_URL = "activityInfo/deleteActivityInfo.shtml";

    /*
     * 门票信息
     * */
    public static final String TICKETS_JUMP_URL = "ticketsJump/index.shtml";

}
