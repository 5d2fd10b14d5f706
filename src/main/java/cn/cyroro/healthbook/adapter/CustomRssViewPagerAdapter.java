/*
 * Splits a NewsCategoryMode list across ViewPager pages of NUM_PER_PAGE items, each page being a
 * CustomRssGridView that the subclass builds on demand and that is kept in mGridViewList for
 * reuse. getCount derives the page count from the list size, instantiateItem builds or revisits a
 * page, and the notify methods refresh grids around mCurPage after the list changes. Callers
 * report the visible page through notifyGridViewChange first, since the insert and remove handlers
 * act on mCurPage. When a removal leaves the current page past the end, the registered
 * IOnPageNotExistedListener is asked to move to the last page.
 */
package cn.cyroro.healthbook.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import cn.cyroro.healthbook.data.mode.NewsCategoryMode;
import cn.cyroro.healthbook.view.CustomRssGridView;
import cn.cyroro.healthbook.view.cusInterface.IOnPageNotExistedListener;

import java.util.ArrayList;
import java.util.List;

public abstract class CustomRssViewPagerAdapter extends PagerAdapter{
    private List<NewsCategoryMode> mDataList;
    private ArrayList<CustomRssGridView> mGridViewList;
    private int mPageTotal = 0;
    private int mViewTotal = 0;
    private int mCurPage = 0;
    private Context mContext = null;
    private IOnPageNotExistedListener mIOnPageNotExistedListener = null;
    public static final int SEND_MESSAGE_FROM_VIEW_PAGE = 1;
    public static final int SEND_MESSAGE_FORM_GRIDVIEW = 2;
    public static final int NUM_PER_PAGE = 10;//每页展示的数据
    
    //第一次加载时一般是重新new NewsCategoryMode列表来加载adapter
    public CustomRssViewPagerAdapter(Context context, List<NewsCategoryMode> dataList){
        mDataList = dataList;
        mContext = context;
        mGridViewList = new ArrayList<CustomRssGridView>();
    }
    
    @Override
    public int getCount() {
        // 23 items give last index 22 and 3 pages; 10 items give 1 page; an empty list gives
        // getPagePos(-1), which is 0 pages.
        mPageTotal = getPagePos(mDataList.size() - 1);
        return mPageTotal;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // instantiateItem returns the page view itself as the key, so identity comparison is
        // enough.
        return arg0 == (View)arg1;
    }
    
    @Override
    public Object instantiateItem(View container, int position) {
        // Grids are appended, so list index equals page index only when pages are first built in
        // order; page 2 gets start index 20.
        if(position >= mGridViewList.size()){
            mViewTotal ++;
            CustomRssGridView gridView = getView(mDataList, position * NUM_PER_PAGE);
            mGridViewList.add(gridView);
            
            // The tag is a running count of grids built, starting at 1.
            gridView.getViewParent().setTag(mViewTotal);
            
            ((ViewPager)container).addView(gridView.getViewParent());
            return gridView.getViewParent();
        }else{
            // A revisited page has its grid refreshed and its cached view returned; the view is
            // not added to the container again here.
            mGridViewList.get(position).getCustomGridViewAdapter().notifyDataSetChanged();
            return mGridViewList.get(position).getViewParent();
        }
    }
    
    /**
     * 自定义gridview
     * @param List<NewsCategoryMode> mDataList
     * @param int position
     * @return CustomRssGridView
     */
    public abstract CustomRssGridView getView(List<NewsCategoryMode> mDataList, int position);
    
    @Override
    public int getItemPosition(Object object) {
        // The default PagerAdapter result is POSITION_UNCHANGED, so existing pages are kept on a
        // data set change.
        return super.getItemPosition(object);
    }
    
    //如果数据大于0，必须调此函数moveToLastPage();
    private void moveToLastPage(){
        // The listener is optional; with none set, nothing happens.
        if(mIOnPageNotExistedListener != null){
            mIOnPageNotExistedListener.moveToLastPage();
        }
    }
    
    /**
     * 更改CustomRssGridView
     * @param int curPage
     * @return void
     */
    //注意如果使用本类必须首先调用此函数更改当前的CustomRssGridView
    public void notifyGridViewChange(int curPage){
        // Stored before the range check, so later insert and remove calls use this page even when
        // no grid exists for it.
        mCurPage = curPage;
        // Only pages 1 and up are refreshed here; page 0 is recorded but its grid is left as is.
        if(mCurPage < mGridViewList.size() && mCurPage > 0){
            mGridViewList.get(mCurPage).getCustomGridViewAdapter().notifyDataSetChanged();
        }
    }
    /**
     * 刷新指定位置的gridview，当插入元素时出现此问题
     * @param int position
     * @return void
     */
    public void notifyDataListChangePos(int position){//如果mDataList长度改变了用此函数
        // position may equal the list size, for an item added at the end.
        if(position < 0 || position > mDataList.size()){
            return;
        }
        // getPagePos is 1-based: index 25 gives page 3, so the test below matches changes on the
        // current page or an earlier one.
        int gridViewPos = getPagePos(position);//更改的条目的真实位置
        if(gridViewPos <= mCurPage + 1){
            mGridViewList.get(mCurPage).getCustomGridViewAdapter().notifyDataSetChanged();
        }
    }
    
    /**
     * 刷新指定位置的gridview，当删除元素时出现此问题
     * @param int position
     * @return void
     */
    public void notifyDataListRemovePos(int position){
        // If the current page is 2 (indices 20 to 29) and the list shrinks to 20 items, 20 > 19 so
        // that page no longer exists.
        if(mCurPage > 0 && mCurPage * NUM_PER_PAGE > mDataList.size() - 1){
            moveToLastPage();
        }
        int gridViewPos = getPagePos(position);
        if(position < 0){
            return;
        }
        if(gridViewPos > mGridViewList.size()){
            return ;//删除的元素对应的位置的mGridViewList还没有初始化，可以忽略
        }else if(gridViewPos < mCurPage + 1){
            // Reached only when mCurPage is at least 1, since a non-negative position gives a page
            // of at least 1; items shift across the boundary, so the previous and current grids
            // are both redrawn.
            mGridViewList.get(mCurPage - 1).getCustomGridViewAdapter().notifyDataSetChanged();
            mGridViewList.get(mCurPage).getCustomGridViewAdapter().notifyDataSetChanged();
        }else if(gridViewPos == mCurPage + 1){
            //表示正好删除了当前item
            mGridViewList.get(mCurPage).getCustomGridViewAdapter().notifyDataSetChanged();
        }
    }
    
    //获取View
    public View getView(int pos){
        // Takes a 0-based page index; ArrayList.get throws for a page not built yet.
        return mGridViewList.get(pos);
    }
    
    private int getPagePos(int pos){
        // Java's remainder keeps the dividend's sign: 9 gives page 1, 10 gives page 2, and -1
        // takes the else branch and gives 0.
        if(pos % NUM_PER_PAGE >= 0){
            return (pos / NUM_PER_PAGE) + 1;
        }else{
            return pos / NUM_PER_PAGE;
        }
    }
    
    public void setOnPageNotExistedListener(IOnPageNotExistedListener listener){
        mIOnPageNotExistedListener = listener;
    }
    
}
