/*
 * A ViewPager over pages of news categories supplied by a CustomRssViewPagerAdapter. initFirstStep
 * installs the adapter, keeps the list and handler, and registers a callback. Through that
 * callback the adapter asks the pager to step back one page and remove the container of the page
 * it left. Scrolling updates mCurPage and triggers notifyGridViewChange only on a change of page
 * index, and onPageSelected records its index in mSectionPage. Nothing here works before
 * initFirstStep, because mAdapter is null until then.
 */
package cn.cyroro.healthbook.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

import cn.cyroro.healthbook.adapter.CustomRssViewPagerAdapter;
import cn.cyroro.healthbook.data.mode.NewsCategoryMode;
import cn.cyroro.healthbook.view.cusInterface.IOnPageNotExistedListener;

import com.cyrerex.customlistener.TransactionHeadler;

import java.util.List;

public class CustomRssViewPager extends ViewPager implements
		ViewPager.OnPageChangeListener {
	Context context;
	CustomRssViewPagerAdapter mAdapter;
	List<NewsCategoryMode> mItemList;
	private int mCurPage = 0;
	private int mSectionPage = 0;
	TransactionHeadler mTimeLineTransHandler;

	public CustomRssViewPager(Context paramContext,
							  AttributeSet paramAttributeSet) {
		super(paramContext, paramAttributeSet);
		context = paramContext;
	}

	public void initFirstStep(List<NewsCategoryMode> mItemList,
                              CustomRssViewPagerAdapter adapter,
                              TransactionHeadler transHandler) {
		this.mItemList = mItemList;
		this.mAdapter = adapter;
		setAdapter(this.mAdapter);
		this.mTimeLineTransHandler = transHandler;
		mAdapter.setOnPageNotExistedListener(new IOnPageNotExistedListener() {

			@Override
			public void moveToLastPage() {
				// Captured before setCurrentItem moves away, so mAdapter.getView returns the page
				// that was on screen; the cast assumes that page is a CustomRssGridView.
				int mMovePage = getCurrentItem();

				// On the first page there is no earlier page to move to, so the call does nothing.
				if (getCurrentItem() - 1 >= 0) {
					setCurrentItem(getCurrentItem() - 1, true);
					removeView(((CustomRssGridView) mAdapter.getView(mMovePage)).getViewParent());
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
		// Repeated scroll callbacks for the same page index return here, so the adapter is told
		// about each page change once.
		if (mCurPage == arg0)
			return;

		mCurPage = arg0;
		mAdapter.notifyGridViewChange(mCurPage);
	}

	/**
	 * 获取页面总数
	 */
	public int getTotalPage() {
		return mAdapter.getCount();
	}

	/**
	 * 获取当前的页数
	 */
	protected int getCurrentPage() {
		return mCurPage;
	}

	public CustomRssViewPagerAdapter getmAdapter() {
		return mAdapter;
	}

	public void setmAdapter(CustomRssViewPagerAdapter mAdapter) {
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
