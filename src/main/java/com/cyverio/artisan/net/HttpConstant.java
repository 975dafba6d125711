/*
 * Holds the app's server endpoint URLs and a few shared request values, and builds a
 * device-information query string for requests. Each endpoint is a fixed path appended to one base
 * address, which is read from a system property with a built-in default. A second base address is
 * used for a few paths that end in .json. Response code strings and request parameter key names
 * are kept here as constants. Two getPhoneInfo overloads return either an empty string or a query
 * string that begins with "?", ready to be appended to an endpoint.
 */
package com.cyverio.artisan.net;

import android.app.Activity;
import android.content.Context;

import com.orhanobut.logger.Logger;
import com.cyverio.artisan.util.GetAppVersion;
import com.cyverio.artisan.util.MNetworkUtil;
import com.cyverio.artisan.util.PermissionUtils;
import com.cyverio.artisan.util.PhoneInfo;

/**
 * Every member is static, so callers use it through the class name and never need an instance.
 */
public class HttpConstant {

	/**
	 * The response codes are String constants, so callers must compare them with equals rather
	 * than ==. Because each one has a literal initializer, Java inlines its value into any class
	 * that reads it.
	 */
	public static final String CODE_SUCCESS = "1";

	/**
	 * Like CODE_SUCCESS, this is a compile-time constant. Classes compiled against an older value
	 * keep that value until they are rebuilt.
	 */
	public static final String CODE_ERROR = "0";

	/**
	 * This is a plain literal too, so it is inlined wherever it is used.
	 */
	public static final String CODE_NOLOGIN = "1";

	/**
	 * The base address is read once, during class initialization, from the "artisan.server" system
	 * property, and falls back to the default when the property is unset. It must end with "/",
	 * because every path below is joined to it with no separator. Every endpoint field below is
	 * final and is built from it in source order. Setting the property or reassigning this field
	 * after the class has loaded therefore leaves those endpoints unchanged.
	 */
	public static String httpHead = System.getProperty("artisan.server", "https://app.craftshop.example/");// 正式

	/**
	 * The endpoint fields are built by string concatenation when the class initializes. For a base
	 * B that ends in "/", this field becomes B followed by "registerApp/userRegisterApp". They
	 * depend on httpHead being declared above them, because static initializers run top to bottom.
	 */
	public static final String REGISTER = httpHead + "registerApp/userRegisterApp";

	// 发送验证码

	public static final String SEND_CODE = httpHead + "smsSendUtil/sendCode";

	/**
	 * Each endpoint is a separate field, and some hold equal strings. For example,
	 * HOME_TAB_CATEGORY and FIRST_CRAFTSMAN both end in classify/firstCraftsmanClassify. Editing
	 * one of them does not change the other.
	 */
	public static final String LOGINAPP = httpHead + "loginApp/commonLoginApp";

	// trendsLoginApp 第三方登陆
	public static final String TRENDS_LOGIN_APP = httpHead + "loginApp/trendsLoginApp";

	// 忘记密码
	public static final String FINDPWD_APP = httpHead + "loginApp/findPwApp";

	// 新增地址
	public static final String SAVE_ADDRINFO = httpHead + "saveAddr/saveAddrInfo";
	// 展示地址
	public static final String SHOW_ADDRINFO = httpHead + "saveAddr/showAddrInfo";
	// 删除地址
	public static final String DEL_ADDRINFO = httpHead + "saveAddr/delAddrInfo";
	// 修改地址
	public static final String MODIFY_ADDRINFO = httpHead + "saveAddr/modifyAddrInfo";
	// 设置默认地址
	public static final String SET_DEFAULT = httpHead + "saveAddr/setDefault";
	// 获得默认地址
	public static final String GET_DEFAULT_ADDRESS = httpHead + "saveAddr/queryDefaultAddr";

	// 发现页 -- 推荐页 -- Banner
	public static final String HOME_TUIJIANG_BANNER = httpHead + "ads/queryIndexAds";

	// 发现页 -- Tab切换列表
	public static final String HOME_TAB_CATEGORY = httpHead + "classify/firstCraftsmanClassify";

	// 首页推荐 -- 匠人
	public static final String HOME_TUIJIANG_JIANGREN = httpHead + "index/recommendCraftsman";

	// 首页推荐 -- 匠作
	public static final String HOME_TUIJIANG_JIANGZUO = httpHead + "index/recommendGoods";

	// 首页推荐 -- 服务
	public static final String HOME_TUIJIANG_SERVER = httpHead + "index/recommendService";

	// 首页 巧匠--list列表
	public static final String HOME_QIAOJIANG_LIST = httpHead + "index/getCraftsman";

	// 分类列表
	public static final String HOME_FENLEI_LIST = httpHead + "classify/secondCraftsmanClassify";

	// 根据二级分类id，查询三级分类列表
	public static final String THIRD_CRAFTSMAN = httpHead + "classify/thirdCraftsmanClassify";

	// 退出登录
	public static final String LOGIN_OUT = httpHead + "loginApp/loginOut";

	// 第三方登录获取用户信息以及判断注销已经被删除
	public static final String OTHER_LOGIN = httpHead + "loginApp/otherLogin";

	// 首页查询通知数量
	public static final String NOTICENUM = httpHead + "reqLogin/getNoticeNum";

	// 匠人精选面上的匠人信息获取
	public static final String JIANGREN_HOMEPAGE_BANNER = httpHead + "queryCraftSkillInfo/queryCraftInfo";

	// 匠人精选匠作列表
	public static final String JIANGREN_HOMEPAGE_ZUOPIN = httpHead + "queryCraftsman/findGoodsByCraftsmanId";

	// 匠人精选动态列表
	public static final String JIANGREN_HOMEPAGE_DONGTAI = httpHead + "news/getNews";

	// 匠人精选评价列表
	public static final String JIANGREN_HOMEPAGE_PINGJIA = httpHead + "producthome/getAppraise";

	// 匠人相关文章
	public static final String JIANGREN_HOMEPAGE_XIANGGUANZHUANTI = httpHead + "article/findTheme";

	// 匠人点赞
	public static final String JIANGREN_HOMEPAGE_DIANZAN = httpHead + "follow/praiseOpt";

	// 匠人关注
	public static final String JIANGREN_HOMEPAGE_GUANZHU = httpHead + "follow/followOpt";

	// 自媒体关注
	public static final String MEDIA_HOMEPAGE_GUANZHU = httpHead + "follow/followOptMedia";

	// 开页历史
	public static final String JIANGREN_HOMEPAGE_OPENPAGE_HISTORY = httpHead + "follow/viewOpt";

	// 匠作详情
	public static final String JIANGREN_HOMEPAGE_ZUOPIN_BANNER = httpHead + "producthome/getProducthome";

	// 服务详情
	public static final String JIANGREN_HOMEPAGE_SERVICE_BANNER = httpHead + "producthome/serviceHomeInfo";

	// 查询服务时间
	public static final String GET_SERVICE_TIME = httpHead + "producthome/getServiceTime";

	// 修改服务时间
	public static final String EDIT_SERVICE_TIME = httpHead + "order/modifyOrderServiceTime";

	// 匠作评价
	public static final String JIANGZUO_PINGJIA = httpHead + "producthome/getGoodsAppraise";

	// 匠人精选--技能
	public static final String JIANGREN_HOMEPAGE_NENGGONG = httpHead + "queryCraftSkillInfo/querySkillInfo";

	// 发布直播
	public static final String PUBLISH_LIVE = httpHead + "craftsmanLive/publishLive";

	// 直播列表
	public static final String LIVE_LIST = httpHead + "live/liveList";

	// 查询直播间订单
	public static final String LIVE_ORDER_LIST = httpHead + "craftsmanLive/liveOrderList";

	// 开播
	public static final String START_LIVE = httpHead + "craftsmanLive/startLive";

	// 停播
	public static final String CLOSE_LIVE = httpHead + "craftsmanLive/closeLive";

	// 加入
	public static final String JOIN_LIVE = httpHead + "live/joinLive";

	// 获取直播流地址
	public static final String GET_VIDEO = httpHead + "live/getVideo";

	// 直播间详情
	public static final String GET_LIVE_DETIL = httpHead + "live/getLiveDetil";

	// 删除
	public static final String DELETE_LIVE = httpHead + "craftsmanLive/delLive";

	// 获取IM
	public static final String GETIM = httpHead + "im/getIm";

	// 直播类型
	public static final String LIVE_TYPE = httpHead + "craftsmanLive/liveType";

	// 上架作品
	public static final String SHELVE_GOODS = httpHead + "craftsmanGoods/shelveGoods";

	// 加入购物车
	public static final String ADD_SHOP_CART = httpHead + "shoppingcar/addShoppingCar";

	// 获取购物车列表
	public static final String GETSHOPCART = httpHead + "shoppingcar/shoppingcarInfo";

	// 修改数量
	public static final String EDIT_GOODS_NUM = httpHead + "shoppingcar/modifyShoppingCar";

	// 删除商品
	public static final String delete_GOODS = httpHead + "shoppingcar/delShoppingCarGoods";

	// 删除所有商品
	public static final String delete_GOODS_ALL = httpHead + "shoppingcar/delAllShoppingCarGoods";

	// 获取支付订单号
	public static final String GET_PAY_ORDER = httpHead + "shoppingcar/getPayOrder";

	// 服务器主动获取支付结果
	public static final String GET_PAY_RESULT = httpHead + "shoppingcar/getPayResult";

	// 支付宝支付
	public static final String ALIPAY = httpHead + "shoppingcar/alipay";

	// 微信支付
	public static final String WXPAY = httpHead + "wxpay/uniformorder";

	// 提交订单
	public static final String FIRM_ORDER = httpHead + "shoppingcar/firmOrder";

	// 根据大家购物车里的商品信息，得到预最终订单
	public static final String PROMPT_ORDER = httpHead + "shoppingcar/promptOrder";

	// 匠作/服务加关注
	public static final String FOLLOW_CRAFTSMAN = httpHead + "follow/followCraftsman";

	// 加收藏
	public static final String FOLLOW_GOODS = httpHead + "follow/followGoods";

	// 匠人/文章加关注
	public static final String FOLLOW_THEME = httpHead + "follow/followTheme";

	// 加自媒体关注
	public static final String FOLLOW_MEDIA_USER = httpHead + "follow/followMediaUser";

	// 移除收藏
	public static final String COLLECT_OPT = httpHead + "follow/collectOpt";

	// 取消自媒体关注
	public static final String FOLLOW_OPT_MEDIA = httpHead + "follow/followOptMedia";

	// 删除足迹匠人
	public static final String VIEW_CRAFTSMAN = httpHead + "follow/viewCraftsman";

	// 删除足迹商品
	public static final String VIEW_GOODS = httpHead + "follow/viewGoods";

	// 清除浏览足迹
	public static final String CLEAR_VIEW = httpHead + "follow/clearView";

	// 根据用户token获取用户信息
	public static final String SELECT_USER_INFO = httpHead + "reqLogin/selectUserInfo";

	// 修改我的信息
	public static final String MODIFY_USER = httpHead + "reqLogin/modifyUserInfo";

	// 匠人动态-列表
	public static final String JIANGREN_DONGTAI_LIST = httpHead + "craftsmannews/newsList";

	// 用户订单列表
	public static final String USER_ORDER_LIST = httpHead + "order/myOrderList";

	// 用户订单详情
	public static final String USER_ORDER_DETAIL = httpHead + "order/findBuyUserOrderDetail";

	// 匠人订单详情
	public static final String JIANGREN_ORDER_DETAIL = httpHead + "order/findSellUserOrderDetail";

	// 绑定手机号
	public static final String BIND_PHONE = httpHead + "userset/bindPhone";

	// 安全验证
	public static final String CONFIRM_OLD_PHONE = httpHead + "userset/confirmOldPhone";

	// 修改手机号
	public static final String MODIFY_PHONE = httpHead + "userset/modifyPhone";

	// 修改密码
	public static final String MODIFY_PWD = httpHead + "userset/modifyPassword";

	// 注册的时候提交信息
	public static final String ENTRY_STEP_TWO = httpHead + "craftsmanSet/entryStepTwo";

	// 获取所有的技能
	public static final String MORE_INFO_LIST = httpHead + "craftsmanSet/moreInfoList";

	// 注册的时候提交信息
	public static final String ENTRY_STEP_THREE = httpHead + "craftsmanSet/entryStepThree";

	// 最新动态
	public static final String GET_ZUIXIN_DONGTAI = httpHead + "news/getAllNews";

	// 已关注动态列表
	public static final String GET_YIGUANZHU_DONGTAI = httpHead + "news/getFollowNews";

	// 动态详情
	public static final String GET_DONGTAI_DETAIL = httpHead + "news/geNewsDetail";

	// 发表动态
	public static final String SEND_DONGTAI = httpHead + "craftsmannews/addNews";

	// 发现新版——动态
	public static final String GET_NEW_DONGTAI = httpHead + "index/queryRecommendList";

	// 发现新版——已关注动态
	public static final String GET_NEW_YIGUANZHU_DONGTAI = httpHead + "index/queryFollowList";

	// （动态，文章）
	public static final String GET_NEW_DONGTAI_WENZHANG = httpHead + "index/queryClassifyList";

	// 个人中心——用户
	public static final String USER_CENTER_INFO = httpHead + "order/userCenterInfo";

	// 个人中心——匠人
	public static final String CRAFTSMAN_CENTER_INFO = httpHead + "order/craftsmanCenterInfo";

	// 匠人首页店铺
	public static final String CRAFTSMAN_INFO = httpHead + "craftsmanSet/craftsmanInfo";

	// 邮费及打赏设置
	public static final String FREIGHT_SET = httpHead + "craftsmanSet/freightAndTipSet";

	// 店铺设置列表
	public static final String SHOP_SET = httpHead + "craftsmanSet/modifyCraftsman";

	// 提现
	public static final String GET_PAY = httpHead + "craftsmanSet/getPay";

	// 绑定支付宝
	public static final String BIND_ALIPAY = httpHead + "craftsmanSet/bindAlipay";

	// 绑定银行卡
	public static final String BIND_BANK = httpHead + "craftsmanSet/bindBank";

	// 获取可提现的金额
	public static final String GET_WITHDRAW = httpHead + "craftsmanSet/getWithdraw";

	// 申请提现
	public static final String WITHDRAW = httpHead + "craftsmanSet/withdraw";

	// 通知消息列表
	public static final String GET_TONGZHI_LIST = httpHead + "reqLogin/getNoticeList";

	// 申请提现历史
	public static final String WITHDRAW_HISTORY = httpHead + "craftsmanSet/withdrawHistory";

	// 删除动态
	public static final String DELETE_DONGTAI = httpHead + "craftsmannews/deleteNews";

	// 银行列表
	public static final String UTIL_BANKLIST = httpHead + "util/getBankList";

	// 查询所有省市
	public static final String ALL_CITY = httpHead + "location/getAllCity";

	// 保存服务范围
	public static final String SAVE_SERVICE = httpHead + "craftsmanSet/saveServiceAreaInfos";

	// 单独新增服务范围
	public static final String SAVE_ADDR = httpHead + "craftsmanSet/saveAddr";

	// 服务范围
	public static final String SERVICE_INFO = httpHead + "craftsmanSet/queryServiceAreaInfo";

	// 删除服务范围
	public static final String DEL_SERVICE_RANGE = httpHead + "craftsmanSet/delAddr";

	// 订单备注
	public static final String ORDER_BEIZHU = httpHead + "order/remarkOrder";

	// 确认订单
	public static final String ORDER_QUEREN = httpHead + "order/auditOrder";

	// 申请退款
	public static final String ORDER_SHENQINGTUIKUAN = httpHead + "order/refundOrder";

	// 获取快递列表
	public static final String GET_KUAIDINAME_LIST = httpHead + "carry/selectCarry";

	// 发货
	public static final String ORDER_FAHUO = httpHead + "order/sendOutGoods";

	// 改价
	public static final String ORDER_GAIJIA = httpHead + "order/modifyOrderPrice";

	// 评价
	public static final String ORDER_PINGJIA = httpHead + "order/appraiseOrder";

	// 订单--收货
	public static final String ORDER_SHOUHUO = httpHead + "order/takeOverGoods";

	// 获取物流信息
	public static final String ORDER_GET_WULIU = httpHead + "order/getSendOutGoodsInfo";

	// 退款进度
	public static final String GET_TUIKUAN_PROGRESS = httpHead + "order/selectOrderRefund";

	// （通知消息）回复
	public static final String POST_HUIFU = httpHead + "reqLogin/saveComment";

	// 举报
	public static final String LIVE_REPORT = httpHead + "live/report";

	// 地址链接
	public static final String GET_HTML5 = httpHead + "htmlUrl/gethtml5Url";

	// 意见反馈
	public static final String UTIL_FEEDBACK = httpHead + "util/feedback";

	// 版本更新
	public static final String UTIL_APKVERSION = httpHead + "util/apkVersion";

	// 上传文件
	public static final String FILES_UPLOAD = httpHead + "fileOpt/filesUpload";

	// token登录
	public static final String TOKEN_LOGIN = httpHead + "loginApp/tokenLogin";

	// 账单统计
	public static final String ORDER_AMOUNT = httpHead + "order/orderAmountStatistics";

	// 查询我的订单
	public static final String SELECT_ORDER = httpHead + "order/selectOrderStatistics";

	// 获取提现详情
	public static final String WITHDRAW_DETAIL = httpHead + "craftsmanSet/getWithdrawDetail";

	// 搜索
	public static final String SEARCH_KEY = httpHead + "index/querySearchKey";

	// 全部搜索
	public static final String ALL_SEARCH = httpHead + "index/search";

	// 清空搜索记录
	public static final String CLEAN_SEARCH = httpHead + "index/cleanSearch";

	// 发现新版--文章不在这里
	// 匠人一级分类
	public static final String FIRST_CRAFTSMAN = httpHead + "classify/firstCraftsmanClassify";

	// 商品一级分类
	public static final String FIRST_GOODS = httpHead + "classify/getFirstGoodsClassify";

	// 商品二级分类
	public static final String SECOND_GOODS = httpHead + "classify/getSecondGoodsClassify";

	// 上架匠作二级
	public static final String PRODUCT_RELEASE = httpHead + "craftsmanGoods/shelveGoods";

	// 下架匠作
	public static final String PRODUCT_STOCK = httpHead + "craftsmanGoods/warehouseGoods";

	// 上架商品
	public static final String RELEASEPRODUCT = httpHead + "craftsmanGoods/publishWorks";

	// 删除审核不通过的数据
	public static final String UNRELEASEPRODUCT = httpHead + "craftsmanGoods/delProductionOn";

	// 修改商品
	public static final String EDITRELEASEPRODUCT = httpHead + "craftsmanGoods/modifyGoods";

	// 查看审核不通过的原因
	public static final String LOOKPRODUCTSHEHE = httpHead + "craftsmanGoods/viewProductionOnFailCause";

	// 下架商品
	public static final String PUT_PRODUCT = httpHead + "craftsmanGoods/putProductionOn";

	// 删除商品
	public static final String DELETE_PRODUCT = httpHead + "craftsmanGoods/delProduction";

	// 获取晒货，出售，审核不通过数量
	public static final String getProductNum = httpHead + "craftsmanGoods/getGoodsNum";

	// 获取IMtoken
	public static final String getIMToken = httpHead + "im/getImToken";

	// 获取各类商品数量
	public static final String GETPRODUCTNUM = httpHead + "craftsmanGoods/getGoodsNum";

	// 查询编辑商品数据
	public static final String EDITPRODUCT = httpHead + "craftsmanGoods/getGoodsInfo";

	/**
	 * This field is built the same way as the others, from httpHead and a craftsmanSet path.
	 */
	public static final String WAIT_FORCRAFTSMAN = httpHead + "craftsmanSet/waitForcraftsman";

	// 获取发现tab栏
	public static final String GETFINDTAB = httpHead + "index/indexColumn";

	// 视频上传视频授权码
	public static final String VIDEO_UPLOAD = httpHead + "videoUpload/assumeRole";

	// 拿去测试数据
	public static String Hbaseurl = "https://git.oschina.net/sampleuser/MyApplication2/raw/master/TestFiles/ArtisanApp/";

	/**
	 * These fields are built from Hbaseurl, not httpHead, so the "artisan.server" property does
	 * not affect them. Each one names a .json path under that separate base. Hbaseurl is declared
	 * just above, so its value is already set when these fields are initialized.
	 */
	public static final String HOME_BANNER = Hbaseurl + "home_page/banner.json";

	// 首页
	// 推荐匠人
	public static final String HOME_TUIJIAN_JIANGREN = Hbaseurl + "home_page/tuijianjiangren.json";

	// 所有匠人
	public static final String HOME_TUIJIAN_JIANGRENAll = Hbaseurl + "home_page/tuijianjiangrenall.json";

	// 推荐匠作
	public static final String HOME_TUIJIAN_JIANGZUO = Hbaseurl + "home_page/tuijianjiangzuo.json";

	// 推荐服务
	public static final String HOME_TUIJIAN_SERVER = Hbaseurl + "home_page/tuijianserver.json";

	// 发现
	// 我的--发现--动态
	public static final String MY_DONGTAI_FIND = Hbaseurl + "find_page/dongtai.json";

	/**
	 * This code is a String literal and is compared as text, so "1002" and 1002 are different
	 * values.
	 */
	public static final String CODE_LOGIN_EXPIRED = "1002";

	/**
	 * This holds a key name, "craftsmanId", not an identifier value. It is a String constant and
	 * is inlined where used.
	 */
	public static final String CRAFTSMANID = "craftsmanId";

	/**
	 * Like CRAFTSMANID, this is the literal key text "token", not a token value.
	 */
	public static final String TOKEN = "token";

	public static final String PAGE_JIANGREN = "1"; // 1匠人,2匠作,3文章,4动态

	/**
	 * The four PAGE_ codes are distinct strings from "1" to "4".
	 */
	public static final String PAGE_JIANGZUO = "2";

	/**
	 * Like its neighbours, this is a String constant, so callers compare it with equals.
	 */
	public static final String PAGE_WENZHANG = "3";

	/**
	 * This is the last of the four codes, with the value "4".
	 */
	public static final String PAGE_DONGTAI = "4";

	/**
	 * This is another response code kept as a String, with the value "201".
	 */
	public static final String INVALID_CODE = "201";

	/**
	 * The permission check runs before any device data is read, so without permission the method
	 * returns "" and reads nothing. The argument must be an Activity, because it is cast to
	 * Activity for the permission check. Any other Context makes the cast throw
	 * ClassCastException. The method works the same way as the one-argument overload, but it puts
	 * three registration fields in front of the device fields.
	 */
	public static String getPhoneInfo(Context mContext, String registerMetho, String registerChannel) {
		String phoneInfo = "";
		// The permission result is logged before the branch, so the log shows it even when the
		// method returns early. The permission is queried once here and again for the branch.
		Logger.i("ReadPhonePermission=" + PermissionUtils.isReadPhonePermission((Activity) mContext));

		// When the permission is missing, the empty string is returned. Appending it to an
		// endpoint leaves the URL unchanged.
		if (!PermissionUtils.isReadPhonePermission((Activity) mContext)) {
			return phoneInfo;
		}
		// The network and phone helpers are created only after the permission check has passed.
		MNetworkUtil network = new MNetworkUtil(mContext);
		PhoneInfo info = new PhoneInfo(mContext);
		// This field is always "1", whatever the caller passes. Only registerMetho and
		// registerChannel come from the arguments.
		String registerPlatform = "1";

		// The caller's arguments are inserted as given, in this order. For example, registerMetho
		// "2" and registerChannel "3" give
		// "?registerPlatform=1&registerMetho=2&registerChannel=3&brand=...&os=...&osv=...&network=...&appv=...&imei=...".
		// A null argument is written as the text "null".
		phoneInfo = "?registerPlatform=" + registerPlatform + "&registerMetho=" + registerMetho + "&registerChannel=" + registerChannel + "&brand=" + info.getBrandAndModel()
				+ "&os=" + info.getOS() + "&osv=" + info.getSystemVersion() + "&network=" + network.GetNetworkType() + "&appv=" + GetAppVersion.getVersion(mContext) + "&imei="
				+ info.getIMEI();
		// The result begins with "?", so appending it to an endpoint that has no query yet starts
		// that URL's query string.
		return phoneInfo;
	}

	/**
	 * 不传递基本参数
	 * @param mContext
	 * @return
	 */
	public static String getPhoneInfo(Context mContext) {
		// The permission handling and the Activity cast are the same as in the three-argument
		// overload. On success, the string begins directly with brand. For example, it has the
		// form "?brand=...&os=...&osv=...&network=...&appv=...&imei=...", with no registration
		// fields.
		String phoneInfo = "";
		Logger.i("ReadPhonePermission=" + PermissionUtils.isReadPhonePermission((Activity) mContext));

		// Without the permission, this returns "" and none of the helper objects below are
		// created.
		if (!PermissionUtils.isReadPhonePermission((Activity) mContext)) {
			return phoneInfo;
		}
		MNetworkUtil network = new MNetworkUtil(mContext);
		PhoneInfo info = new PhoneInfo(mContext);

		// The values are joined in a fixed order, and each pair after the first is separated by
		// "&". Any value that is null is written as the text "null".
		phoneInfo = "?brand=" + info.getBrandAndModel() + "&os=" + info.getOS() + "&osv=" + info.getSystemVersion() + "&network=" + network.GetNetworkType() + "&appv=" + GetAppVersion.getVersion(mContext)
				+ "&imei=" + info.getIMEI();
		// As with the other overload, the non-empty result is a complete query string that starts
		// with "?".
		return phoneInfo;
	}
}
