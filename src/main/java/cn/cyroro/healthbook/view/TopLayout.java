/*
 * Reusable title bar that reads a layout type, a title and a favourite-button text from XML
 * attributes, inflates a fixed set of buttons and a title view, and makes visible the subset
 * chosen by the layout type. The back button finishes the hosting activity, and the home button
 * returns to MainActivity. Callers reach the child views through getters, and they may replace the
 * back and favourite click handlers.
 */
package cn.cyroro.healthbook.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.function.main.MainActivity;

/**
 * @description 顶部LAYOUT
 * 
 */
public class TopLayout extends RelativeLayout {
	Button btn_back;
	Button btn_add;
	Button btn_dayview;
	Button btn_addevent;
	Button btn_addcity;
	Button btn_title;
	Button btn_city;
	TextView tv_title;
	Button btn_myfav;
	Button btn_home;
	Activity activity;

	public TopLayout(final Context context, AttributeSet attrs) {
		super(context, attrs);

		TypedArray typedArray = context.obtainStyledAttributes(attrs,
				R.styleable.TopLayout);

		// 样式属性下标：4 布局类型，3 标题，2 myFav按钮文本
		Integer layout = typedArray.getInteger(4, 1);
		String title = typedArray.getString(3);
		String myFavoriateText = typedArray.getString(2);

		// The children exist only after layout_top is inflated into this view, so every
		// findViewById call below must follow this line.
		inflate(this.getContext(), R.layout.layout_top, this);

		// The three values are already copied out, so the TypedArray can be recycled before they
		// are used.
		typedArray.recycle();

		btn_back = (Button) findViewById(R.id.btn_back);
		btn_add = (Button) findViewById(R.id.btn_add);
		btn_dayview = (Button) findViewById(R.id.btn_dayview);
		btn_addevent = (Button) findViewById(R.id.btn_addevent);
		btn_addcity = (Button) findViewById(R.id.btn_addcity);
		btn_title = (Button) findViewById(R.id.btn_title);
		btn_city = (Button) findViewById(R.id.btn_city);
		tv_title = (TextView) findViewById(R.id.tv_title);
		btn_myfav = (Button) findViewById(R.id.btn_myfav);
		btn_home = (Button) findViewById(R.id.btn_home);

		// setUi touches the button fields, so it runs only after all lookups are done.
		setUi(layout, title, myFavoriateText);

		// The cast requires that this view is created with an Activity context; any other Context
		// type throws ClassCastException here.
		activity = (Activity) context;

		btn_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// This is the default back action; setBackClickListener replaces it.
				activity.finish();
			}
		});

		btn_home.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent(context, MainActivity.class);
				// CLEAR_TOP finishes the activities above an existing MainActivity in the task
				// instead of stacking a new copy on top.
				intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				context.startActivity(intent);
			}
		});
	}

	/**
	 * 
	 * 设置界面
	 * @param layout
	 * @param title
	 */
	private void setUi(Integer layout, String title, String myFavoriateText) {
		// Layout values with no case, for example 7, change no visibility, the same as 0. For
		// example, layout 2 shows the title button, the day-view button and the add-event button.
		switch (layout) {
		case 0:
			break;
		case 1:// add+title
			btn_add.setVisibility(View.VISIBLE);
			tv_title.setVisibility(View.VISIBLE);
			break;
		case 2:// title+dayview+addevent
			btn_title.setVisibility(View.VISIBLE);
			btn_dayview.setVisibility(View.VISIBLE);
			btn_addevent.setVisibility(View.VISIBLE);
			break;
		case 3:// addcity+city
			btn_addcity.setVisibility(View.VISIBLE);
			btn_city.setVisibility(View.VISIBLE);
			break;
		case 4:// myfavoriate+title
			btn_myfav.setVisibility(View.VISIBLE);
			tv_title.setVisibility(View.VISIBLE);
			break;
		case 5:// title
			tv_title.setVisibility(View.VISIBLE);
			break;
		case 6:// home+title
			btn_home.setVisibility(View.VISIBLE);
			tv_title.setVisibility(View.VISIBLE);
			break;
		}
		// When the title is null or empty, the text set in the inflated layout stays.
		if (!TextUtils.isEmpty(title)) {
			tv_title.setText(title);
		}
		if (!TextUtils.isEmpty(myFavoriateText)) {
			btn_myfav.setText(myFavoriateText);
		}
	}

	public Button getBtn_back() {
		return btn_back;
	}

	public Button getBtn_add() {
		return btn_add;
	}

	public Button getBtn_dayview() {
		return btn_dayview;
	}

	public Button getBtn_addevent() {
		return btn_addevent;
	}

	public Button getBtn_addcity() {
		return btn_addcity;
	}

	public Button getBtn_title() {
		return btn_title;
	}

	public Button getBtn_city() {
		return btn_city;
	}

	/**
	 * 设置TextView里的内容
	 * @param title
	 */
	public void setTvTitle(String title) {
		// Unlike the XML attribute path, this applies null or empty text as given.
		tv_title.setText(title);
	}

	public TextView getTv_title() {
		return tv_title;
	}

	/**
	 * 设置myFav按钮的文本
	 * @param myFavriate
	 */
	public void setBtnMyFav(String myFavriate) {
		btn_myfav.setText(myFavriate);
	}

	/**
	 * 获得myFav按钮
	 * @return
	 */
	public Button getBtn_myfav() {
		return btn_myfav;
	}

	/**
	 * 获得myFav按钮上面的文本
	 * @return
	 */
	public String getBtnMyFavText() {
		// Returns whatever label is showing, whether it came from the layout, the XML attribute or
		// setBtnMyFav.
		return btn_myfav.getText().toString();
	}

	/**
	 * 设置按钮是否可点击
	 * @param isEnable
	 */
	public void setBtnAddEnable(boolean isEnable) {
		btn_add.setEnabled(isEnable);
	}

	/**
	 * 设置myFav点击事件
	 * @param l
	 */
	public void setMyFavClickListener(OnClickListener l) {
		btn_myfav.setOnClickListener(l);
	}

	/**
	 * 设置back点击的事件
	 * @param l
	 */
	public void setBackClickListener(OnClickListener l) {
		// Setting a listener here drops the default activity.finish() behaviour.
		btn_back.setOnClickListener(l);
	}
}
