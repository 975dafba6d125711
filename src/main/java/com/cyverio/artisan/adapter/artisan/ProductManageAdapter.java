/*
 * Fills each row of a product-management list from a ProductManageBean list entry and wires the
 * row's three action buttons to dialogs, screens and server requests. getView picks labels and
 * handlers from pageType, and when pageType is 1 also from the entry's isStatus and isCheck
 * fields. Confirmed actions go through deleteProduct, releaseProduct or unReleaseProduct. Each
 * posts the goods id with the stored token and, on code "1", posts a RememberIndex event through
 * EventBus so that a receiver can reload the list; the adapter itself never changes its data list.
 * Request results are shown through one shared PromptDialog.
 */
package com.cyverio.artisan.adapter.artisan;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.orhanobut.logger.Logger;
import com.cyverio.artisan.R;
import com.cyverio.artisan.base.Base_SwipeBackActivity;
import com.cyverio.artisan.dialog.CustomToast;
import com.cyverio.artisan.model.RememberIndex;
import com.cyverio.artisan.model.shopcart.ProductManageBean;
import com.cyverio.artisan.net.HttpConstant;
import com.cyverio.artisan.ui.ProductionDetailActivity;
import com.cyverio.artisan.ui.artisan.ReleaseProductActivity;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.widget.MyIOSAlertDialog;
import com.squareup.picasso.Picasso;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.List;

import me.leefeng.promptlibrary.PromptDialog;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductManageAdapter extends BaseAdapter {
    /**
     * Supplies the token header for every request and the page-history call in the row click. It
     * is read from the activity once, so the activity's spUtil must be set before this adapter is
     * built.
     */
    private final SharePreferenceUtil spUtil;
    /**
     * Created once per adapter and reused for the success and warning messages of all requests
     * below.
     */
    private final PromptDialog promptDialog;
    /**
     * The hosting activity serves as the Context for inflation, dialogs and intents. It also
     * provides isNotFastDoubleClick, which guards most click handlers.
     */
    Base_SwipeBackActivity mContext;
    private String TAG = "ProductManageAdapter";
    /**
     * The caller's list is kept by reference, not copied. Rows show whatever that list holds when
     * the ListView next asks for them, so the caller must call notifyDataSetChanged after changing
     * it.
     */
    private final List<ProductManageBean.DataBean.ListBean> data;
    /**
     * Selects the branch in getView: 0 for on-sale goods, 1 for goods not on sale. Any other value
     * leaves the action views as the layout defines them. It is also sent back in the refresh
     * event.
     */
    private final int pageType;

    public ProductManageAdapter(Base_SwipeBackActivity mActivity, PullToRefreshListView mPullRefreshListView, List<ProductManageBean.DataBean.ListBean> data, int pageType) {
        this.data = data;
        mContext = mActivity;
        spUtil = mContext.spUtil;
        this.pageType = pageType;
        promptDialog = new PromptDialog(mContext);
    }

    @Override
    public int getCount() {
        // Both branches yield data.size(), so an empty list gives 0 rows, and a null list throws
        // here.
        return data.size() == 0 ? 0 : data.size();
    }

    @Override
    public ProductManageBean.DataBean.ListBean getItem(int position) {
        // Expects 0 <= position < getCount(); anything else throws from List.get.
        return data.get(position);

    }

    @Override
    public long getItemId(int position) {
        // The position serves as the id, so ids do not stay with an item when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // holder starts as null, so the first branch runs on every call. Each call inflates a new
        // row and binds a new holder, so visibility and listeners start from the layout's defaults
        // wherever a branch below sets nothing.
        ViewHolder holder = null;
        if (null == holder) {
            // With a null parent, the layout params of the inflated root are not applied from the
            // XML.
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.item_manage_jiangzuo, null);
            holder = new ProductManageAdapter.ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ProductManageAdapter.ViewHolder) convertView.getTag();
        }
        // Declared final so the anonymous listeners below capture this entry and this position.
        final ProductManageBean.DataBean.ListBean listBean = getItem(position);

        // On-sale rows: the badge is removed and the first button is hidden but still takes space
        // (INVISIBLE), leaving the edit and take-down buttons.
        if (pageType == 0) {
            holder.ivJingzuoShenghe.setVisibility(View.GONE);
            holder.tvJiangzuoState1.setVisibility(View.INVISIBLE);
            holder.tvJiangzuoState2.setVisibility(View.VISIBLE);
            holder.tvJiangzuoState3.setVisibility(View.VISIBLE);
            holder.tvJiangzuoState2.setText("修改");
            holder.tvJiangzuoState3.setText("下架");
            holder.tvJiangzuoState2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Edit on an on-sale item is confirmed first, and the dialog text warns about
                    // re-review. The negative button's handler is empty. This dialog has no
                    // double-click guard of its own, but editProductView applies one after
                    // confirmation.
                    new MyIOSAlertDialog(mContext).builder().setMsg("修改在售匠作信息，会导致该匠作暂时下架重新审核，修改审核通过后再重新上架。").
                            setPositiveButton("修改", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    editProductView(listBean);
                                }
                            }).
                            setNegativeButton("我再想想", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {

                                }
                            }).show();
                }
            });
            holder.tvJiangzuoState3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The guard comes before the dialog, so a rapid second tap does not open a
                    // second confirmation. The request is sent only from the positive button.
                    if (mContext.isNotFastDoubleClick()) {
                        new MyIOSAlertDialog(mContext).builder().setMsg("是否确认下架该匠作").
                                setPositiveButton("下架", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        //下架
                                        unReleaseProduct(listBean.getGoodsId(), position);
                                    }
                                }).
                                setNegativeButton("我再想想", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                    }
                                }).show();
                    }
                }
            });
            // 在售页面
            holder.llZuopinItem.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row opens the detail screen with the goods id as an int extra
                    // "ID", after recording it through openPageHistory with the literal "2".
                    // editProductView sends the same key as a String.
                    if (mContext.isNotFastDoubleClick()) {
                        //商品ID需要传过去
                        Intent intent = new Intent(mContext, ProductionDetailActivity.class);
                        spUtil.openPageHistory(listBean.getGoodsId(), "2");
                        intent.putExtra("ID", listBean.getGoodsId());
                        mContext.startActivity(intent);
                    }
                }
            });
        } else if (pageType == 1) {
            // 待售页面
            int isCheck = listBean.getIsCheck();
            // Both codes come from the server entry. isStatus 1 is split further by isCheck.
            // isStatus 2 gets edit, release and delete without looking at isCheck. Any other
            // isStatus changes none of the action views.
            int isStatus = listBean.getIsStatus();

            if (isStatus == 1) {
                // isCheck 0 shows the ic_jiangzuo_shenhezhong badge and hides all three buttons.
                // isCheck 1 shows edit, release and delete with no badge. isCheck 2 shows the
                // ic_jiangzuo_shenhezhong_butongguo badge plus reason, edit and delete. Other
                // values fall to default and set nothing.
                switch (isCheck) {
                    case 0:
                        holder.ivJingzuoShenghe.setVisibility(View.VISIBLE);
                        holder.ivJingzuoShenghe.setImageResource(R.drawable.ic_jiangzuo_shenhezhong);
                        holder.tvJiangzuoState1.setVisibility(View.INVISIBLE);
                        holder.tvJiangzuoState2.setVisibility(View.INVISIBLE);
                        holder.tvJiangzuoState3.setVisibility(View.INVISIBLE);
                        break;
                    case 1:
                        holder.ivJingzuoShenghe.setVisibility(View.INVISIBLE);
                        holder.tvJiangzuoState1.setVisibility(View.VISIBLE);
                        holder.tvJiangzuoState2.setVisibility(View.VISIBLE);
                        holder.tvJiangzuoState3.setVisibility(View.VISIBLE);
                        holder.tvJiangzuoState1.setText("修改");
                        holder.tvJiangzuoState2.setText("上架");
                        holder.tvJiangzuoState3.setText("删除");

                        // Unlike the on-sale edit, this edit opens no warning dialog and goes
                        // straight to editProductView, which still applies the double-click guard.
                        holder.tvJiangzuoState1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                editProductView(listBean);
                            }
                        });
                        holder.tvJiangzuoState2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (mContext.isNotFastDoubleClick()) {
                                    // Release is confirmed first, and only the positive button
                                    // calls releaseProduct.
                                    new MyIOSAlertDialog(mContext).builder().setMsg("是否确认上架该匠作").
                                            setPositiveButton("上架", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {
                                                    releaseProduct(listBean.getGoodsId(), position);
                                                }
                                            }).
                                            setNegativeButton("我再想想", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View view) {

                                                }
                                            }).show();
                                }
                            }
                        });
                        holder.tvJiangzuoState3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // deleteProductView adds its own guard and confirmation, so this
                                // handler needs neither.
                                deleteProductView(listBean, position);
                            }
                        });

                        break;
                    case 2:
                        holder.ivJingzuoShenghe.setVisibility(View.VISIBLE);
                        holder.ivJingzuoShenghe.setImageResource(R.drawable.ic_jiangzuo_shenhezhong_butongguo);
                        holder.tvJiangzuoState1.setVisibility(View.VISIBLE);
                        holder.tvJiangzuoState2.setVisibility(View.VISIBLE);
                        holder.tvJiangzuoState3.setVisibility(View.VISIBLE);
                        holder.tvJiangzuoState1.setText("查看原因");
                        holder.tvJiangzuoState2.setText("修改");
                        holder.tvJiangzuoState3.setText("删除");
                        // The reason is fetched from the server on every tap, with no double-click
                        // guard, so each tap sends its own request.
                        holder.tvJiangzuoState1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // The rejection reason comes back in "msg". With code "1" it is
                                // shown as a toast, and any other code shows the same field as a
                                // warning. A network error shows a warning too.
                                OkHttpUtils.post()
                                        .url(HttpConstant.LOOKPRODUCTSHEHE)
                                        .addHeader("token", spUtil.getOneyKey())
                                        .addParams("id", listBean.getGoodsId() + "")
                                        .build()
                                        .execute(new StringCallback() {
                                            @Override
                                            public void onError(Call call, Exception e, int id) {
                                                Logger.e(TAG, e.toString());
                                                promptDialog.showWarn("获取原因失败，请检查网络后重试");
                                            }

                                            @Override
                                            public void onResponse(String response, int id) {
                                                Logger.e(TAG, "response:" + response);
                                                try {
                                                    JSONObject jsonObject = new JSONObject(response);
                                                    // getString throws when "code" or "msg" is missing.
                                                    // The catch only prints the trace, so the user then
                                                    // sees no message.
                                                    String code = jsonObject.getString("code");
                                                    if ("1".equals(code)) {
                                                        CustomToast.ImageToast(mContext, jsonObject.getString("msg"), Toast.LENGTH_LONG);
                                                    } else {
                                                        promptDialog.showWarn(jsonObject.getString("msg"));
                                                    }

                                                } catch (JSONException e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });
                            }
                        });
                        holder.tvJiangzuoState2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                editProductView(listBean);
                            }
                        });
                        holder.tvJiangzuoState3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                deleteProductView(listBean, position);
                            }
                        });
                        break;
                    default:
                        break;
                }
            } else if (isStatus == 2) {
                holder.ivJingzuoShenghe.setVisibility(View.INVISIBLE);
                holder.tvJiangzuoState1.setVisibility(View.VISIBLE);
                holder.tvJiangzuoState2.setVisibility(View.VISIBLE);
                holder.tvJiangzuoState3.setVisibility(View.VISIBLE);
                holder.tvJiangzuoState1.setText("修改");
                holder.tvJiangzuoState2.setText("上架");
                holder.tvJiangzuoState3.setText("删除");
                holder.tvJiangzuoState1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        editProductView(listBean);
                    }
                });
                holder.tvJiangzuoState2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (mContext.isNotFastDoubleClick()) {
                            new MyIOSAlertDialog(mContext).builder().setMsg("是否确认上架该匠作").
                                    setPositiveButton("上架", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            releaseProduct(listBean.getGoodsId(), position);
                                        }
                                    }).
                                    setNegativeButton("我再想想", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {

                                        }
                                    }).show();
                        }
                    }
                });
                holder.tvJiangzuoState3.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        deleteProductView(listBean, position);
                    }
                });
            }
        }
        // A null or empty picture URL shows the home_78 drawable without a request. Otherwise
        // Picasso loads the URL scaled with fit().centerCrop(), shows home_78 while loading and on
        // failure, and tags the request "MBusTab" so requests with that tag can be paused or
        // cancelled together.
        if (TextUtils.isEmpty(listBean.getGoodsPicture())) {
            holder.ivJingzuo.setImageResource(R.drawable.home_78);
        } else {
            Picasso.with(mContext).load(listBean.getGoodsPicture())
                    .placeholder(R.drawable.home_78)
                    .fit().centerCrop().tag("MBusTab")
                    .error(R.drawable.home_78).into(holder.ivJingzuo);
        }
        holder.tvJiangzuoName.setText(listBean.getGoodsName());
        holder.tvPrice.setText(listBean.getPrice());
        // Sold and stock counts get fixed prefixes; for example, salesNum 12 shows as "已销：12".
        holder.tvJiangzuoShouchu.setText("已销：" + listBean.getSalesNum());
        holder.tvJiangzuoKucun.setText("库存：" + listBean.getGoodsNum());
        // 0 removes the ivJiangzuoIsqitian icon with GONE and 1 shows it. Any other value leaves
        // the layout's own visibility.
        int noReasonReturn = listBean.getNoReasonReturn();
        if (noReasonReturn == 0) {
            holder.ivJiangzuoIsqitian.setVisibility(View.GONE);
        } else if (1 == noReasonReturn) {
            holder.ivJiangzuoIsqitian.setVisibility(View.VISIBLE);
        }
        // Returns the newly inflated row, whose tag holds its holder.
        return convertView;
    }

    /**
     * Deleting needs a confirmation dialog. The request is sent only from its positive button, and
     * only when isNotFastDoubleClick lets the click through.
     */
    private void deleteProductView(final ProductManageBean.DataBean.ListBean listBean, final int position) {
        if (mContext.isNotFastDoubleClick()) {
            new MyIOSAlertDialog(mContext).builder().setMsg("是否确认删除该匠作").
                    setPositiveButton("删除", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            //删除接口
                            deleteProduct(listBean.getGoodsId(), position);
                        }
                    }).
                    setNegativeButton("我再想想", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {

                        }
                    }).show();
        }
    }

    /**
     * POSTs the goods id as the "id" form field with the stored token header. On code "1" it shows
     * the server's msg as a success and posts a refresh event. Any other code shows msg as a
     * warning, and a network error shows a fixed warning.
     */
    private void deleteProduct(int productId, final int position) {
        OkHttpUtils.post().
                url(HttpConstant.DELETE_PRODUCT).
                addHeader("token", spUtil.getOneyKey()).
                addParams("id", productId + "").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, e.toString());
                        promptDialog.showWarn("删除失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(TAG, "response:" + response);
                        try {
                            // A response that is not JSON, or that lacks "code" or "msg", lands in
                            // the catch and shows no dialog.
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                // 根据pageType刷新对应页面
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                // data is left unchanged here. The deleted row goes away only if
                                // whoever receives the event replaces the list contents and
                                // notifies the adapter.
                                refreshListData(pageType);
                            } else {
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Same request shape and result handling as deleteProduct, sent to PUT_PRODUCT. It is reached
     * only from the confirmed release buttons of pageType 1 rows.
     */
    private void releaseProduct(int productId, final int position) {
        OkHttpUtils.post().
                url(HttpConstant.PUT_PRODUCT).
                addHeader("token", spUtil.getOneyKey()).
                addParams("id", productId + "").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, e.toString());
                        promptDialog.showWarn("上架失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(TAG, "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) { // 上架成功
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                refreshListData(pageType);
                            } else {
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Every edit button ends here, and this guard is the only double-click check on the direct
     * edit paths. The id goes out as a String extra; for example, goodsId 57 becomes "57". So the
     * receiving screen must read "ID" as a string, not as the int the detail screen gets.
     */
    private void editProductView(ProductManageBean.DataBean.ListBean listBean) {
        if (mContext.isNotFastDoubleClick()) {
            Intent intent = new Intent(mContext, ReleaseProductActivity.class);
            intent.putExtra("ID", listBean.getGoodsId() + "");
            mContext.startActivity(intent);
        }
    }

    /**
     * The take-down counterpart of releaseProduct, sent to UNRELEASEPRODUCT from the confirmed
     * button of on-sale rows, with the same result handling.
     */
    private void unReleaseProduct(int productId, final int position) {
        OkHttpUtils.post().
                url(HttpConstant.UNRELEASEPRODUCT).
                addHeader("token", spUtil.getOneyKey()).
                addParams("id", productId + "").
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, e.toString());
                        promptDialog.showWarn("下架失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(TAG, "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                refreshListData(pageType);
                            } else {
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Tells the rest of the app to reload instead of editing data here. The event carries the
     * constructor value 6 and the current page type (for example, 1 after deleting from a pageType
     * 1 list), so a receiver can tell which list to reload.
     */
    private void refreshListData(int pageType) {
        RememberIndex rememberIndex = new RememberIndex(6);
        rememberIndex.setPagetype(pageType);
        EventBus.getDefault().post(rememberIndex);
    }

    // 重新设置库存和价格
    private void editProduct(int goodsId, String price, String stock) {
        // Sends price and goodsNum exactly as given, alongside the id. Results are handled like
        // deleteProduct, including the refresh event on code "1".
        OkHttpUtils.post().
                url(HttpConstant.EDITRELEASEPRODUCT).
                addHeader("token", spUtil.getOneyKey()).
                addParams("id", goodsId + "").
                addParams("price", price).
                addParams("goodsNum", stock).
                build().
                execute(new StringCallback() {
                    @Override
                    public void onError(Call call, Exception e, int id) {
                        Logger.e(TAG, e.toString());
                        promptDialog.showWarn("修改失败，请检查网络后重试");
                    }

                    @Override
                    public void onResponse(String response, int id) {
                        Logger.e(TAG, "response:" + response);
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            String code = jsonObject.getString("code");
                            if ("1".equals(code)) {
                                promptDialog.showSuccess(jsonObject.getString("msg"));
                                refreshListData(pageType);
                            } else {
                                promptDialog.showWarn(jsonObject.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Base holder that only keeps the row view. Because it rejects null at construction, every
     * holder has a view.
     */
    static class ViewHolderManage {
        public final View view;

        ViewHolderManage(View view) {
            if (view == null) {
                throw new IllegalArgumentException("view 不能为空");
            }
            this.view = view;
        }
    }

    /**
     * A non-static inner class, so each holder also references its adapter. Its fields are filled
     * by the generated ViewBinder when ButterKnife.bind runs in the constructor.
     */
    class ViewHolder extends ViewHolderManage {
        @BindView(R.id.iv_jingzuo)
        ImageView ivJingzuo;
        @BindView(R.id.iv_jingzuo_shenghe)
        ImageView ivJingzuoShenghe;
        @BindView(R.id.tv_jiangzuo_name)
        TextView tvJiangzuoName;
        @BindView(R.id.tv_price01)
        TextView tvPrice01;
        @BindView(R.id.tv_price)
        TextView tvPrice;
        @BindView(R.id.ll_price)
        LinearLayout llPrice;
        @BindView(R.id.tv_jiangzuo_shouchu)
        TextView tvJiangzuoShouchu;
        @BindView(R.id.tv_jiangzuo_kucun)
        TextView tvJiangzuoKucun;
        @BindView(R.id.iv_jiangzuo_isqitian)
        ImageView ivJiangzuoIsqitian;
        @BindView(R.id.rl_jiangzuo_shuxin)
        RelativeLayout rlJiangzuoShuxin;
        @BindView(R.id.tv_jiangzuo_state1)
        TextView tvJiangzuoState1;
        @BindView(R.id.tv_jiangzuo_state2)
        TextView tvJiangzuoState2;
        @BindView(R.id.tv_jiangzuo_state3)
        TextView tvJiangzuoState3;
        @BindView(R.id.ll_zuopin_item)
        LinearLayout llZuopinItem;

        ViewHolder(View view) {
            super(view);
            // Binding runs after super has rejected a null view, so a null view fails before any
            // lookup. A view lacking any of the fourteen ids makes the bind throw.
            ButterKnife.bind(this, view);
        }
    }
}
