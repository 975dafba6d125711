/*
 * Shows the goods list fetched from the shelf endpoint and lets the user pick works, then returns
 * the choice to the caller. initView reads the token and the comma-separated ids passed in as
 * "selectGoodsId" and turns them into selectList. It then shows the loading dialog and starts the
 * POST, and the response callback fills myList and builds the adapter from both lists. Tapping the
 * right title text asks the adapter how many items are picked. If any are, it returns four
 * parallel comma-joined strings (ids, picture paths, names, prices) under result code DATATAG and
 * finishes.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.google.gson.Gson;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.SelectZuoPingAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.video.GoodsBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.MyDialog;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

/**
 * 选择作品界面
 *
 */

public class SelectZuoPingActivity extends Base_SwipeBackActivity {

    @BindView(R.id.iv_titlebar_left)
    ImageView ivTitlebarLeft;
    @BindView(R.id.tv_title_name)
    TextView tvTitleName;
    @BindView(R.id.tv_titlebar_right)
    TextView tvTitlebarRight;
    @BindView(R.id.iv_titlebar_right)
    ImageView ivTitlebarRight;
    @BindView(R.id.rl_base_root)
    RelativeLayout rlBaseRoot;
    @BindView(R.id.xrv_select_zuopin)
    XRecyclerView xRecyclerView;
    private SelectZuoPingAdapter selectZuoPingAdapter;
    /**
     * Backing list for the adapter. It is emptied and refilled in place on each successful
     * response.
     */
    private List<GoodsBean.DataBean.ListBean> myList = new ArrayList<>();
    private MyDialog myDialog = null;
    /**
     * Result code passed to setResult; the caller has to match 12 to read the four extras.
     */
    public static final int DATATAG=12;
    //X-API-KEY
    private String X_API_KEY;//服务器验证
    protected SharePreferenceUtil spUtil;
    //传递作品goodsId
    String selectProduct="";//前面界面已经选择的作品ID
    /**
     * Placeholder beans that carry only a goodsId, one per id received from the previous screen.
     * They are handed to the adapter together with myList.
     */
    List<GoodsBean.DataBean.ListBean> selectList=new ArrayList<>();

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_select_zuo_ping);
        // Binding has to follow setContentView so the lookups find the inflated views. The title
        // fields below are usable only after it.
        ButterKnife.bind(this);
        tvTitleName.setText("匠作列表");
        tvTitlebarRight.setVisibility(View.VISIBLE);
        tvTitlebarRight.setText("完成");
    }

    @Override
    public void initView() {
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        myDialog=new MyDialog(this,R.style.FullHeightDialog);
        try {
            // A missing extra yields null, which the check below treats the same as an empty
            // string.
            selectProduct=getIntent().getStringExtra("selectGoodsId");
        }catch (Exception e){
            e.printStackTrace();
        }
        Logger.i("selectProduct="+selectProduct);
        // Example: "5,9" splits into two beans with goodsId "5" and "9", while null or "" leaves
        // selectList empty.
        if(selectProduct!=null&&!selectProduct.equals("")){
            String[] temp=selectProduct.split(",");
            for( int i=0;i<temp.length;i++){
                GoodsBean.DataBean.ListBean dataBean=new GoodsBean.DataBean.ListBean();
                dataBean.setGoodsId(temp[i]);
                selectList.add(dataBean);
            }
        }
        // The dialog is dismissed on every exit of the request: no network, the error callback,
        // and the end of onResponse.
        myDialog.dialogShow();
        getGoodsListFromServer();
    }

    @Override
    public void initLinstener() {

    }

    /**
     * 从货架获取所有作品列表
     * 请求方式：POST，请求头携带token
     */
    private void getGoodsListFromServer() {
        if (NetUtil.hasNetwork(mContext)) {
            // The token header carries the key read from shared preferences in initView, so this
            // call depends on initView having set X_API_KEY first.
            OkHttpUtils.post()
                    .url(HttpConstant.SHELVE_GOODS)
                    .addHeader("token",X_API_KEY)
                    .build()
                    .execute(new StringCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            myDialog.dialogDismiss();
                            e.printStackTrace();
                            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                        }

                        @Override
                        public void onResponse(String response, int id) {
                            // The length check comes first so substring(0, 1) cannot run on an
                            // empty body. A body that does not start with "{" is reported as
                            // malformed.
                            if (response.length() > 0) {
                                Logger.i("response1=", response.toString());
                                if (response.toString().substring(0, 1).equals("{")) {
                                    JSONObject jsonObj = JSONObject.parseObject(response);
                                    if (jsonObj.getString("code").equals("1")) {
                                        // Only code "1" with a non-empty data string is parsed
                                        // with Gson into GoodsBean. Any other code shows the
                                        // server's msg instead.
                                        if(!jsonObj.getString("data").equals("")){
                                            GoodsBean qiaoJiangZuopinBean = new Gson().fromJson(response, GoodsBean.class);
                                            List<GoodsBean.DataBean.ListBean> list=qiaoJiangZuopinBean.getData().getList();
                                            // An empty list leaves the earlier adapter, or none,
                                            // in place, so selectZuoPingAdapter can still be null
                                            // when the user taps done.
                                            if(list.size()>0){
                                                // Removing the list from itself empties it, so a
                                                // repeated load replaces the items instead of
                                                // appending duplicates.
                                                myList.removeAll(myList);
                                                myList.addAll(list);
                                                selectZuoPingAdapter = new SelectZuoPingAdapter(SelectZuoPingActivity.this, myList,selectList,true);
                                                xRecyclerView.setAdapter(selectZuoPingAdapter);
                                                xRecyclerView.setLayoutManager(new LinearLayoutManager(SelectZuoPingActivity.this));
                                            }
                                        }else{
                                            CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                        }
                                    } else {
                                        CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                                    }
                                } else {
                                    CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                }
                            } else {
                                CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                            }
                            myDialog.dialogDismiss();
                        }
                    });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext, mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    @OnClick({R.id.iv_titlebar_left, R.id.tv_titlebar_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_titlebar_left:
                AnimFinsh();
                break;
            case R.id.tv_titlebar_right:
                // A null adapter counts as zero selections. Tapping before data arrives therefore
                // shows the hint instead of reaching the helpers below, which all dereference the
                // adapter.
                int isSelect=selectZuoPingAdapter==null?0:selectZuoPingAdapter.isSelectZuoping();
                if(isSelect>0){
                    Intent intent=new Intent();
                    // All four extras are built from the adapter's same selection list in the same
                    // order, so the i-th entry of each string belongs to the same item. For
                    // example, two picks with ids 3 and 7 give "3,7".
                    intent.putExtra("selectProductId",getGoodsList());
                    intent.putExtra("selectProductPath",getGoodsPathList());
                    intent.putExtra("selectGoodsName",getGoodsTitleList());
                    intent.putExtra("selectGoodsPrice",getGoodsPriceList());
                    setResult(DATATAG,intent);
                    AnimFinsh();
                }else{
                    Toast.makeText(this,"请至少选择一件匠作",Toast.LENGTH_SHORT).show();
                }
                break;
        }
    }

    /**
     * 作品标题列表
     */
    private String getGoodsTitleList(){
        // Joins the names with a comma before every entry except the first. An empty selection
        // returns "".
        String temp="";
        if(selectZuoPingAdapter.getSelectList().size()>0){
            for(int i=0;i<selectZuoPingAdapter.getSelectList().size();i++ ){
                if(i==0){
                    temp+=selectZuoPingAdapter.getSelectList().get(i).getGoodsName();
                }else{
                    temp+=","+selectZuoPingAdapter.getSelectList().get(i).getGoodsName();
                }
            }
        }
        return temp;
    }

    /**
     * Same joining as the name list, but using each selected item's price.
     */
    private String getGoodsPriceList(){
        String temp="";
        if(selectZuoPingAdapter.getSelectList().size()>0){
            for(int i=0;i<selectZuoPingAdapter.getSelectList().size();i++ ){
                if(i==0){
                    temp+=selectZuoPingAdapter.getSelectList().get(i).getPrice();
                }else{
                    temp+=","+selectZuoPingAdapter.getSelectList().get(i).getPrice();
                }
            }
        }
        return temp;
    }

    /**
     * 作品ID列表
     */
    private String getGoodsList(){
        String temp="";
        if(selectZuoPingAdapter.getSelectList().size()>0){
            for(int i=0;i<selectZuoPingAdapter.getSelectList().size();i++ ){
                if(i==0){
                    temp+=selectZuoPingAdapter.getSelectList().get(i).getGoodsId();
                }else{
                    temp+=","+selectZuoPingAdapter.getSelectList().get(i).getGoodsId();
                }
            }
        }
        return temp;
    }
    /**
     *
     * 作品图片列表
     */
    private String getGoodsPathList() {
        // Same joining again, this time with each selected item's picture path.
        String temp="";
        if(selectZuoPingAdapter.getSelectList().size()>0){
            for(int i=0;i<selectZuoPingAdapter.getSelectList().size();i++ ){
                if(i==0){
                    temp=selectZuoPingAdapter.getSelectList().get(i).getGoodsPicture();
                }else{
                    temp+=","+selectZuoPingAdapter.getSelectList().get(i).getGoodsPicture();
                }
            }
        }
        return temp;
    }
}
