/*
 * Shows the user's shipping addresses in a pull-to-refresh list, loaded from the server with the
 * stored token, and lets each row delete an address or make it the default through the adapter's
 * callback interface. initView registers with EventBus, reads the calling page and any previously
 * chosen Address from the intent, shows the loading dialog and fetches the list. The list is
 * fetched again on pull-down, after a successful default change, on an AddAddressEvent whose
 * refresh flag is 1, and from the retry control after an offline attempt. myList is the shared
 * backing list that the adapter, delete, the add button and back navigation all read. When the
 * screen is opened from the order confirmation page, leaving it can post a ConfirmOrderEvent so
 * that page gets an address back.
 */
package com.cyverio.artisan.ui.artisan;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.artisan.GoodsReceiptAddressAdapter;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.event.AddAddressEvent;
import com.cyverio.artisan.event.ConfirmOrderEvent;
import com.cyverio.artisan.model.address.Address;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.MAdd_Address_Activity;
import com.cyverio.artisan.util.NetUtil;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.CustomDialog;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts both as the click listener for the back and add buttons and as the adapter's row callback,
 * so GoodsReceiptAddressAdapter routes delete and set-default taps back into this activity.
 */
public class MAddress_Manage_Activity extends Base_SwipeBackActivity implements View.OnClickListener,
    GoodsReceiptAddressAdapter.TextViewClickInterface{

    /**
     * Same key passed to MobclickAgent.onPageStart in onResume and onPageEnd in onPause, so the
     * two calls pair up.
     */
    private final String mPageName = "MAddress_Manage_Activity";
    /**
     * Read once in initView and sent as the "token" header on each of the three requests in this
     * class.
     */
    String X_API_KEY;
    SharePreferenceUtil spUtil;
    private PullToRefreshListView mPullRefreshListView;
    private MyDialog myDialog = null;
    GoodsReceiptAddressAdapter addressAdapter;
    /**
     * Single list instance handed to the adapter and refilled in place by getAddreList.
     * deleteAddress removes from it by position, so adapter positions must match indexes here.
     */
    ArrayList<Address> myList = new ArrayList<>();
    /**
     * Posts the delayed end-of-load work in getAddreList so the refresh indicator is not stopped
     * straight away.
     */
    private Handler handler = new Handler();
    DataLayout common_data;

    /**
     * Sent to the add screen as the "isFrist" extra: 1 when myList is empty at the moment Add is
     * tapped, otherwise 0.
     */
    int isFrist = 0;
    /**
     * 标记从哪个页面跳转过来
     */
    String fromPage = "";
    
    /**
     * Address the confirmation page had chosen, read from the "Address" extra. goBack checks
     * whether its id is still in myList. It stays null when not passed or when reading the extras
     * throws.
     */
    Address confirmAddress = null;
    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_address_manage);
    }

    @Override
    public void initView() {
        // Registered here and unregistered in onDestroy, so AddAddressEvent posts reach
        // onEventMainThread only while this screen is alive.
        EventBus.getDefault().register(this);
        spUtil = mApplication.getSpUtil();
        X_API_KEY = spUtil.getOneyKey();
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView1);
        ImageView img_back = (ImageView) findViewById(R.id.img_back);
        img_back.setOnClickListener(this);
        findViewById(R.id.btn_add_address).setOnClickListener(this);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        myDialog = new MyDialog(this, R.style.FullHeightDialog);
        // Only pull-down refresh is enabled; onPullUpToRefresh below is empty.
        mPullRefreshListView.setMode(PullToRefreshListView.Mode.PULL_FROM_START);
        try {
            fromPage = getIntent().getStringExtra("fromPage");
            confirmAddress = (Address) getIntent().getSerializableExtra("Address");
            // Normalised to an empty string so goBack can call equals on fromPage without a null
            // check.
            if(fromPage == null) {
                fromPage = "";
            }
        }catch (Exception e) {
            fromPage = "";
            confirmAddress = null;
            e.printStackTrace();
        }
        Logger.i("fromPage="+fromPage);
        Logger.i("confirmAddress="+confirmAddress);
        // The adapter also gets fromPage, so rows can act differently when opened from another
        // page.
        addressAdapter = new GoodsReceiptAddressAdapter(this,fromPage);
        addressAdapter.setTextViewClickInterface(this);
        // Shown before the first load. Every branch of getAddreList dismisses it, including the
        // offline branch, so it cannot stay on screen after the request ends.
        myDialog.dialogShow();
        getAddreList();
        mPullRefreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                getAddreList();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
            }
        });

    }

    /**
     * Posts the address id to DEL_ADDRINFO. On code "1" it removes the entry at index from myList
     * locally instead of fetching again, then shows the server's msg. It is called from the
     * confirm button of showNoticeDialogCancel.
     */
    public void deleteAddress(final String id,final int index) {
        if (NetUtil.hasNetwork(mContext)) {
            common_data.setRight();
            OkHttpUtils.post()
              .url(HttpConstant.DEL_ADDRINFO)
              .addHeader("token", X_API_KEY)
              .addParams("id", id)
              .build()
              .execute(new StringCallback() {
                  @Override
                  public void onError(Call call, Exception e, int id) {
                      myDialog.dialogDismiss();
                      e.printStackTrace();
                      CustomToast.ImageToast(mContext, mContext.getResources()
                        .getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                  }

                  @Override
                  public void onResponse(String response, int id) {
                      // All three requests check the body the same way: an empty body gives a
                      // no-result toast, a body whose first character is not "{" gives a bad-data
                      // toast, and otherwise a "code" of "1" means success, with "msg" shown on
                      // failure.
                      if (response.length() > 0) {
                          Logger.i("response=", response.toString());
                          if (response.toString().substring(0, 1).equals("{")) {
                              JSONObject jsonObj = JSONObject.parseObject(response);
                              if (jsonObj.getString("code").equals("1")) {
                                  // Uses the position captured when delete was tapped. The adapter
                                  // is only notified, so the row disappears without a reload.
                                  myList.remove(index);
                                  addressAdapter.notifyDataSetChanged();
                                  CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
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
            CustomToast.ImageToast(mContext,
              mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * Sends the id and isDefault (as a string) to SET_DEFAULT. On success it fetches the whole
     * list again instead of changing rows locally, so every row's default flag comes from the
     * server.
     */
    void setDefaultAddr(int isDefault,String id) {
        if (NetUtil.hasNetwork(mContext)) {
            common_data.setRight();
            OkHttpUtils.post()
              .url(HttpConstant.SET_DEFAULT)
              .addHeader("token", X_API_KEY)
              .addParams("id", id)
              .addParams("isDefault",String.valueOf(isDefault))
              .build()
              .execute(new StringCallback() {
                  @Override
                  public void onError(Call call, Exception e, int id) {
                      myDialog.dialogDismiss();
                      e.printStackTrace();
                      CustomToast.ImageToast(mContext, mContext.getResources()
                        .getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                  }

                  @Override
                  public void onResponse(String response, int id) {
                      if (response.length() > 0) {
                          Logger.i("response=", response.toString());
                          if (response.toString().substring(0, 1).equals("{")) {
                              JSONObject jsonObj = JSONObject.parseObject(response);
                              if (jsonObj.getString("code").equals("1")) {
                                  // The dialogDismiss after this branch runs as soon as the new
                                  // request has started, so the loading dialog closes before the
                                  // reload answers.
                                  getAddreList();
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
            CustomToast.ImageToast(mContext,
              mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
        }
    }

    /**
     * Fetches all addresses from SHOW_ADDRINFO with only the token header, parses the "data" field
     * with Address.parseJSONArrray and rebinds the adapter. Each response and error path ends the
     * pull-to-refresh state.
     */
    private void getAddreList() {
        if (NetUtil.hasNetwork(mContext)) {
            common_data.setRight();
            OkHttpUtils.post()
              .url(HttpConstant.SHOW_ADDRINFO)
              .addHeader("token", X_API_KEY)
              .build()
              .execute(new StringCallback() {
                  @Override
                  public void onError(Call call, Exception e, int id) {
                      myDialog.dialogDismiss();
                      // On failure the refresh indicator is stopped after 1000 ms, matching the
                      // delay used on success.
                      mPullRefreshListView.postDelayed(new Runnable() {

                          @Override
                          public void run() {
                              mPullRefreshListView.onRefreshComplete();
                          }
                      }, 1000);
                      e.printStackTrace();
                      CustomToast.ImageToast(mContext, mContext.getResources()
                        .getString(R.string.exception_hint), Toast.LENGTH_SHORT);
                  }

                  @Override
                  public void onResponse(String response, int id) {
                      if (response.length() > 0) {
                          Logger.i("response=", response.toString());
                          if (response.toString().substring(0, 1).equals("{")) {
                              JSONObject jsonObj = JSONObject.parseObject(response);
                              if (jsonObj.getString("code").equals("1")) {
                                  String data = jsonObj.getString("data");
                                  if (!data.equals("")) {
                                      final ArrayList<Address> list = Address.parseJSONArrray(data);
                                      // myList is replaced when the server returns at least one
                                      // address. An empty result clears the old entries and shows
                                      // the no-address view instead.
                                      if (list.size() > 0) {
                                          // Clears and refills the same list object rather than
                                          // replacing it, so the adapter's reference stays valid.
                                          myList.removeAll(myList);
                                          myList.addAll(list);
                                          addressAdapter.setListData(myList);
                                          // The adapter is attached to the list view only once a
                                          // non-empty result arrives, and again on each later one.
                                          mPullRefreshListView.setAdapter(addressAdapter);
                                          addressAdapter.notifyDataSetChanged();
                                      } else {
                                          myList.clear();
                                          addressAdapter.setListData(myList);
                                          addressAdapter.notifyDataSetChanged();
                                      }
                                      // Runs 1000 ms later. It ends the refresh and closes the
                                      // dialog. For an empty result it disables pulling and shows
                                      // the no_address message with a click handler that does
                                      // nothing. Otherwise it turns pull-down back on, so a list
                                      // that was once empty can be refreshed again after addresses
                                      // appear.
                                      handler.postDelayed(new Runnable() {
                                          @Override
                                          public void run() {
                                              mPullRefreshListView.onRefreshComplete();
                                              myDialog.dialogDismiss();
                                              if (list.size() == 0) {
                                                  mPullRefreshListView.setMode(PullToRefreshBase.Mode.DISABLED);
                                                  common_data.setOnDataerrorClickListener(
                                                    getString(R.string.no_address), new DataLayout.onDataerrorClickListener() {
                                                        @Override
                                                        public void onClick() {
                                                        }
                                                    });
                                              }else {
                                                  mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
                                              }
                                          }
                                      }, 1000);
                                  } else {
                                      // Reached when "data" is an empty string: no list change,
                                      // only the bad-data toast.
                                      mPullRefreshListView.onRefreshComplete();
                                      CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                                  }
                              } else {
                                  mPullRefreshListView.onRefreshComplete();
                                  CustomToast.ImageToast(mContext, jsonObj.getString("msg"), Toast.LENGTH_SHORT);
                              }
                          } else {
                              mPullRefreshListView.onRefreshComplete();
                              CustomToast.ImageToast(mContext, "返回数据出错，请重试", Toast.LENGTH_SHORT);
                          }
                      } else {
                          mPullRefreshListView.onRefreshComplete();
                          CustomToast.ImageToast(mContext, "请求无结果", Toast.LENGTH_SHORT);
                      }
                      // Runs at once for every response, ahead of the delayed runnable, which
                      // dismisses the dialog a second time.
                      myDialog.dialogDismiss();
                  }
              });
        } else {
            myDialog.dialogDismiss();
            CustomToast.ImageToast(mContext,mContext.getResources().getString(R.string.network_is_not_available), Toast.LENGTH_LONG);
            // Offline, the refresh control of the data layout retries the whole fetch, which
            // checks the network again.
            common_data.setOnRefreshClickListener(new DataLayout.onRefreshClickListener() {
                @Override
                public void onClick() {
                    getAddreList();
                }
            });
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.img_back:
                goBack();
                break;
            case R.id.btn_add_address:
                // The add screen opens only when isNotFastDoubleClick() returns true.
                if (isNotFastDoubleClick()) {
                    // With no addresses loaded, myList.size() is 0, so isFrist becomes 1 and the
                    // add screen is told this is the first address.
                    if (myList.size() == 0) {
                        isFrist = 1;
                    } else {
                        isFrist = 0;
                    }
                    Intent intent = new Intent(mContext, MAdd_Address_Activity.class);
                    intent.putExtra("isFrist", isFrist);
                    // Tells the add screen it was opened from here; a later AddAddressEvent with
                    // refresh flag 1 then reloads this list.
                    intent.putExtra("fromPage","addressManage");
                    startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
    
    /**
     * Outside the confirm-order flow it just closes. From "confirmOrder" with an empty list it
     * posts ConfirmOrderEvent(null). With addresses and isSelectZuoping() equal to 0, it keeps the
     * page's choice if confirmAddress's id is still in myList, otherwise it sends myList.get(0).
     * When isSelectZuoping() is not 0, goBack neither posts nor closes.
     */
    private void goBack() {
        if(fromPage.equals("confirmOrder")) {
            if(myList.size() > 0) {
                if(addressAdapter.isSelectZuoping() == 0) {
                    if(confirmAddress != null) {
                        // count reaches myList.size() only when no id matched. For example, three
                        // addresses with no match give count 3, and the first address is sent. A
                        // match closes at once and breaks out, leaving count below the size, so
                        // only one close happens.
                        int count = 0;
                        for(int i = 0; i < myList.size(); i++) {
                            if(confirmAddress.getId().equals(myList.get(i).getId())) {
                                AnimFinsh();
                                break;
                            }else {
                                count++;
                            }
                        }
                        if(count == myList.size()) {
                            EventBus.getDefault().post(new ConfirmOrderEvent(myList.get(0)));
                            AnimFinsh();
                        }
                    }else {
                        // With no earlier choice, the first address in server order is returned to
                        // the confirmation page.
                        EventBus.getDefault().post(new ConfirmOrderEvent(myList.get(0)));
                        AnimFinsh();
                    }
                }
            }else {
                EventBus.getDefault().post(new ConfirmOrderEvent(null));
                AnimFinsh();
            }

        } else {
            AnimFinsh();
        }

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result;
        // The back key runs goBack first so any ConfirmOrderEvent is posted, then still passes the
        // key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            result = super.onKeyDown(keyCode, event);
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public void initLinstener() {

    }

    /**
     * Runs on the main thread, so it can start a request and touch views. It
     * reloads only when getIsRefresh() is 1.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(AddAddressEvent event){
        if(event.getIsRefresh() == 1) {
            getAddreList();
        }
    }

    @Override
    public void onDestroy() {
        // Unregisters before the superclass tears down, so no event is delivered to a destroyed
        // activity. The dialog is dismissed so it does not outlive the window.
        EventBus.getDefault().unregister(this);
        myDialog.dialogDismiss();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Page end is reported before the session pause, the reverse of the order in onResume.
        MobclickAgent.onPageEnd(mPageName);
        MobclickAgent.onPause(mContext);
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(mPageName);
        MobclickAgent.onResume(mContext);
    }

    @Override
    public void deleteAddre(final String id, final int position) {
        showNoticeDialogCancel(id, position,"确定要删除该地址吗？");
    }

    @Override
    public void setDefaultAddress(int isDefault, final String id) {
        setDefaultAddr(isDefault, id);
    }

    /**
     * Builds a two-button confirm dialog. Both buttons dismiss it, and only the positive one goes
     * on to deleteAddress with the same id and position.
     */
    private void showNoticeDialogCancel(final String id, final int position, String msg) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setMessage(msg);
        builder.setTitle("删除");
        builder.setPositiveButton("确定",
          new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
                  deleteAddress(id, position);
              }
          });
        builder.setNegativeButton("取消",
          new DialogInterface.OnClickListener() {
              @Override
              public void onClick(DialogInterface dialog, int which) {
                  dialog.dismiss();
              }
          });
        builder.create().show();
    }

}
