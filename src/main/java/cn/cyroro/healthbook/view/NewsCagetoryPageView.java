/*
 * A paging view of news categories built on CustomRssViewPager, where each page is a grid inflated
 * from gridview_news_category and filled from the shared category list. setmItemList stores the
 * list and hands a fresh pager adapter and the current transaction handler to initFirstStep, so
 * the handler should be set before the list. The pager adapter creates page grids on demand, and
 * each grid gets its own new adapter. The latest pager and grid adapters are kept in fields for
 * the getters.
 */
package cn.cyroro.healthbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.adapter.CustomRssGridViewAdapter;
import cn.cyroro.healthbook.adapter.CustomRssViewPagerAdapter;
import cn.cyroro.healthbook.data.mode.NewsCategoryMode;

import com.cyrerex.customlistener.TransactionHeadler;

import java.util.List;

public class NewsCagetoryPageView extends CustomRssViewPager{
	private Context mContext=null;
	private LayoutInflater mInflater=null;
	private int mCurPage=0;
	List<NewsCategoryMode> mItemList;
	CustomRssGridViewAdapter gridViewAdapter;
	private CustomRssViewPagerAdapter viewPageAdpter;
	TransactionHeadler mTimeLineTransHandler;
	public NewsCagetoryPageView(Context context,AttributeSet attrs){
		super(context, attrs);
		mContext=context;
		mInflater=LayoutInflater.from(mContext);

	}

	public List<NewsCategoryMode> getmItemList() {
		return mItemList;
	}

	public void setmItemList(List<NewsCategoryMode> mItemList) {
		this.mItemList = mItemList;
		// The handler is read at this moment; setting it later does not reach initFirstStep,
		// although page grids built afterwards read the field when they are created.
		initFirstStep(mItemList,newCustomPagerAdapter(), mTimeLineTransHandler);
	}

	public TransactionHeadler getmTimeLineTransHandler() {
		return mTimeLineTransHandler;
	}

	public void setmTimeLineTransHandler(TransactionHeadler mTimeLineTransHandler) {
		this.mTimeLineTransHandler = mTimeLineTransHandler;
	}

	private CustomRssViewPagerAdapter newCustomPagerAdapter(){
		this.viewPageAdpter=new CustomRssViewPagerAdapter(mContext,mItemList){
			@Override
			public CustomRssGridView getView(List<NewsCategoryMode> items, int subIndex) {
				// Each page is built from the view's own mItemList and the page index subIndex,
				// not from the items argument.
				View nGridView=NewsCagetoryPageView.this.mInflater.inflate(R.layout.gridview_news_category,null);
				CustomRssGridView mCustomGridView=(CustomRssGridView) nGridView.findViewById(R.id.custom_gridView);
				mCustomGridView.initGridView(NewsCagetoryPageView.this.mItemList, subIndex,nGridView,NewsCagetoryPageView.this.mTimeLineTransHandler);
				mCustomGridView.setAdapter(newCustomGridViewAdapter(NewsCagetoryPageView.this.mItemList, subIndex));
				return mCustomGridView;
			}
		};
		return this.viewPageAdpter;
	}

	private ListAdapter newCustomGridViewAdapter(List<NewsCategoryMode> items, int subIndex){
		// Every call replaces gridViewAdapter, so getGridViewAdapter returns the adapter of the
		// page built most recently.
		this.gridViewAdapter=new CustomRssGridViewAdapter(mContext){
			@Override
			public View getItemView(int position, Object item, View convertView) {
				View view = convertView;
				// Reuses a recycled cell when the grid supplies one and inflates
				// item_games_gridview only for new cells.
				if (view == null) {
					view = NewsCagetoryPageView.this.mInflater.inflate(R.layout.item_games_gridview, null);
				}
				return view;
			}
		};
		this.gridViewAdapter.initAdapter(items, subIndex);
		return this.gridViewAdapter;
	}

	public CustomRssGridViewAdapter getGridViewAdapter() {
		return gridViewAdapter;
	}

	public void setGridViewAdapter(CustomRssGridViewAdapter gridViewAdapter) {
		this.gridViewAdapter = gridViewAdapter;
	}

	public CustomRssViewPagerAdapter getViewPageAdpter() {
		return viewPageAdpter;
	}

	public void setViewPageAdpter(CustomRssViewPagerAdapter viewPageAdpter) {
		this.viewPageAdpter = viewPageAdpter;
	}
	public int getCurpage(){
		return getSectionPage();
	}

}
