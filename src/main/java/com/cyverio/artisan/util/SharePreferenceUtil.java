/*
 * Persists app settings in one named SharedPreferences file per instance and carries network
 * helpers that send the stored token. Each setter writes through the instance's editor and commits
 * at once. Each getter reads the same file with a fixed default, which it returns until the setter
 * has run. User and SoftUpdate objects are stored as Base64 text of Java serialization and read
 * back as null when nothing readable is stored. Login state comes from the token, and the default
 * token means logged out. upLoadImages posts compressed images and reports through a callback, and
 * cancelUploadImage sets a flag that changes how a later reply is handled.
 */
package com.cyverio.artisan.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.callback.UpLoadImagesCallBack;
import com.cyverio.artisan.model.SoftUpdate;
import com.cyverio.artisan.model.UpLoadFileBean;
import com.cyverio.artisan.model.User;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MLogin_Activity;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;
import com.zhy.http.okhttp.callback.StringCallback;

import id.zelory.compressor.Compressor;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.StreamCorruptedException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * SharePreference封装
 */

@SuppressLint("CommitPrefEdits")
public class SharePreferenceUtil {
		public static final String ALLCITY = "all_city";  //所有城市地址
		public static final String City_Version = "city_version";  //城市地址version
		public static final String FINDINDEX = "findindex"; //发现切换到对应frag的tag
		public static final String ORDERINDEX = "orderindex"; //订单查询切换到对应frag的tag
		public static final String LINKWAP = "linkwap";   //跳转到WAP页面
		public static final String Link_Wap_Version = "link_wap_version";  //wap页面的version
		public static final String USER_TYPE = "userType";      //判断是师傅还是非师傅
		public static final int FIND_INDEX_DONGTAI = 2; //动态的frag index
		public static final String OURINFO = "active";  //判断该页面要显示工匠1还是工匠2
		public static final int ORDER_ALL = 0;   //订单查询全部
        public static final int ORDER_DFK = 1;   //订单查询待付款
		public static final int ORDER_DSH = 2;  //订单查询待服务
		public static final int ORDER_DPJ = 3; //订单查询待评价
		public static final int ORDER_TKZ = 4; //订单查询退款中
	//保存可关闭的活动，以便在任意页面关闭
	public static List<Activity> tempActivity =new ArrayList<>();
	/**
	 * These lists are static, so every instance and every caller shares them. This class only
	 * creates them.
	 */
	public static List<Activity> artisanTempActivity =new ArrayList<>();
	public static List<Activity> addressActivity =new ArrayList<>();
	public static List<Activity> ruzhuActivity =new ArrayList<>();
	public static List<Activity> loginActivity =new ArrayList<>();
	public static List<Activity> payActivity =new ArrayList<>();
	public static List<Activity> P2PActivity =new ArrayList<>();

	/**
	 * Log tag for both network callbacks below.
	 */
	private String TAG="SharePreferenceUtil";
	// 更新版本
	private String SHARED_KEY_UPDATEVERSION = "shared_key_update_version";
	// 更新地址
	private String SHARED_KEY_UPDATERUL = "shared_key_update_url";
	// 是否更新
	private String SHARED_KEY_ISUPDATE = "shared_key_idupdate";
	//开启wifi下载图片
	private String SHARED_KEY_WIFI="shared_key_wifi";
	//用户token
	private String SHARED_KEY_ONEYKEY="shared_key_oneykey";
	//绑定APP手机号
	private String SHARED_KEY_PHONE="shared_key_phone";
	//是否为首次使用
	private String SHARED_KEY_FRIST="shared_key_frist";
	//是否为首次使用首页
	private String SHARED_KEY_FRISTINDEX="shared_key_fristIndex";
	//是否为首次使用商品
	private String SHARED_KEY_FRISTGOODS="shared_key_fristGoods";
	//当前城市
	private String SELECT_CITY = "local_city";
	//启动页的URL
	private String PAGEIMAGE ="pageimage";
	//启动页的开启时间
	private String PAGESTARTTIME ="pagestarttime";
	//启动页的结束结束
	private String PAGEENDTIME ="pageendtime";
	//启动页的ID
	private String PAGEASP_ID ="pageeasp_id";
	//是否忽略推送
	private String IS_IGNORE ="is_ignore";
	//未读的消息
	private String UNREAD ="unread_msg";
	//用户别名
	private String ALIAS ="alias";
	//用户USER
	private String USER ="user";
	//广告的标题
	private String ADR_TITLE ="adr_title";
	//跳转广告的URL
	private String ADR_URL ="adr_url";

	//轻松加
	private static final String OPENQJ = "OPENQJ";
	//判断打开的是哪个版本的轻松加
	private static final String OPENNG = "OPENNG ";
	//切换城市时的locid
	private static final String districtId = "districtId ";

	/**
	 * Coordinates are stored as strings, so callers parse them. Both default to an empty string.
	 */
	private static final String LONGITUDE ="longitude";

	private static final String LATITUDE ="latitude";

	//是否退出了登录
	private static final String OUTLOGIN ="OUTLOGIN";
	//是否登录了
	private static final String LOGINED ="LOGINED ";
	/**
	 * Set once by the constructor, and every getter reads from it.
	 */
	private SharedPreferences mSharedPreferences;
	/**
	 * Each instance keeps its own editor, so a setter writes to the same file that this
	 * instance's getters read.
	 */
	private SharedPreferences.Editor editor;
	//是否销毁了该页面
	private boolean ActivityFinish=false;

	/**
	 * The name picks the file. Two instances built with the same name see each other's commits,
	 * while different names keep separate values. MODE_PRIVATE keeps the file to this app.
	 */
	public SharePreferenceUtil(Context context, String name) {
		mSharedPreferences = context.getSharedPreferences(
				name, Context.MODE_PRIVATE);
		// The editor is taken once and reused by every setter. Its commit writes synchronously on
		// the calling thread.
		editor = mSharedPreferences.edit();
	}

	/**
	 * 退出登录
	 */
	public void outLogin(boolean isOutLogin){
		// Separate from the LOGINED flag and from the token, so setting one leaves the others
		// unchanged.
		editor.putBoolean(OUTLOGIN, isOutLogin);
		editor.commit();
	}
	public boolean getOutLogin(){
		return mSharedPreferences.getBoolean(OUTLOGIN, false);
	}
	/**
	 * 登录
	 */
	public void setLogin(boolean isLogin){
		// This flag is independent of isLogin, which looks only at the token.
		editor.putBoolean(LOGINED, isLogin);
		editor.commit();
	}
	public boolean getLogin(){
		return mSharedPreferences.getBoolean(LOGINED, false);
	}
	/**
	 * 轻松加
	 */
	public void setOpenQJ(String value){
		editor.putString(OPENQJ, value);
		editor.commit();
	}
	public String getOpenQJ(){
		return mSharedPreferences.getString(OPENQJ, "");
	}

	/**
	 * 创新版和非创新版的轻松加
	 */
	public void setOpenNG(String value){
		// The OPENNG key text ends with a space, as do LOGINED and districtId, so only these
		// constants reach the stored values.
		editor.putString(OPENNG, value);
		editor.commit();
	}
	public String getOpenNG(){
		return mSharedPreferences.getString(OPENNG, "");
	}
	/**
	 * 是否是打开工匠2申请
	 */
	public boolean isOpenApplyTwo(){
		// Defaults to false until setOpenApplyTwo stores a value under the public OURINFO key.
		return mSharedPreferences.getBoolean(OURINFO, false);
	}
	/**
	 * 设置申请方式
	 */
	public void setOpenApplyTwo(boolean openApplyTwo){
		editor.putBoolean(OURINFO, openApplyTwo);
		editor.commit();
	}
	/**
	 * 用户类型
	 */
	public void setUserType(String value){
		editor.putString(USER_TYPE, value);
		editor.commit();
	}
	public String getUserType(){
		// The user type is kept as a string and reads "0" until set.
		return mSharedPreferences.getString(USER_TYPE, "0");
	}

	/**
	 * 切换城市时的地区ID
	 */
	public void setDistrictId(String value){
		editor.putString(districtId, value);
		editor.commit();
	}
	public String getDistrictId(){
		return mSharedPreferences.getString(districtId, "");
	}

	public void setLatitude(String latitude) {
		editor.putString(LATITUDE, latitude);
		editor.commit();
	}

	public void setLongitude(String longitude) {
		editor.putString(LONGITUDE, longitude);
		editor.commit();
	}

	public String getLatitude() {
		return mSharedPreferences.getString(LATITUDE, "");
	}

	public String getLongitude() {
		return mSharedPreferences.getString(LONGITUDE, "");
	}
	/**
	 * 是否是首次运行
	 */
	public boolean isFristComingGoods(){
		// The three first-run flags default to true, so a fresh install reads true until the
		// matching setter stores false.
		return mSharedPreferences.getBoolean(SHARED_KEY_FRISTGOODS, true);
	}
	public void setFristComingGoods(boolean isFrist){
		editor.putBoolean(SHARED_KEY_FRISTGOODS, isFrist);
		editor.commit();
	}
	/**
	 * 是否是首次运行
	 */
	public boolean isFristComingIndex(){
		return mSharedPreferences.getBoolean(SHARED_KEY_FRISTINDEX, true);
	}
	public void setFristComingIndex(boolean isFrist){
		editor.putBoolean(SHARED_KEY_FRISTINDEX, isFrist);
		editor.commit();
	}

	/**
	 * 城市
	 */
	public String getSelect_city() {
		// Returns the fixed city name "合肥市" until a city is chosen and stored.
		return mSharedPreferences.getString(SELECT_CITY, "合肥市");
	}
	public void setSelect_city(String  city) {
		editor.putString(SELECT_CITY,city);
		editor.commit();
	}
	/**
	 * 广告链接
	 */
	public String getAdr_url() {
		return mSharedPreferences.getString(ADR_URL, "");
	}
	public void setAdr_title(String title) {
		editor.putString(ADR_TITLE,title);
		editor.commit();
	}
	/**
	 * 广告标题
	 */
	public String getAdr_title() {
		return mSharedPreferences.getString(ADR_TITLE, "");
	}
	/*
	 * 存储user
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	public void setUser(User user) {
		// Serializes user into memory and stores the Base64 of those bytes under USER. If writing
		// throws an IOException, for example for an object that is not serializable, the trace is
		// printed and the stored value is left unchanged.
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(user);
			String userBase64 = new String(Base64.encodeBase64(baos
					.toByteArray()));
			editor.putString(USER,userBase64);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	/*
	 * 读取user
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	public User getUser() {
		User user= null;
		String userBase64=mSharedPreferences.getString(USER,"");
		// When nothing is stored the string is empty, so bytes is empty. The ObjectInputStream
		// constructor then throws an EOFException, which is caught below, and null is returned.
		byte[] bytes = Base64.decodeBase64(userBase64.getBytes());
		// Base64完成码率转化
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		try {
			ObjectInputStream bis = new ObjectInputStream(bais);
			try {
				// A class-not-found failure also leaves user null, so callers must handle null.
				user = (User) bis.readObject();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return user;
	}

	///--------设置alias
	public void setAlias(String alisa) {
		editor.putString(ALIAS, alisa);
		editor.commit();
	}
	public String getAlias() {
		return mSharedPreferences.getString(ALIAS, "");
	}
	///--------设置未读消息
	public void setUnread(String unreadMsg) {
		editor.putString(UNREAD, unreadMsg);
		editor.commit();
	}
	public String getUnread() {
		// The unread count is kept as a string and reads "0" until set.
		return mSharedPreferences.getString(UNREAD, "0");
	}
	///--------设置是否忽略该push
	public void setIsIgnore(boolean isIgnore) {
		editor.putBoolean(IS_IGNORE, isIgnore);
		editor.commit();
	}
	public boolean getIsIgnore() {
		return mSharedPreferences.getBoolean(IS_IGNORE, false);
	}

	/**
	 * 设置启动页的ID ASP_ID
	 */
	public void setPageAsp_id(String id) {
		editor.putString(PAGEASP_ID, id);
		editor.commit();
	}

	/**
	 * 获取启动页的ID
	 */

	public String getPageAsp_id() {
		return mSharedPreferences.getString(PAGEASP_ID, "");
	}


	/**
	 * 设置启动页的结束时间
	 */
	public void setPageEndTime(String time) {
		editor.putString(PAGEENDTIME, time);
		editor.commit();
	}

	/**
	 * 获取启动页的结束时间
	 */

	public String getPageEndTime() {
		return mSharedPreferences.getString(PAGEENDTIME, "");
	}


	/**
	 * 设置启动页的开启时间
	 */
	public void setPageStartTime(String time) {
		editor.putString(PAGESTARTTIME, time);
		editor.commit();
	}

	/**
	 * 获取启动页的开启时间
	 */

	public String getPageStartTime() {
		return mSharedPreferences.getString(PAGESTARTTIME, "");
	}


	/**
	 * 设置启动页的URL
	 */
	public void setPageImage(String image) {
		editor.putString(PAGEIMAGE, image);
		editor.commit();
	}

	/**
	 * 获取启动页的URL
	 */

	public String getPageImage() {
		return mSharedPreferences.getString(PAGEIMAGE, "");
	}


	/**
	 * 升级版本
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	public void setSoftUpdate(SoftUpdate soft, Context mContext) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		ObjectOutputStream oos = null;
		try {
			oos = new ObjectOutputStream(baos);
			oos.writeObject(soft);
			String soft_Base64 = new String(Base64.encodeBase64(baos
					.toByteArray()));
			// The key is a literal here and in getSoftUpdate, and the two must stay identical.
			editor.putString("SoftUpdate", soft_Base64);
			editor.commit();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * 获取版本
	 */
	@SuppressWarnings("ResultOfMethodCallIgnored")
	public SoftUpdate getSoftUpdate(Context mContext) {
		SoftUpdate soft= null;
		String softBase64=mSharedPreferences.getString("SoftUpdate","");
		// Decodes the same way as getUser, so an empty or corrupt value yields null.
		byte[] bytes = Base64.decodeBase64(softBase64.getBytes());
		// Base64完成码率转化
		ByteArrayInputStream bais = new ByteArrayInputStream(bytes);
		try {
			ObjectInputStream bis = new ObjectInputStream(bais);
			try {
				soft = (SoftUpdate) bis.readObject();
			} catch (ClassNotFoundException e) {
				e.printStackTrace();
			}
		} catch (StreamCorruptedException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return soft;
	}

	/**
	 * 是否第首次运行
	 */
	public boolean isFristComing() {
		return mSharedPreferences.getBoolean(SHARED_KEY_FRIST, true);
	}
	public void setFristComing(boolean isFrist) {
		editor.putBoolean(SHARED_KEY_FRIST, isFrist);
		editor.commit();
	}
	
	/**
	 * 设置绑定APP手机号
	 */
	public void setPhone(String value) {
		editor.putString(SHARED_KEY_PHONE, value);
		editor.commit();
	}

	public String getPhone() {
		return mSharedPreferences.getString(SHARED_KEY_PHONE, "");
	}
	
	
	/**
	 * 设置token
	 */
	public void setOneyKey(String oneykey) {
		editor.putString(SHARED_KEY_ONEYKEY, oneykey);
		editor.commit();
	}

	public String getOneyKey() {
		// The default token doubles as the logged-out marker: isLogin and cleanToken both use this
		// same literal.
		return mSharedPreferences.getString(SHARED_KEY_ONEYKEY, "androidapiv1key");
	}


	/**
	 * 设置更新版本
	 */
	public void setUpdateversion(String version) {
		editor.putString(SHARED_KEY_UPDATEVERSION, version);
		editor.commit();
	}

	public String getUpdateversion() {
		return mSharedPreferences.getString(SHARED_KEY_UPDATEVERSION, "0");
	}

	/**
	 * 设置更新地址
	 */
	public void setUpdaterul(String url) {
		editor.putString(SHARED_KEY_UPDATERUL, url);
		editor.commit();
	}

	public String getUpdateurl() {
		return mSharedPreferences.getString(SHARED_KEY_UPDATERUL, "0");
	}

	
	/**
	 * 是否开启更新
	 */
	public void setIsUpdate(String isUpdate) {
		editor.putString(SHARED_KEY_ISUPDATE, isUpdate);
		editor.commit();
	}
	public String getIsUpdate() {
		return mSharedPreferences.getString(SHARED_KEY_ISUPDATE, "0");
	}


	/**
	 * wifi下显示图片
	 */
	public boolean getIsWifiPic() {
		return mSharedPreferences.getBoolean(SHARED_KEY_WIFI, false);
	}
	public void setIsWifiPic(boolean isWifiPic) {
		editor.putBoolean(SHARED_KEY_WIFI, isWifiPic);
		editor.commit();
	}

	/**
	 * 判断用户是否登录
	 */
	public boolean isLogin() {
		String oneyKey = getOneyKey();
		// Example: after cleanToken the stored token is "androidapiv1key" and getOneyKey returns
		// it, so the equals test is true and isLogin returns false. Any other stored token, even
		// an empty one, gives true.
		return !("androidapiv1key".equals(oneyKey));
	}

	/**
	 * 启动登录界面
	 */
	public void startLoginUI(Activity activity) {
		// Starts the login screen on top of the given activity. That activity is not finished
		// here.
		activity.startActivity(new Intent(activity, MLogin_Activity.class));
		AnimationUtil.setLayout(R.anim.activity_open01, R.anim.activity_close01);
	}

	/**
	 * 清空token信息
	 */
	public void cleanToken() {
		// Writes the default value instead of removing the key, so getOneyKey reads the same value
		// either way and isLogin turns false.
		setOneyKey("androidapiv1key");
	}





	/**
	 * 记录打开页面
	 */
	public void openPageHistory(long id,String openPageType) {
		// Fire-and-forget. The id is sent as decimal text, so 42 becomes "42". Failures are
		// dropped and a reply is only logged.
		OkHttpUtils.post().url(HttpConstant.JIANGREN_HOMEPAGE_OPENPAGE_HISTORY).
				addHeader("token",getOneyKey())
				.addParams("id",""+id)
				.addParams("optType",""+openPageType)
				.build().execute(new StringCallback() {
			@Override
			public void onError(Call call, Exception e, int id) {
			}
			@Override
			public void onResponse(String response, int id) {
				Logger.d(TAG,response);
			}
		});
	}



	public void upLoadImages(final Activity mContext, ArrayList<String> imagePath, String type, final UpLoadImagesCallBack upLoadImagesCallBack) {
		// One builder collects the token header, the type field and every image part before a
		// single request is built.
		final PostFormBuilder post = OkHttpUtils.post();
		post.url(HttpConstant.FILES_UPLOAD);
		post.addHeader("token", getOneyKey());
		post.addParams("type", type);
		try {
			// Parts are named by index. Two paths give "file0" as "0.jpg" and "file1" as "1.jpg",
			// both compressed first. If compressing one throws, the original file is sent in
			// its place.
			for(int i=0;i<imagePath.size();i++){
				File file = new File(imagePath.get(i));
				File compressedImageFile = file;
				try {
					compressedImageFile = new Compressor(mContext).compressToFile(file);
				} catch (Exception e) {
					e.printStackTrace();
				}
				post.addFile("file"+i,i+".jpg",compressedImageFile);
			}
		} catch (Exception e) {
			// If imagePath is null or holds a null entry, the loop stops and the request still
			// goes out with the parts added so far. An empty list sends only the header and the
			// type.
			e.printStackTrace();
		}
		// The connect timeout is 5*1000 milliseconds, which is five seconds. The server's reply is
		// handled asynchronously by the callback below.
		post.build().connTimeOut(5*1000)
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						Logger.e(TAG,e.toString());
						// Network failures pass only the request id to the callback. The exception
						// is logged but not forwarded.
						upLoadImagesCallBack.onError(id);
					}
					@Override
					public void onResponse(String response, int id) {
						Logger.d(TAG, response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							// A reply without a "code" field throws JSONException here and ends in
							// onError.
							String code = jsonObject.getString("code");
							// Only code "1" reaches onSuccess. Other codes and unparsable JSON
							// are reported through onError, unless the upload was cancelled.
							if("1".equals(code)) {
								// Gson parses the whole reply again into UpLoadFileBean, and its
								// data list goes to onSuccess as is. That list is null if the
								// reply has no data field.
								UpLoadFileBean upLoadFileBean = new Gson().fromJson(response, UpLoadFileBean.class);
								List<UpLoadFileBean.DataBean> data = upLoadFileBean.getData();
								upLoadImagesCallBack.onSuccess(data);

							}else if("0".equals(code)&&ActivityFinish==true){
                 // Cancels requests tagged with this callback object. No callback method runs in
                 // this branch, so the caller is not notified.
                 OkHttpUtils.getInstance().cancelTag(this);
							}else {
								upLoadImagesCallBack.onError(id);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							upLoadImagesCallBack.onError(id);
						}
					}
				});
	}
	//取消图片上传
	public void cancelUploadImage(){
		// The flag belongs to this instance and stays true for its life. It only matters when a
		// reply carries code "0".
		ActivityFinish=true;
	}

}
