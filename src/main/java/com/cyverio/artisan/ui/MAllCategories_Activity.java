/*
 * Shows a category browser with three linked views: a left list of first-level categories fetched
 * with the PAGETYPE extra as parent id, a grid of sub-category tags for the chosen category, and a
 * paged list of craftsmen filtered by both. Each step's network callback starts the next, from
 * initView through getFeiLeiListData, setLeftFenleiAdapter and getFeiLeiRightHeaderData to
 * getFeiLeiRightListData. The fields selectedParentId, selectedChildId, childrenID and pageNo hold
 * the current filter and page. The click listeners, the refresh and load-more listener and the
 * EventBus handler all share them. finishLoading stops both loading indicators and rolls back a
 * page increment after a failed request.
 */
package com.cyverio.artisan.ui;

import android.content.Intent;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.MyListView02Adapter;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.ChildCateAdapter;
import com.cyverio.artisan.adapter.MyListViewAdapter1;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.home.HomeFenleiListBean;
import com.cyverio.artisan.model.home.HomeQiaoJiangList;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.view.MyGridView1;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class MAllCategories_Activity extends Base_SwipeBackActivity implements View.OnClickListener {

	MyGridView1 gv_cate;
	private String pagetype;
	ImageView img_back;
	ImageView img_gouwu;
	private ListView mListView1;
	private XRecyclerView mListView2;
	private MyListViewAdapter1 adapter1;
	private MyListView02Adapter adapter2;
	private final String mPageName = "MAllCategories_Activity";
	/**
	 * Starts as the POSITION extra, or -1 when absent; setLeftFenleiAdapter only auto-loads tags
	 * for values 0 to 4, so any other value leaves the right side empty until the user taps a
	 * category.
	 */
	private int selectIndex = 0;
	private String TAG = MAllCategories_Activity.class.getSimpleName();
	private List<HomeFenleiListBean.DataBean> topRightData;
	private List<HomeQiaoJiangList.DataBean> rightListData;
	/**
	 * Only assigned here, so the tag grid is always built with index 0 highlighted.
	 */
	private int topSelectIndex = 0;
	/**
	 * Read by the EventBus handler to reload the current selection; null until a category's tags
	 * arrive.
	 */
	private String selectedParentId;
	private String selectedChildId;
	/**
	 * Read when refresh or load-more fires, so it must track the tag last chosen in the grid.
	 */
	private String childrenID;
	private String otherPosition1;
	ChildCateAdapter childAdapter;
	/**
	 * Page currently shown; load-more raises it before sending, and finishLoading lowers it again
	 * if that page fails.
	 */
	private int pageNo = 1;


	@Override
	public void loadLayout() {

		setContentView(R.layout.activity_all_categories);
	}

	@Override
	public void initView() {
		//头部模块
		gv_cate = (MyGridView1) findViewById(R.id.gv_cate);
		img_back = (ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		img_gouwu = (ImageView) findViewById(R.id.img_gouwu);
		img_gouwu.setOnClickListener(this);
		mListView1 = (ListView) findViewById(R.id.list_item_1);
		mListView2 = (XRecyclerView) findViewById(R.id.list_item_2);
		//标题
		((TextView) findViewById(R.id.tv_title_name)).setText("全部分类");
		// Must run before the category request, since it fills pagetype from the intent.
		initData();
		//分类列表
		getFeiLeiListData(pagetype);
	}

	@Override
	public void onStart() {
		super.onStart();
		// EventBus throws if a subscriber registers twice, so the check keeps onStart safe to
		// repeat.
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
	public void onEventMainThread(RememberIndex event) { //主线程
		// Only event type 2 reloads the list, from page 1 with the ids of the category shown.
		if (event.getEvent() == 2) {
			otherPosition1 = event.getPosition();
			Logger.d(TAG, "position:" + otherPosition1);
			pageNo = 1;
			// If no tag has loaded yet, selectedChildId is null and reaches the request as the
			// text "null" through the + "" conversion.
			getFeiLeiRightListData(pagetype, 1, selectedParentId, selectedChildId);
		}
	}

	private void initData() {
		pagetype = getIntent().getStringExtra("PAGETYPE");  //总分类id
		// The default -1 matches no case in setLeftFenleiAdapter's switch, so nothing is
		// preselected.
		selectIndex = getIntent().getIntExtra("POSITION", -1); //左边分类列表中的位置 用于点击之后默认的选择位置
	}

	@Override
	public void initLinstener() {

	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.img_back:
				AnimFinsh();
				break;
			case R.id.img_gouwu:
				if (isNotFastDoubleClick()) {
					// Logged-in users open the cart; others go to login with a custom transition.
					if (spUtil.isLogin()) {
						Intent intent = new Intent(mContext, MShopcartActivity.class);
						startActivity(intent);
					} else {
						Intent intent = new Intent(mContext, MLogin_Activity.class);
						startActivity(intent);
						overridePendingTransition(R.anim.activity_open01,
								R.anim.activity_close01);
					}
				}


				break;
		}
	}

	/**
	 * 获取匠人列表
	 *
	 * @param pageType
	 */
	private void getFeiLeiRightListData(final String pageType, final int pageNo, final String parentID, String childrenID) {
		// Pages hold 10 items; location and district come from spUtil, and null ids are sent as
		// the text "null".
		OkHttpUtils.post()
				.url(HttpConstant.HOME_QIAOJIANG_LIST)
				.addHeader("token", spUtil.getOneyKey())
				.addParams("craftsmanType", pageType)
				.addParams("pageNo", pageNo + "")
				.addParams("pageSize", 10 + "")
				.addParams("secondClassify", parentID + "")
				.addParams("threeClassify", childrenID + "")
				.addParams("gpsX", spUtil.getLongitude())
				.addParams("gpxY", spUtil.getLatitude())
				.addParams("districtId", spUtil.getDistrictId())
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {

						Logger.e(TAG, "获取右侧匠人列表数据" + e.toString());
						finishLoading(pageNo);

					}

					@Override
					public void onResponse(String response, int id) {
						Logger.d(TAG, "获取右侧匠人列表数据" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							String code = jsonObject.getString("code");
							// Any code other than "1" just stops the spinners and, for later
							// pages, undoes the page increment.
							if (!"1".equals(code)) {
								finishLoading(pageNo);
							}
							if ("1".equals(code)) {
								// Only page 1 treats "[]" as empty. A later page returning "[]"
								// goes through Gson, appends nothing and shows the no-more-data
								// toast.
								if ("[]".equals(jsonObject.getString("data")) && pageNo == 1) {
									if (rightListData != null) {
										// Cleared in place, so the adapter already bound to this
										// list shows it empty.
										rightListData.clear();
										adapter2.notifyDataSetChanged();
									}

									mListView2.refreshComplete();
								} else {
									try {
										HomeQiaoJiangList listBean = new Gson().fromJson(response, HomeQiaoJiangList.class);
										// Page 1 replaces the list and builds a fresh adapter and
										// layout manager rather than reusing the old ones.
										if (pageNo == 1){
											rightListData = listBean.getData();
											adapter2 = new MyListView02Adapter(MAllCategories_Activity.this, rightListData, pageType);
											mListView2.setLayoutManager(new LinearLayoutManager(MAllCategories_Activity.this));
											mListView2.setItemAnimator(new DefaultItemAnimator());
											mListView2.setAdapter(adapter2);
											mListView2.refreshComplete();
										}else {
											List<HomeQiaoJiangList.DataBean> data = listBean.getData();
											// Appends at the end, e.g. 10 rows shown plus a page 2
											// of 10 gives 20 rows.
											rightListData.addAll(rightListData.size(),data);
											adapter2.notifyDataSetChanged();
											if (data.size()==0){
												Toast.makeText(MAllCategories_Activity.this, "没有更多数据啦", Toast.LENGTH_SHORT).show();
												mListView2.loadMoreComplete();
											}else {
												mListView2.loadMoreComplete();
											}
										}
									} catch (JsonSyntaxException e) {
										e.printStackTrace();
										Logger.e(TAG, "获取右侧匠人列表数据解析异常" + e.toString());
										finishLoading(pageNo);
									}

								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
							finishLoading(pageNo);
						}


					}

				});
	}


	/**
	 * Stops both indicators, and lowers pageNo only when the failed request was a later page that
	 * is still current. For example, if load-more raised pageNo to 3 and page 3 fails, pageNo
	 * returns to 2 and the next load-more asks for page 3 again. If a refresh has reset pageNo to
	 * 1 in the meantime, the stale failure leaves it alone.
	 */
	private void finishLoading(int requestedPage) {
		mListView2.refreshComplete();
		mListView2.loadMoreComplete();
		if (requestedPage > 1 && pageNo == requestedPage) {
			pageNo--;
		}
	}

	/**
	 * 一级分类获取
	 */
	private void getFeiLeiListData(String pagetype) {

		// The activity's pagetype is sent as parentId to get the first-level categories.
		OkHttpUtils.post().url(HttpConstant.HOME_FENLEI_LIST).
				addHeader("token",spUtil.getOneyKey()).
				addParams("parentId", pagetype).
				build().execute(new Callback<HomeFenleiListBean>() {
			@Override
			public HomeFenleiListBean parseNetworkResponse(Response response, int id) throws Exception {
				Logger.d(TAG, "idparse" + id);
				Logger.d(TAG, response.toString());
				String string = response.body().string();
				Logger.json(TAG, string);

				HomeFenleiListBean bean = new Gson().fromJson(string, HomeFenleiListBean.class);

				return bean;
			}

			@Override
			public void onError(Call call, Exception e, int id) {
				Logger.d(TAG, "服务器异常");
				Logger.d(TAG, "e" + e.toString());
			}

			@Override
			public void onResponse(HomeFenleiListBean response, int id) {
				// An empty list leaves the left side without an adapter, so no tags or craftsmen
				// load.
				if (response.getData().size() != 0) {
					Logger.d(TAG, "有数据" + response.getData().size());
					//设置左侧适配器
					setLeftFenleiAdapter(response.getData());
				}

			}
		});
	}

	private void setLeftFenleiAdapter(final List<HomeFenleiListBean.DataBean> data) {
		adapter1 = new MyListViewAdapter1(data, MAllCategories_Activity.this, selectIndex);
		mListView1.setAdapter(adapter1);

		// Each case loads the tags of data.get(selectIndex); for example, POSITION 2 loads the
		// third category's tags.
		switch (selectIndex) {
			case 0:
				getFeiLeiRightHeaderData(data.get(0).getId());
				break;
			case 1:
				getFeiLeiRightHeaderData(data.get(1).getId());
				break;
			case 2:
				getFeiLeiRightHeaderData(data.get(2).getId());
				break;
			case 3:
				getFeiLeiRightHeaderData(data.get(3).getId());
				break;
			case 4:
				getFeiLeiRightHeaderData(data.get(4).getId());
				break;
		}
		//左侧item点击监听 更改当前选中item的位置
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				selectIndex = position;

				// The adapter draws the highlighted row from this index, so it must be updated
				// before the refresh.
				adapter1.setIndex(position);
				adapter1.notifyDataSetChanged();
				mListView1.smoothScrollToPositionFromTop(position, 0);
				selectedParentId = data.get(position).getId();

				getFeiLeiRightHeaderData(data.get(position).getId());
			}
		});
	}

	/**
	 * 获取三级分类匠人标签
	 *
	 * @param parentID
	 */
	private void getFeiLeiRightHeaderData(final String parentID) {
		// Paging and the tag choice are reset before the request, so an event arriving meanwhile
		// reloads the new category with no tag.
		pageNo = 1;
		selectedParentId = parentID;
		selectedChildId = null;
		OkHttpUtils.post()
				.url(HttpConstant.THIRD_CRAFTSMAN)
				.addHeader("token", spUtil.getOneyKey())
				.addParams("parentId", parentID)
				.build()
				.execute(new StringCallback() {
					@Override
					public void onError(Call call, Exception e, int id) {

						Logger.e(TAG, "获取右边头部数据" + e.toString());
					}

					@Override
					public void onResponse(String response, int id) {
						Logger.d(TAG, "获取右边头部数据" + response);
						try {
							JSONObject jsonObject = new JSONObject(response);
							String code = jsonObject.getString("code");
							if ("1".equals(code)) {
								// An empty tag list clears both the grid and the craftsman list in
								// place.
								if ("[]".equals(jsonObject.getString("data"))) {
									if (topRightData != null) {
										topRightData.clear();
										childAdapter.notifyDataSetChanged();
									}
									if (rightListData != null) {
										rightListData.clear();
										adapter2.notifyDataSetChanged();
									}

								} else {
									try {
										HomeFenleiListBean biao = new Gson().fromJson(response, HomeFenleiListBean.class);
										topRightData = biao.getData();
										childAdapter = new ChildCateAdapter(MAllCategories_Activity.this.mContext, topRightData, topSelectIndex);
										// The first tag is auto-selected; its id is passed
										// directly because childrenID is only assigned on the next
										// line.
										getFeiLeiRightListData(pagetype, 1, parentID, topRightData.get(0).getId());
										childrenID = topRightData.get(0).getId();
										selectedChildId = childrenID;
										gv_cate.setAdapter(childAdapter);


										// A tag tap reloads page 1 for that tag, using the
										// parentID captured by this header load.
										gv_cate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
											@Override
											public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
												selectedChildId = topRightData.get(i).getId();
												childrenID = topRightData.get(i).getId();
												pageNo = 1;
												getFeiLeiRightListData(pagetype, 1, parentID, childrenID);
												childAdapter.setIndex(i);
												childAdapter.notifyDataSetChanged();
											}
										});
										// Replaced on every successful tag load, so it captures
										// the current parentID, while childrenID is read from the
										// field each time it fires.
										mListView2.setLoadingListener(new XRecyclerView.LoadingListener() {
											@Override
											public void onRefresh() {
												pageNo = 1;
												getFeiLeiRightListData(pagetype,pageNo,parentID,childrenID);
												Logger.d(TAG, "pagetype:"+pagetype+"parentID:"+parentID+"childrenID:"+childrenID);
											}
											@Override
											public void onLoadMore() {
												// Raised before the request; finishLoading rolls it
												// back if this page fails.
												pageNo ++;
												getFeiLeiRightListData(pagetype,pageNo,parentID,childrenID);
												Logger.d(TAG, "pagetype:"+pagetype+"pageNo:"+pageNo+"parentID:"+parentID+"childrenID:"+childrenID);
											}
										});
									} catch (JsonSyntaxException e) {
										e.printStackTrace();
										Logger.e(TAG, "获取右边头部数据解析异常" + e.toString());
									}

								}

							}

						} catch (JSONException e) {
							e.printStackTrace();
						}


					}
				});
	}

	@Override
	public void onResume() {
		super.onResume();
		//统计时长
		MobclickAgent.onPageStart(mPageName);
		MobclickAgent.onResume(mContext);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd(mPageName);
		MobclickAgent.onPause(mContext);
	}
}
