/*
 * Shows the user's shopping cart as expandable groups of items and lets them select items, change
 * quantities, delete selections and go to checkout. loadLayout builds the views, then
 * getShopCartData posts a token-authenticated request. A successful parse fills the shared data
 * list, and initEvents builds the adapter over it. The adapter reports taps through the check,
 * count and edit callbacks. Each callback changes flags or counts in data and calls calculate,
 * which recomputes the totals and redraws the price and checkout labels. A delete goes to the
 * server first, and only a success code removes the items from memory. A ShopCarEvent with
 * isRefresh 1 reloads the whole cart.
 */
package com.cyverio.artisan.ui;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TextView.BufferType;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.ShopcartAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.event.ShopCarEvent;
import com.cyverio.artisan.model.GoodsBean;
import com.cyverio.artisan.model.shopcart.ShopCartListBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.cyverio.artisan.view.MyExpandableListView;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The adapter calls back through the three adapter interfaces, and the same instance also handles
 * every click registered in initView.
 */
public class MShopcartActivity extends Base_SwipeBackActivity implements
		ShopcartAdapter.CheckInterface, ShopcartAdapter.ModifyCountInterface,
		ShopcartAdapter.GroupEdtorListener, OnClickListener {

	ImageView back;
	TextView title;
	TextView subtitle;
	RelativeLayout rlTishi;
	RelativeLayout topBar;

	MyExpandableListView exListView;

	TextView tvTotalPrice;
	CheckBox allChekbox;// 全选和反全选
	TextView tvDelete;
	TextView tvGoToPay;
	LinearLayout llShar;//分享和保存
	LinearLayout llInfo;//删除和去结算栏
	TextView tvShare;
	TextView tvSave;
	/**
	 * Pulling only from the top triggers a refresh, which clears the select-all box and refetches
	 * the cart.
	 */
	PullToRefreshScrollView scrollViewShopCart;

	LinearLayout cart_empty;
	/**
	 * Shown by defaultView in place of the cart when the server returns an empty list.
	 */
	LinearLayout emptyPage;
	ImageView emptyImage;
	TextView emptyText;

	LinearLayout llJiesuan;//结算栏
	RelativeLayout llCart;//购物车云总的内容
	private ShopcartAdapter shopcartAdapter;
	private double totalPrice = 0.00;// 购买的商品总价
	/**
	 * Sum of buyNum over chosen items, rebuilt from zero by calculate. The save, share, checkout
	 * and delete buttons test it for zero before acting.
	 */
	private int totalCount = 0;// 购买的商品总数量
	/**
	 * Number of chosen item lines regardless of quantity; the delete confirmation message quotes
	 * it.
	 */
	private int totalCountZhonglei = 0;// 购买的商品种类
	/**
	 * Groups from the server, each holding a cargsInfoList of items. It is replaced on each
	 * successful load and then changed in place by the callbacks, doDelete and childDelete.
	 */
	private List<ShopCartListBean.DataBean> data;
	/**
	 * Edit-mode toggle for the subtitle button: 0 means normal mode and 1 means editing. onClick
	 * flips it after each tap.
	 */
	private int flag = 0;
	private Context context;
	private MyDialog myDialog;
	private final String TAG = "MShopcartActivity";
	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_shopcar);
		context = this;
		myDialog = new MyDialog(this, R.style.FullHeightDialog);
		SharePreferenceUtil.payActivity.add(this);
		initView();
		initDatas();
	}

	@Override
	public void onStart() {
		super.onStart();
		// EventBus throws if an object registers twice, so the check keeps repeated onStart calls
		// harmless; onStop unregisters to pair with it.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ShopCarEvent event) {
		// Only isRefresh 1 acts; any other value is ignored.
		if (event.getIsRefresh() == 1) {
			allChekbox.setChecked(false);
			getShopCartData();
		}
	}

	@Override
	public void initLinstener() {

	}

	@Override
	public void initView() {
		back = (ImageView) findViewById(R.id.iv_back);
		back.setOnClickListener(this);
		title = (TextView) findViewById(R.id.title);
		subtitle = (TextView) findViewById(R.id.subtitle);
		rlTishi = (RelativeLayout) findViewById(R.id.rl_tishi);

		subtitle.setOnClickListener(this);
		rlTishi.setOnClickListener(this);
		topBar = (RelativeLayout) findViewById(R.id.top_bar);
		exListView = (MyExpandableListView) findViewById(R.id.exListView);
		tvTotalPrice = (TextView) findViewById(R.id.tv_total_price);
		allChekbox = (CheckBox) findViewById(R.id.all_chekbox);
		allChekbox.setOnClickListener(this);
		tvDelete = (TextView) findViewById(R.id.tv_delete);
		tvDelete.setOnClickListener(this);
		tvGoToPay = (TextView) findViewById(R.id.tv_go_to_pay);
		tvGoToPay.setOnClickListener(this);
		llShar = (LinearLayout) findViewById(R.id.ll_shar);
		llInfo = (LinearLayout) findViewById(R.id.ll_info);
		tvShare = (TextView) findViewById(R.id.tv_share);
		tvShare.setOnClickListener(this);
		tvSave = (TextView) findViewById(R.id.tv_save);
		tvSave.setOnClickListener(this);
		llCart = (RelativeLayout) findViewById(R.id.ll_cart);
		scrollViewShopCart = (PullToRefreshScrollView) findViewById(R.id.scrollview_shop_cart);
		scrollViewShopCart
				.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		cart_empty = (LinearLayout) findViewById(R.id.layout_cart_empty);
		emptyPage = (LinearLayout) findViewById(R.id.empty_purchase_ll);
		emptyImage = (ImageView) findViewById(R.id.empty_image);
		emptyText = (TextView) findViewById(R.id.empty_text);
		llJiesuan = (LinearLayout) findViewById(R.id.ll_jiesuan);

		// Same label that calculate builds, here with totalCount 0. For "结算(0)" style0 covers
		// index 0 only ("结"), style1 covers index 2 to the end ("(0)"), and index 1 keeps the
		// view's default style.
		String text = "结算(" + totalCount + ")";
		SpannableString str = new SpannableString(text);

		str.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new TextAppearanceSpan(this, R.style.style1), 2,
				text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvGoToPay.setText(str, BufferType.SPANNABLE);

		scrollViewShopCart
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ScrollView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ScrollView> refreshView) {
						allChekbox.setChecked(false);
						getShopCartData();
					}
				});
	}

	private void initEvents() {
		// A new adapter is made on every successful load, so it always draws the data list that
		// was just parsed.
		shopcartAdapter = new ShopcartAdapter(data, MShopcartActivity.this);
		/**
		 * 设置复选框接口；
		 */
		shopcartAdapter.setCheckInterface(MShopcartActivity.this);
		/**
		 * 设置增删改接口；
		 */
		shopcartAdapter.setModifyCountInterface(MShopcartActivity.this);
		shopcartAdapter.setmListener(this);
		/**
		 * 将适配器加载到控件；
		 */
		exListView.setAdapter(shopcartAdapter);

		// Every group is expanded, so all items are visible without tapping group headers.
		for (int i = 0; i < shopcartAdapter.getGroupCount(); i++) {
			exListView.expandGroup(i);
		}
		/**
		 * 计算付款金额
		 */
		calculate();

	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void initDatas() {
		getShopCartData();
	}

	private void getShopCartData() {
		// Both callbacks dismiss this dialog and end any pull-to-refresh, whether the request
		// succeeded or failed.
		myDialog.dialogShow();
		OkHttpUtils.post().url(HttpConstant.GETSHOPCART)
				.addHeader("token", spUtil.getOneyKey()).build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {
						myDialog.dialogDismiss();
						scrollViewShopCart.onRefreshComplete();
						Toast.makeText(mApplication, "获取购物车数据失败！",
								Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onResponse(String response, int id) {
						scrollViewShopCart.onRefreshComplete();
						Logger.json("MShopcartActivity获取购物车列表数据", response);
						myDialog.dialogDismiss();
						try {
							// The code is read as a string and compared to "1". A missing "code"
							// or "data" key throws JSONException and lands in the outer catch.
							JSONObject jsonObject = new JSONObject(response);
							String code = jsonObject.getString("code");
							if ("1".equals(code)) {
								String data = jsonObject.getString("data");
								// A literal "[]" means an empty cart. A code other than "1" leaves
								// the screen as it was, and a malformed body shows a notice.
								if ("[]".equals(data)) {
									defaultView();
								} else {
									// A non-empty cart shows the edit subtitle, cart area and
									// checkout bar, and hides the empty page that defaultView may
									// have shown earlier.
									subtitle.setVisibility(View.VISIBLE);
									llCart.setVisibility(View.VISIBLE);
									llJiesuan.setVisibility(View.VISIBLE);
									emptyPage.setVisibility(View.GONE);
									try {
										// The whole response is parsed a second time with Gson
										// into typed beans. Only after that succeeds are the data
										// field and adapter replaced.
										ShopCartListBean shopCartListBean = new Gson()
												.fromJson(
														response,
														ShopCartListBean.class);
										MShopcartActivity.this.data = shopCartListBean.getData();

										initEvents();
										Logger.json("MShopcartActivity购物车列表数据",
												response);
									} catch (JsonSyntaxException e) {
										e.printStackTrace();
										Logger.e("MShopcartActivity获取购物车列表数据：数据解析异常！" + e.toString());
										Toast.makeText(
												mApplication,
												"购物车列表数据解析异常！",
												Toast.LENGTH_SHORT).show();
									}
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(mApplication, "购物车列表数据解析异常！",
									Toast.LENGTH_SHORT).show();
						}
					}
				});
	}

	/**
	 * Hides the cart, checkout bar and edit subtitle so nothing can act on an empty list. Tapping
	 * the empty image runs the fetch again.
	 */
	private void defaultView() {
		subtitle.setVisibility(View.GONE);
		llCart.setVisibility(View.GONE);
		llJiesuan.setVisibility(View.GONE);
		emptyPage.setVisibility(View.VISIBLE);
		emptyImage.setImageResource(R.drawable.nodata);
		emptyImage.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				getShopCartData();
			}
		});
		emptyText.setText("购物车现在是空的，快去浏览一下吧~");
	}

	/**
	 * 删除操作<br>
	 * 1.不要边遍历边删除，容易出现数组越界的情况<br>
	 * 2.现将要删除的对象放进相应的列表容器中，待遍历完后，以removeAll的方式进行删除
	 */
	protected void doDelete() {
		// Runs after the server confirms the delete. It removes every chosen item from its group,
		// then removes the chosen groups that were emptied.
		List<ShopCartListBean.DataBean> toBeDeleteGroups = new ArrayList<ShopCartListBean.DataBean>();// 待删除的组元素列表
		for (int i = 0; i < data.size(); i++) {
			ShopCartListBean.DataBean group = data.get(i);
			List<ShopCartListBean.DataBean.CargsInfoListBean> toBeDeleteProducts = new ArrayList<ShopCartListBean.DataBean.CargsInfoListBean>();// 待删除的子元素列表
			List<ShopCartListBean.DataBean.CargsInfoListBean> childs = data
					.get(i).getCargsInfoList();
			for (int j = 0; j < childs.size(); j++) {
				if (childs.get(j).isChoosed()) {
					toBeDeleteProducts.add(childs.get(j));
				}
			}

			childs.removeAll(toBeDeleteProducts);
			// A group is dropped only when its own flag is set and none of its children remain. A
			// group whose children are all removed but whose flag is clear stays, holding an empty
			// list.
			if (group.isChoosed() && childs.isEmpty()) {
				toBeDeleteGroups.add(group);
			}
		}

		// When no groups remain, the empty page replaces the cart. calculate then resets every
		// total to zero because nothing is left to sum.
		data.removeAll(toBeDeleteGroups);

		shopcartAdapter.notifyDataSetChanged();
		if(data.size() == 0){
			defaultView();
		}
		calculate();
	}

	@Override
	public void doIncrease(int groupPosition, int childPosition,
			EditText etNumNo, EditText etNum, boolean isChecked) {
		ShopCartListBean.DataBean.CargsInfoListBean product = (ShopCartListBean.DataBean.CargsInfoListBean) shopcartAdapter
				.getChild(groupPosition, childPosition);
		// readNum takes the number shown in the field. The adapter's editGoodsNum then writes the
		// new value back to both fields.
		int goodNum = ShopcartAdapter.readNum(etNumNo, product.getBuyNum());
		int newnum = goodNum + 1;
		// The count is capped at getGoodsNum. With a cap of 5, a field showing 5 stays at 5. A
		// field not holding an integer counts as the item's buyNum.
		if (newnum >= product.getGoodsNum()) {
			newnum = product.getGoodsNum();
		}
		// The count is stored on the product before calculate runs, because calculate reads buyNum
		// from the product, not from the field.
		product.setBuyNum(newnum);
		shopcartAdapter.editGoodsNum(product, newnum, etNumNo, etNum);
		calculate();
	}

	@Override
	public void doDecrease(int groupPosition, int childPosition,
			EditText etNumNo, EditText etNum, boolean isChecked) {
		ShopCartListBean.DataBean.CargsInfoListBean product = (ShopCartListBean.DataBean.CargsInfoListBean) shopcartAdapter
				.getChild(groupPosition, childPosition);
		// The floor is 1: a field showing 1 gives 0 and is raised to 1, and a field showing 0
		// gives -1, which also becomes 1.
		int goodNum = ShopcartAdapter.readNum(etNumNo, product.getBuyNum());
		int newnum = goodNum - 1;
		if (newnum <= 0) {
			newnum = 1;
		}
		product.setBuyNum(newnum);
		shopcartAdapter.editGoodsNum(product, newnum, etNumNo, etNum);
		calculate();
	}

	@Override
	public void childDelete(int groupPosition, int childPosition) {
		// The child is removed by index first. An emptied group is then removed before notifying,
		// so the list never redraws a header with no items.
		data.get(groupPosition).getCargsInfoList().remove(childPosition);
		ShopCartListBean.DataBean group = data.get(groupPosition);
		List<ShopCartListBean.DataBean.CargsInfoListBean> childs = data.get(
				groupPosition).getCargsInfoList();
		if (childs.size() == 0) {
			data.remove(groupPosition);
			if(data.size() == 0){
				defaultView();
			}
		}
		shopcartAdapter.notifyDataSetChanged();
		calculate();
	}

	@Override
	public void checkGroup(int groupPosition, boolean isChecked) {
		// Children change only when the group's isStatus is "1". The group's own flag is not set
		// here, and isAllCheck reads only group flags.
		ShopCartListBean.DataBean group = data.get(groupPosition);
		for (int i = 0; i < data.get(groupPosition).getCargsInfoList().size(); i++) {
			if("1".equals(data.get(groupPosition).getIsStatus())){
				data.get(groupPosition).getCargsInfoList().get(i).setChoosed(isChecked);
			}
		}
		if (isAllCheck()) {
			allChekbox.setChecked(true);
		} else {
			allChekbox.setChecked(false);
		}
		shopcartAdapter.notifyDataSetChanged();
		// Totals are recomputed only for a group whose isStatus is "1", since no item flags
		// changed otherwise.
		if("1".equals(data.get(groupPosition).getIsStatus())){
			calculate();
		}
	}

	@Override
	public void checkChild(int groupPosition, int childPosiTion,
			boolean isChecked) {
		// Example: children flagged true and false with isChecked true differ, so the group is
		// cleared. Children all false with isChecked false set the group to false.
		boolean allChildSameState = true;// 判断改组下面的所有子元素是否是同一个状态
		ShopCartListBean.DataBean group = data.get(groupPosition);
		List<ShopCartListBean.DataBean.CargsInfoListBean> childs = data.get(
				groupPosition).getCargsInfoList();
		for (int i = 0; i < childs.size(); i++) {
			if (childs.get(i).isChoosed() != isChecked) {
				allChildSameState = false;
				break;
			}
		}
		if (allChildSameState) {
			group.setChoosed(isChecked);// 如果所有子元素状态相同，那么对应的组元素被设为这种统一状态
		} else {
			group.setChoosed(false);// 否则，组元素一律设置为未选中状态
		}

		if (isAllCheck()) {
			allChekbox.setChecked(true);// 全选
		} else {
			allChekbox.setChecked(false);// 反选
		}
		shopcartAdapter.notifyDataSetChanged();
		calculate();
	}

	// 检测是否全选
	private boolean isAllCheck() {

		// Only group flags are checked, so an empty data list counts as fully selected and returns
		// true.
		for (ShopCartListBean.DataBean group : data) {
			if (!group.isChoosed())
				return false;
		}
		return true;
	}

	/** 全选与反选 */
	private void doCheckAll() {
		// Every group flag follows the select-all box. Each item follows it only when that item's
		// own isStatus is "1", which differs from checkGroup testing the group's isStatus.
		for (int i = 0; i < data.size(); i++) {
			data.get(i).setChoosed(allChekbox.isChecked());
			ShopCartListBean.DataBean group = data.get(i);
			for (int j = 0; j < group.getCargsInfoList().size(); j++) {
				String isStatus = group.getCargsInfoList().get(j).getIsStatus();
				if("1".equals(isStatus)){
					group.getCargsInfoList().get(j).setChoosed(allChekbox.isChecked());
				}
			}
		}
		shopcartAdapter.notifyDataSetChanged();
		calculate();
	}

	/**
	 * 计算购物车中的金钱数量
	 */
	public void calculate() {
		// Totals are reset and rebuilt from the chosen items on every call. Example: chosen items
		// at 12.5 × 2 and 3 × 1 give totalCount 3, totalCountZhonglei 2, and a displayed "￥28.00".
		totalCount = 0;
		totalCountZhonglei = 0;
		totalPrice = 0.00;
		for (int i = 0; i < data.size(); i++) {
			ShopCartListBean.DataBean group = data.get(i);
			List<ShopCartListBean.DataBean.CargsInfoListBean> childs = data
					.get(i).getCargsInfoList();

			for (int j = 0; j < childs.size(); j++) {
				ShopCartListBean.DataBean.CargsInfoListBean product = childs
						.get(j);
				if (product.isChoosed()) {
					int buyNum = product.getBuyNum();
					totalCount += buyNum;
					totalCountZhonglei++;
					Logger.d("MShopcartActivity","buyNum"+product.getBuyNum());
					totalPrice += product.getGoodsPrice() * product.getBuyNum();
				}
			}
		}
		// 价格显示
		DecimalFormat df = new DecimalFormat("0.00");
		// DecimalFormat "0.00" always shows two decimals and at least one integer digit, so zero
		// prints as "￥0.00".
		tvTotalPrice.setText("￥" + df.format(totalPrice));

		String text = "结算(" + totalCount + ")";
		SpannableString str = new SpannableString(text);

		str.setSpan(new TextAppearanceSpan(this, R.style.style0), 0, 1,
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		str.setSpan(new TextAppearanceSpan(this, R.style.style1), 2,
				text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tvGoToPay.setText(str, BufferType.SPANNABLE);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tv_save:// 保存
			// Save and share only show a toast. A non-zero totalCount is their sole condition for
			// success.
			if (totalCount == 0) {
				Toast.makeText(context, "请选择要保存的匠作", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(MShopcartActivity.this, "保存成功",
						Toast.LENGTH_SHORT).show();
			}

			break;
		case R.id.tv_share:// 分享
			if (totalCount == 0) {
				Toast.makeText(context, "请选择要分享的匠作", Toast.LENGTH_LONG).show();
			} else {
				Toast.makeText(MShopcartActivity.this, "分享成功",
						Toast.LENGTH_SHORT).show();
			}
			break;
		case R.id.subtitle: // 编辑
			// Entering edit mode swaps the delete/checkout bar for share/save, hides the tip row
			// and marks every group as editing. Leaving reverses this, but the tip row stays
			// hidden.
			if (flag == 0) {
				llInfo.setVisibility(View.GONE);
				tvGoToPay.setVisibility(View.GONE);
				llShar.setVisibility(View.VISIBLE);
				subtitle.setText("完成");
				rlTishi.setVisibility(View.GONE);
				isEdtorGroups(true);// 操作组所有元素的编辑状态
			} else if (flag == 1) {
				llInfo.setVisibility(View.VISIBLE);
				tvGoToPay.setVisibility(View.VISIBLE);
				llShar.setVisibility(View.GONE);
				subtitle.setText("编辑");
				isEdtorGroups(false);// 操作组所有元素的编辑状态
			}
			flag = (flag + 1) % 2;
			break;
		case R.id.iv_back:
			AnimFinsh();
			break;
		case R.id.tv_go_to_pay:// 去结算
			// With nothing chosen, the checkout tap does nothing and shows no message.
			if (totalCount == 0) {
				return;
			}
			Intent intent = new Intent(this, MConfirm_Order_Activity.class);
			List<GoodsBean> goodsContentList = new ArrayList<GoodsBean>();
			// Each chosen item becomes a GoodsBean holding its goodsId, buyNum and serviceTime.
			// The list goes to the order screen as a Serializable extra tagged with fromPage
			// "shopCar".
			for (int i = 0; i < data.size(); i++) {
				for (int j = 0; j < data.get(i).getCargsInfoList().size(); j++) {
					boolean choosed = data.get(i).getCargsInfoList().get(j).isChoosed();
					if (choosed) {
						GoodsBean goodsBean = new GoodsBean();
						int goodsId = data.get(i).getCargsInfoList().get(j)
								.getGoodsId();
						int buyNum = data.get(i).getCargsInfoList().get(j)
								.getBuyNum();
						String serviceTime = data.get(i).getCargsInfoList()
								.get(j).getServiceTime();

						goodsBean.setGoodsId(goodsId);
						goodsBean.setBuyNum(buyNum);
						goodsBean.setServiceTime(serviceTime);
						Logger.d("Hsia","goodsId:" + goodsId + "/buyNum:" + buyNum
								+ "/serviceTime:" +serviceTime);
						goodsContentList.add(goodsBean);
						Logger.d("Hsia","goodsBean.toString():"
								+ goodsBean.toString());
					}
				}
			}
			intent.putExtra("fromPage", "shopCar");
			intent.putExtra("GOODSCONTENT", (Serializable) goodsContentList);
			startActivity(intent);

			break;
		case R.id.tv_delete:// 删除
			if (totalCount == 0) {
				Toast.makeText(context, "请选择要移除的匠作", Toast.LENGTH_LONG).show();
			} else {
				// The confirmation quotes the number of chosen lines, not the total quantity.
				new MyIOSAlertDialog(context)
				.builder()
				.setMsg(
						"您确定要删除这" + totalCountZhonglei + "种匠作吗？")
						.setPositiveButton("确定",
								new OnClickListener() {
							@Override
							public void onClick(View v) {
										/*** 拼接要删除的商品goodsid */
										List<GoodsBean> goodsList = new ArrayList<GoodsBean>();
										for (int i = 0; i < data.size(); i++) {
											for (int j = 0; j < data
													.get(i)
													.getCargsInfoList()
													.size(); j++) {
												boolean choosed = data
														.get(i)
														.getCargsInfoList()
														.get(j).isChoosed();
												if (choosed) {
													GoodsBean goodsBean = new GoodsBean();
													int goodsId = data
															.get(i)
															.getCargsInfoList()
															.get(j)
															.getGoodsId();
													goodsBean.setGoodsId(goodsId);

													goodsList.add(goodsBean);
												}
											}
										}
										// The ids are joined with a trailing comma. For chosen ids
										// 7 and 9 the parameter sent is "7,9,".
										StringBuffer goodsIDS = new StringBuffer();
										for (int i = 0; i < goodsList.size(); i++) {
											String goodsId = ""
													+ goodsList.get(i).getGoodsId();
											goodsIDS.append(goodsId + ",");
										}
										cleanGoods(goodsIDS);

									}
								})
						.setNegativeButton("取消",
								new OnClickListener() {
									@Override
									public void onClick(View arg0) {
									}
								}).show();

			}
			break;
		case R.id.rl_tishi:
			rlTishi.setVisibility(View.GONE);
			break;
		case R.id.all_chekbox:
			doCheckAll();
			break;

		default:
			break;
		}
	}

	/**
	 * Sends the id string as the goodsId parameter with the same token header as the cart fetch.
	 * On error it only logs, so the cart on screen stays unchanged.
	 */
	private void cleanGoods(StringBuffer goodsIDS) {// 删除商品
		Logger.d("ShopcartAdapter", "goodsIDS:" + goodsIDS);
		OkHttpUtils.post().url(HttpConstant.delete_GOODS).addHeader("token",spUtil.getOneyKey())
		.addParams("goodsId", goodsIDS + "")
		.build().execute(new StringCallback() {

			@Override
			public void onResponse(String response, int id) {
				Logger.json("ShopcartAdapter", "response:" + response.toString());
				// Local removal runs only when the body reports success and the screen still has
				// its adapter. On onError the cart stays as it was.
				if (shopcartAdapter == null) {
					return;
				}
				try {
					// A body that is not JSON or has no "code" key is logged through the catch,
					// and nothing is removed.
					if ("1".equals(new JSONObject(response).getString("code"))) {
						doDelete();//本地内存删除
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				Logger.e("ShopcartAdapter", e.toString());
			}
		});
	}

	private void isEdtorGroups(boolean isEdtor) {// 编辑组的状态
		// Sets the editing flag on every group at once, which the subtitle toggle uses to enter or
		// leave edit mode.
		for (int i = 0; i < data.size(); i++) {
			data.get(i).setIsEdtor(isEdtor);
		}
		shopcartAdapter.notifyDataSetChanged();
	}

	@Override
	public void groupEdit(int groupPosition) {// 编辑匠作
		// Turns on editing for one group only. Editing is turned off only through
		// isEdtorGroups(false) from the subtitle toggle.
		data.get(groupPosition).setIsEdtor(true);
		shopcartAdapter.notifyDataSetChanged();

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// A delete response that arrives after this point finds a null adapter and returns before
		// touching data.
		shopcartAdapter = null;
		totalPrice = 0.00;
		totalCount = 0;
	}

}
