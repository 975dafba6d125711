/*
 * Lets the user pick a two-level classification and returns it to the caller. initView uses the
 * user's stored third classification as the parent id and requests the left-hand list from
 * FIRST_GOODS. When that reply arrives, getThirdType fetches the children of the entry at
 * selectIndex from SECOND_GOODS, and setLeftFenleiAdapter builds both lists. Later left taps
 * refetch the children into data2, and a right tap sends the chosen child's ids, name and
 * loadedIndex back through setResult, then finishes. Both requests send X_API_KEY as the token
 * header and parse the reply with Gson into HomeFenleiListBean.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.gson.Gson;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.MyListViewAdapter1;
import com.cyverio.artisan.adapter.ThirdCateAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.model.home.HomeFenleiListBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 修改经营分类界面
 */
public class MJZCategory_Activity extends Base_SwipeBackActivity implements View.OnClickListener{
	private final String mPageName = "MJZCategory_Activity";
	private ListView mListView1, mListView2;
	/**
	 * Left-hand entries from the FIRST_GOODS reply. Their ids are the parent ids sent with
	 * SECOND_GOODS requests.
	 */
	List<HomeFenleiListBean.DataBean> data1 = new ArrayList<>();
	/**
	 * Children shown in the right list. Each SECOND_GOODS reply replaces the whole list.
	 */
	List<HomeFenleiListBean.DataBean> data2 = new ArrayList<>();
	private MyListViewAdapter1 adapter1;
	private ThirdCateAdapter adapter2;
	/**
	 * Index of the selected left-hand entry. It is read from the "POSITION" extra, picks whose
	 * children load first and follows left-list taps.
	 */
	private int selectIndex = 0;
	/** Left index whose children are currently held in data2; returned in the result. */
	private int loadedIndex = 0;
	/**
	 * Read from spUtil.getOneyKey() in initView and sent as the token header with both requests.
	 */
	private String X_API_KEY;
	protected SharePreferenceUtil spUtil;
	@Override
	public void loadLayout() {
		setContentView(R.layout.activity_jzcategory);
	}

	ImageView img_back;

	@Override
	public void initView() {
		spUtil=mApplication.getSpUtil();
		X_API_KEY = spUtil.getOneyKey();
		img_back=(ImageView) findViewById(R.id.img_back);
		img_back.setOnClickListener(this);
		mListView1 = (ListView) findViewById(R.id.list_item_1);
		mListView2 = (ListView) findViewById(R.id.list_item_2);
		String parentId = String.valueOf(spUtil.getUser().getThirdClassify());
		selectIndex=getIntent().getIntExtra("POSITION",-1);
		Logger.i("PAGETYPE="+parentId);
		Logger.i("selectIndex="+selectIndex);
		// Starts the request chain. Nothing is shown until both replies arrive, because
		// setLeftFenleiAdapter is reached only from the second one.
		getFeiLeiListData(parentId);
	}

	private void getFeiLeiListData(String parentId) {
		OkHttpUtils.post().url(HttpConstant.FIRST_GOODS)
				.addHeader("token", X_API_KEY).addParams("parentId",parentId).build().execute(new Callback<HomeFenleiListBean>()
		{
			@Override
			public HomeFenleiListBean parseNetworkResponse(Response response, int id) throws Exception {
				// The body is read once into a string, so the same text is both logged and parsed.
				String string = response.body().string();
				Logger.i("response1="+string);
				Gson gson = new Gson();
				return gson.fromJson(string, HomeFenleiListBean.class);
			}

			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(HomeFenleiListBean response, int id) {
				// An empty left list stops here: no children are fetched and neither ListView gets
				// an adapter. Otherwise the children of the entry at selectIndex are loaded as the
				// first load, type "1".
				if (response.getData().size() != 0) {
					data1 = response.getData();
					getThirdType(response.getData().get(selectIndex).getId(),"1");
				}
			}
		});
	}

	/**
	 * type "1" marks the first load, which builds both adapters. Any other value, such as the "2"
	 * sent by left-list taps, only refreshes adapter2, so that adapter must already exist.
	 */
	private void getThirdType(String parentId,final String type) {
		// Captured at call time, so each reply sets loadedIndex to the index of its own request
		// even if selectIndex has changed meanwhile. For example, after tapping entry 2 and then
		// entry 4, whichever reply lands last sets both data2 and loadedIndex, and the two stay
		// consistent.
		final int requestIndex = selectIndex;
		OkHttpUtils.post().url(HttpConstant.SECOND_GOODS)
				.addHeader("token", X_API_KEY).addParams("parentId",parentId).build().execute(new Callback<HomeFenleiListBean>()
		{
			@Override
			public HomeFenleiListBean parseNetworkResponse(Response response, int id) throws Exception {
				String string = response.body().string();
				Logger.i("response2="+string);
				Gson gson = new Gson();
				return gson.fromJson(string, HomeFenleiListBean.class);
			}

			@Override
			public void onError(Call call, Exception e, int id) {

			}

			@Override
			public void onResponse(HomeFenleiListBean response, int id) {
				loadedIndex = requestIndex;
				if (type.equals("1")) {
					data2 = response.getData();
					setLeftFenleiAdapter();
				}else{
					data2 = response.getData();
					// Reuses the adapter built in setLeftFenleiAdapter and sets it on the ListView
					// again so the new children show.
					adapter2.setData(data2);
					mListView2.setAdapter(adapter2);
					adapter2.notifyDataSetChanged();
				}

			}
		});
	}
	/**
	 * Reached only from a first-load reply. It builds both adapters and registers the item
	 * listeners for both lists.
	 */
	private void setLeftFenleiAdapter() {
		// selectIndex becomes the adapter's starting index, the same value later changed through
		// setIndex.
		adapter1 = new MyListViewAdapter1(data1, mContext, selectIndex);
		adapter2 = new ThirdCateAdapter(mContext);
		adapter2.setData(data2);
		mListView1.setAdapter(adapter1);
		mListView2.setAdapter(adapter2);
		mListView1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				// selectIndex tracks the tapped left item so that its children are requested.
				selectIndex = position;
				// The left list updates and scrolls to the tapped row at once. The right list
				// changes only when the SECOND_GOODS reply for this entry arrives.
				adapter1.setIndex(position);
				adapter1.notifyDataSetChanged();
				mListView1.smoothScrollToPositionFromTop(position,0);
				getThirdType(data1.get(position).getId(),"2");
			}
		});

		mListView2.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
									int position, long id) {
				Intent intent=new Intent();
				// Reads from data2, which is replaced in the same callback that sets loadedIndex.
				// So the returned ids, name and selectIndex extra all describe the same left
				// entry.
				intent.putExtra("secondClassify",String.valueOf(data2.get(position).getParentId()));
				intent.putExtra("thirdClassify",String.valueOf(data2.get(position).getId()));
				intent.putExtra("classifyName",data2.get(position).getClassifyName());
				intent.putExtra("selectIndex",loadedIndex);
				// The caller receives ReleaseProductActivity.DATATAG as the result code, not
				// RESULT_OK.
				setResult(ReleaseProductActivity.DATATAG,intent);
				finish();
			}
		});
	}

	@Override
	public void initLinstener() {

	}

	@Override
	public void onClick(View v) {
		// This listener is registered only on img_back. Any other id falls through to default.
		switch (v.getId()) {
			case R.id.img_back:
				AnimFinsh();
				break;
			default:
				break;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Same page and session pairing as onPause below, keyed by mPageName.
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
