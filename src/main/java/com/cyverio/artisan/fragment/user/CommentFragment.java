/*
 * Shows a pull-to-refresh list of comments filled from GetData.masterlist instead of a network
 * request. initListView, run from onActivityCreated, creates the dialog, finds the views and
 * attaches a CommentAdapter over that list. No refresh listener is set, and analytics page timing
 * follows onResume and onPause.
 */
package com.cyverio.artisan.fragment.user;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.cyverio.artisan.R;
import com.cyverio.artisan.adapter.CommentAdapter;
import com.cyverio.artisan.fragment.artisan.FragmentBase;
import com.cyverio.artisan.model.ArtisanCategory;
import com.cyverio.artisan.testdata.GetData;
import com.cyverio.artisan.util.SharePreferenceUtil;
import com.cyverio.artisan.view.DataLayout;
import com.cyverio.artisan.view.MyDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;

public class CommentFragment extends FragmentBase
{
    PullToRefreshListView mPullRefreshListView;

    private final String mPageName = "MMsgTab_Activity";

    private Handler handler = new Handler();

    CommentAdapter adapter = null;

    /**
     * The initial empty list is replaced in initListView by the list GetData.masterlist returns.
     */
    private ArrayList<ArtisanCategory> orderList = new ArrayList<>();

    private int offset = 0;
    private int limit = 15;

    private MyDialog myDialog = null;

    private String X_API_KEY;

    DataLayout common_data;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        return inflater.inflate(R.layout.fragment_property, container, false);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)
    {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    private void init()
    {
        initListView();
    }


    @Override
    public void onPause()
    {
        super.onPause();

        MobclickAgent.onPageEnd(mPageName);
    }

    @Override
    public void onResume()
    {
        super.onResume();

        MobclickAgent.onPageStart(mPageName);
    }

    @Override
    public void onDestroy()
    {
        // myDialog is created in initListView, so this relies on onActivityCreated having run
        // first.
        myDialog.dialogDismiss();
        super.onDestroy();

    }

    protected SharePreferenceUtil spUtil;
    private void initListView()
    {
        spUtil = mApplication.getSpUtil();

        myDialog = new MyDialog(getActivity(), R.style.FullHeightDialog);
        common_data = (DataLayout) findViewById(R.id.common_actiondata);
        mPullRefreshListView = (PullToRefreshListView) findViewById(R.id.zListView);
        // Pull-down only, and with no OnRefreshListener set this class never reloads the list.
        mPullRefreshListView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // The adapter is built over this exact list, so later changes to orderList need an adapter
        // notify to appear.
        orderList = GetData.masterlist();
        adapter = new  CommentAdapter(getActivity(),orderList);
        mPullRefreshListView.setAdapter(adapter);
    }

}
