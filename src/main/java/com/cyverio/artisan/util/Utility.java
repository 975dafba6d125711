package com.cyverio.artisan.util;

import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class Utility {


	/**
	 * Sizes the ListView to show every row without scrolling, assuming all rows are as tall as the
	 * first. itemSpacing is extra space added per gap. Exceptions are only printed, leaving the height
	 * unchanged.
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView,int itemSpacing) {
		try {
			// 获取listview的adapter
			ListAdapter listAdapter = listView.getAdapter();
			if (listAdapter == null) {
				return;
			}
			int totalHeight = 0;
			// 以第一个子项的高度作为每一项的高度
			View listViewItem = listAdapter.getView(0, null, listView);
			// 计算子项View 的宽高
			listViewItem.measure(0, 0);
			// 统计所有子项的总高度
			totalHeight = listViewItem.getMeasuredHeight() * listAdapter.getCount();
			ViewGroup.LayoutParams params = listView.getLayoutParams();

			// For 5 rows of 100px, divider 2 and itemSpacing 8: 500 + 10*4 = 540.
			params.height = totalHeight + (listView.getDividerHeight() + itemSpacing) * (listAdapter.getCount() - 1);
			// listView.getDividerHeight()获取子项间分隔符占用的高度
			// params.height最后得到整个ListView完整显示需要的高度
			listView.setLayoutParams(params);
		}
		catch(Exception e){
			e.printStackTrace();
		}
	}
	/**
	 * rows is count divided by columnCount, rounded up (7 items in 3 columns give 3). columnCount
	 * 0 throws ArithmeticException. Adapter positions 0 to rows-1 are measured, one per row.
	 */
	public static void setGridViewHeightBasedOnChildren1(GridView gridview
			,int itemSpacing,int count,int columnCount) {

		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridview.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int items;
			if(count%columnCount>0){
				items=count/columnCount+1;
			}else {
				items=count/columnCount;
			}
			for (int i = 0; i < items; i++) {
				View listItem = listAdapter.getView(i, null, gridview);
				listItem.measure(0, 0);
				totalHeight += listItem.getMeasuredHeight();
			}

			ViewGroup.LayoutParams params = gridview.getLayoutParams();
			params.height = totalHeight + itemSpacing * count - 1;
			gridview.setLayoutParams(params);
		}
	}
	/**
	 * Width covers min(count, columnCount) cells of (last measured item width + horizontalSpacing).
	 * For 2 items, 4 columns, 100px items and horizontalSpacing 10, that is 220. verticalSpacing is
	 * added per item.
	 */
	public static void setGridViewHeightBasedOnChildren2(GridView gridview
			,int verticalSpacing,int horizontalSpacing,int count,int columnCount) {

		// 获取GridView对应的Adapter
		ListAdapter listAdapter = gridview.getAdapter();
		if (listAdapter != null) {
			int totalHeight = 0;
			int itemwidth = 0;
			int items;
			if(count%columnCount>0){
				items=count/columnCount+1;
			}else {
				items=count/columnCount;
			}
			for (int i = 0; i < items; i++) {
				View listItem = listAdapter.getView(i, null, gridview);
				// Null views add nothing and keep the previous item width.
				if (listItem != null) {
					listItem.measure(0, 0);
					totalHeight += listItem.getMeasuredHeight();
					itemwidth = listItem.getMeasuredWidth();
				}
			}
			int numwidth = 0;
			if(count>=columnCount){
				int all_width = itemwidth * columnCount;
				int all_marin = horizontalSpacing * columnCount;
				numwidth = all_width + all_marin;
			}else {
				int all_width = itemwidth * count;
				int all_marin = horizontalSpacing * count;
				numwidth = all_width + all_marin;
			}
			ViewGroup.LayoutParams params = gridview.getLayoutParams();
			params.height = totalHeight + verticalSpacing * count-1;
			params.width=numwidth;
			gridview.setLayoutParams(params);
		}
	}
}
