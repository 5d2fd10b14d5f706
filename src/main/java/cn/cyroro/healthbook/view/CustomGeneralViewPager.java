/*
 * A ViewPager whose pages are grid views of GridViewItem built by a CustomGeneralViewPagerAdapter.
 * initFirstStep installs the adapter and the handler, and registers a callback through which the
 * adapter asks to move back one page and drop the current page's container. onPageScrolled tracks
 * the page index and asks the adapter to refresh its grid when that index changes. onPageSelected
 * stores its index for getSectionPage. initFirstStep must come before getTotalPage or any scroll,
 * since both use mAdapter.
 */
package cn.cyroro.healthbook.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import cn.cyroro.healthbook.adapter.CustomGeneralViewPagerAdapter;
import cn.cyroro.healthbook.data.mode.GridViewItem;
import cn.cyroro.healthbook.view.cusInterface.IOnPageNotExistedListener;

import com.cyrerex.customlistener.TransactionHeadler;

import java.util.List;

public class CustomGeneralViewPager extends ViewPager implements
		ViewPager.OnPageChangeListener {
	Context context;
	CustomGeneralViewPagerAdapter mAdapter;
	List<GridViewItem> mItemList;
	private int mCurPage = 0;
	private int mSectionPage = 0;
	TransactionHeadler mTimeLineTransHandler;

	public CustomGeneralViewPager(Context paramContext,
			AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		context = paramContext;
	}

	public void initFirstStep(List<GridViewItem> mItemList,
			CustomGeneralViewPagerAdapter adapter,
			TransactionHeadler transHandler) {
		this.mItemList = mItemList;
		this.mAdapter = adapter;
		setAdapter(this.mAdapter);
		this.mTimeLineTransHandler = transHandler;
		mAdapter.setOnPageNotExistedListener(new IOnPageNotExistedListener() {

			@Override
			public void moveToLastPage() {
				// The index is read before setCurrentItem changes it, so the container removed is
				// the page that was showing; on page 0 nothing is moved or removed.
				int mMovePage = getCurrentItem();

				if (getCurrentItem() - 1 >= 0) {
					setCurrentItem(getCurrentItem() - 1, true);
					removeView(((CustomGeneralGridView) mAdapter.getView(mMovePage)).getViewParent());
				}

			}
		});
	}

;

	@Override
	public void onPageScrollStateChanged(int arg0) {

	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		super.onPageScrolled(arg0, arg1, arg2);
		// ViewPager calls this many times during a drag, and this guard limits
		// notifyGridViewChange to the calls where the reported page index differs from the last
		// one.
		if (mCurPage == arg0)
			return;

		mCurPage = arg0;
		mAdapter.notifyGridViewChange(mCurPage);
	}

	/**
	 * 获取页面总数
	 */
	public int getTotalPage() {
		// Requires initFirstStep to have set mAdapter; before that this throws
		// NullPointerException.
		return mAdapter.getCount();
	}

	/**
	 * 获取当前的页数
	 */
	protected int getCurrentPage() {
		return mCurPage;
	}

	public CustomGeneralViewPagerAdapter getmAdapter() {
		return mAdapter;
	}

	public void setmAdapter(CustomGeneralViewPagerAdapter mAdapter) {
		this.mAdapter = mAdapter;
	}

	protected int getSectionPage() {
		return mSectionPage;
	}

	@Override
	public void onPageSelected(int arg0) {
		mSectionPage = arg0;
	}


}
