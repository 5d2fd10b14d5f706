/*
 * One page of a ViewPager as a GridView that shows news categories from a shared NewsCategoryMode
 * list, starting at mStartPos, and reports taps through a TransactionHeadler. initGridView has to
 * come first: setAdapter passes mDataList and mStartPos on to
 * CustomRssGridViewAdapter.initAdapter, which otherwise receives a null list and start 0. A click
 * sends a Message with the full list size, the absolute index and the tapped item.
 */
package cn.cyroro.healthbook.view;

import android.content.Context;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListAdapter;

import cn.cyroro.healthbook.adapter.CustomRssGridViewAdapter;
import cn.cyroro.healthbook.data.mode.NewsCategoryMode;

import com.cyrerex.customlistener.TransactionHeadler;

import java.util.List;

/**
 * 二、CustomRssGridView
 *  1.继承自GridView：
 *      作为ViewPager的一页，展示新闻分类中从起始位置开始的条目；
 *
 */
public class CustomRssGridView extends GridView {
	Context mContext;
	TransactionHeadler mTimeLineTransHandler;
	private  List<NewsCategoryMode> mDataList;// 每个view绑定的数据
	private View mParent = null;// 当前viewpage的元素

	private int mStartPos;// 每个view在总数据中的起始位置（用于grideview中适配器动态数据的获取）
	private CustomRssGridViewAdapter gridViewAdapter ;


	public CustomRssGridView(Context context, AttributeSet attrs) {

		super(context, attrs);
		mContext = context;
	}

	/**
	 * 页面数据初始化
	 */
	public void initGridView(List<NewsCategoryMode> mDataList, int startPos, View parent, TransactionHeadler headler) {
		this.mStartPos = startPos;
		this.mDataList = mDataList;//data
		this.mParent = parent;//viewpage item （每个页面包含在自定义的GridView）
		this.mTimeLineTransHandler = headler; //与activity处理交互

		setOnItemClickListener(new OnItemClickListener() {
			//GridView的item点击事件监听
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

				Message msg = new Message();//新建一个message
				msg.what = 1;//message.what标志
				msg.arg1 = mDataList.size();//用于activity中数据的统计处理
				// The absolute index is start plus cell position, e.g. start 12 and cell 2 give
				// arg2 = 14 and obj = mDataList.get(14); if that reaches the list size, get throws
				// before any message is sent.
				msg.arg2 = mStartPos+position;//被点击项在总数据中的位置。
				msg.obj = mDataList.get(mStartPos+position);
				mTimeLineTransHandler.sendMessage(msg);


			}
		});

	}

	/**
	 * 添加adapter
	 */
	public void setAdapter(ListAdapter adapter) {
		super.setAdapter(adapter);
		// Only a CustomRssGridViewAdapter (or subclass) passes this cast; other adapters throw
		// ClassCastException.
		gridViewAdapter = (CustomRssGridViewAdapter) adapter;
		gridViewAdapter.initAdapter(mDataList, mStartPos);


	}

	public CustomRssGridViewAdapter getCustomGridViewAdapter() {
		return gridViewAdapter;
	}

	/**
	 * 获取父亲容器
	 */
	public View getViewParent() {
		return this.mParent;
	}

}
