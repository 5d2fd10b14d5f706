/*
 * A CustomGeneralViewPager that builds its own adapters. setItemList stores the list and calls
 * initFirstStep with a new pager adapter. Its getView inflates a grid page, initialises the
 * CustomGeneralGridView in it with the full list, start position, page root and handler, and gives
 * it a new grid adapter. Set the handler before setItemList, because initFirstStep receives the
 * value current at that call. Pages read the field when they are built. The fields mItemList,
 * mTimeLineTransHandler and mCurPage here hide same-named package-private fields of the
 * superclass, which initFirstStep and scrolling fill separately.
 */
package cn.cyroro.healthbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListAdapter;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.adapter.CustomGeneralGridViewAdapter;
import cn.cyroro.healthbook.adapter.CustomGeneralViewPagerAdapter;
import cn.cyroro.healthbook.data.mode.GridViewItem;

import com.cyrerex.customlistener.TransactionHeadler;

import java.util.List;

public class GenaralCagetoryPageView extends CustomGeneralViewPager {
    private LayoutInflater mInflater = null;
    private Context mContext = null;
    private CustomGeneralViewPagerAdapter viewPageAdpter;
    private int mCurPage = 0;
    List<GridViewItem> mItemList;
    TransactionHeadler mTimeLineTransHandler;
    CustomGeneralGridViewAdapter gridViewAdapter;

    public GenaralCagetoryPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mInflater = LayoutInflater.from(mContext);
    }

    public List<GridViewItem> getmItemList() {
        return mItemList;
    }

    public void setItemList(List<GridViewItem> mItemList) {
        this.mItemList = mItemList;
        // Each call replaces both the list and the pager adapter, so the pages are rebuilt from
        // the new list.
        initFirstStep(mItemList, newCustomPagerAdapter(), mTimeLineTransHandler);
    }

    public TransactionHeadler getmTimeLineTransHandler() {
        return mTimeLineTransHandler;
    }

    public void setmTimeLineTransHandler(TransactionHeadler mTimeLineTransHandler) {
        this.mTimeLineTransHandler = mTimeLineTransHandler;
    }

    private CustomGeneralViewPagerAdapter newCustomPagerAdapter() {
        viewPageAdpter = new CustomGeneralViewPagerAdapter(mContext,
                mItemList) {

            @Override
            public CustomGeneralGridView getView(List<GridViewItem> mItemList,
                                      int startPos) {

                View gridView = GenaralCagetoryPageView.this.mInflater.inflate(R.layout.gridview_custom_general_category, null);
                CustomGeneralGridView generalCagetoryGridView = (CustomGeneralGridView)
                        gridView.findViewById(R.id.custom_general_gridView);

                // The outer mItemList is used rather than the getView parameter, and the inflated
                // root is passed as the page's parent, which is the view moveToLastPage later
                // removes.
                generalCagetoryGridView.initGridView(GenaralCagetoryPageView.this.mItemList,
                        startPos, gridView, GenaralCagetoryPageView.this.mTimeLineTransHandler);
                // initAdapter runs twice with the same list and start: once in
                // newCustomGridViewAdapter and again inside CustomGeneralGridView.setAdapter.
                generalCagetoryGridView.setAdapter(newCustomGridViewAdapter(
                        GenaralCagetoryPageView.this.mItemList, startPos));

                return generalCagetoryGridView;
            }
        };
        return viewPageAdpter;
    }

    private ListAdapter newCustomGridViewAdapter(List<GridViewItem> mItemList,
                                                 int index) {
        // The field is overwritten each time a page is built, so getGridViewAdapter returns the
        // adapter of the most recently built page.
        gridViewAdapter = new CustomGeneralGridViewAdapter(mContext) {

            @Override
            public View getItemView(int position, Object object, View convertView) {
                // A cell layout is inflated only when no recycled view is offered; a recycled view
                // is returned as it is.
                if (null == convertView) {
                    convertView = GenaralCagetoryPageView.this.mInflater.inflate(R.layout.item_games_gridview,null);
                }
                return convertView;
            }
        };

        gridViewAdapter.initAdapter(mItemList,index);
        return gridViewAdapter;
    }

    public CustomGeneralGridViewAdapter getGridViewAdapter() {
        return gridViewAdapter;
    }

    public void setGridViewAdapter(CustomGeneralGridViewAdapter gridViewAdapter) {
        this.gridViewAdapter = gridViewAdapter;
    }

    public CustomGeneralViewPagerAdapter getViewPageAdpter() {
        return viewPageAdpter;
    }

    public void setViewPageAdpter(CustomGeneralViewPagerAdapter viewPageAdpter) {
        this.viewPageAdpter = viewPageAdpter;
    }

    /**
     * Returns the superclass's mSectionPage, the index last passed to onPageSelected, not this
     * class's mCurPage.
     */
    public int getCurpage() {
        return getSectionPage();
    }
}
