/*
 * A title bar that inflates view_title_bar into itself and offers setters for its left, right and
 * center areas and a switcher icon. Both constructors run initView, so the child views are looked
 * up once and reused by every setter. Each content setter makes its target view visible before
 * setting its text or image. reset hides those text and icon views again, so a screen can reset
 * the bar and then show only what it needs.
 */
package cn.cyroro.healthbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyroro.healthbook.R;

public class TitleBarView extends RelativeLayout{
	private ImageView ivLeft;
	private ImageView ivRight;
	private TextView tvLeft;
	private TextView tvRight;
	private TextView tvCenter;
	private FrameLayout flLeft;
	private FrameLayout flRight;
	private ImageView ivSwitcher;
	private Context mContext;
	public TitleBarView(Context context) {
		super(context);
		mContext = context;
		initView();
	}
	public TitleBarView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}
	
	private void initView()
	{
		// Passing this as root attaches the inflated views directly under this RelativeLayout, so
		// the findViewById calls below search them. Each id is expected to exist in
		// view_title_bar, or the matching field stays null.
		LayoutInflater.from(mContext).inflate(R.layout.view_title_bar, this);
		flLeft  = (FrameLayout)findViewById(R.id.title_left_fl);
		tvLeft  = (TextView)findViewById(R.id.title_left_tv);
		ivLeft  = (ImageView)findViewById(R.id.title_left_iv);
		flRight = (FrameLayout)findViewById(R.id.title_right_fl);
		tvRight = (TextView)findViewById(R.id.title_right_tv);
		ivRight = (ImageView)findViewById(R.id.title_right_iv);
		tvCenter= (TextView)findViewById(R.id.title_txt);
		ivSwitcher = (ImageView)findViewById(R.id.iv_switcher);
	}
	/**
	 * 设置标题栏显示隐藏
	 * 值=View.GONE  View.INVISIBLE  VISIBLE
	 */
	public void setLayoutVisibility(int left,int right,int title,int switcher){
		// Acts only on the side frames, the title and the switcher; tvLeft, ivLeft, tvRight and
		// ivRight keep their own visibility.
		flLeft.setVisibility(left);
		flRight.setVisibility(right);
		tvCenter.setVisibility(title);
		ivSwitcher.setVisibility(switcher);
	}
	/**
	 * 设置左边显示的文字  资源id
	 */
	public void setTitleLeftText(int id){
		// The int overload goes through setText(int), which treats the value as a string resource
		// id, so a number meant for display must be passed as a String.
		tvLeft.setVisibility(View.VISIBLE);
		tvLeft.setText(id);
	}
	/**
	 * 设置左边显示文字
	 */
	public void setTitleLeftText(String text){
		tvLeft.setVisibility(View.VISIBLE);
		tvLeft.setText(text);
	}
	/**
	 * 设置左边显示的图片
	 */
	public void setTitleLeftIco(int id){
		ivLeft.setVisibility(View.VISIBLE);
		ivLeft.setImageResource(id);
	}
	/**
	 * 设置右边显示的文字  资源id
	 */
	public void setTitleRightText(int id){
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText(id);
	}
	/**
	 * 设置右边显示文字
	 */
	public void setTitleRightText(String text){
		tvRight.setVisibility(View.VISIBLE);
		tvRight.setText(text);
	}
	/**
	 * 设置右边显示的图片
	 */
	public void setTitleRightIco(int id){
		ivRight.setVisibility(View.VISIBLE);
		ivRight.setImageResource(id);
	}
	/**
	 * 设置标题栏文字
	 */
	public void setTitleText(String text){
		tvCenter.setVisibility(View.VISIBLE);
		tvCenter.setText(text);
	}
	/**
	 * 设置标题栏文字  资源id
	 */
	public void setTitleText(int id){
		tvCenter.setVisibility(View.VISIBLE);
		tvCenter.setText(id);
	}
	/**
	 * 设置切换图片
	 */
	public void setSwitcherImg(int id){
		ivSwitcher.setVisibility(View.VISIBLE);
		ivSwitcher.setImageResource(id);
	}
	
	/**
	 * 左边布局的点击监听器
	 */
	public void setTitleLeftOnclickListener(OnClickListener listener){
		// The listener is set on the whole left frame, so a tap anywhere inside it triggers the
		// callback.
		flLeft.setOnClickListener(listener);
	}
	/**
	 * 右边布局的点击监听器
	 */
	public void setTitleRightOnclickListener(OnClickListener listener){
		flRight.setOnClickListener(listener);
	}
	/**
	 * 切换图片监听器
	 */
	public void setSwitcherListener(OnClickListener listener){
		ivSwitcher.setOnClickListener(listener);
	}
	
	/**
	 * 将控件状态重置初始化
	 */
	public void reset(){
		// Leaves the visibility of flLeft and flRight, and all listeners, as they are; only the
		// text and icon views are hidden.
		tvCenter.setVisibility(View.GONE);
		tvLeft.setVisibility(View.GONE);
		tvRight.setVisibility(View.GONE);
		ivLeft.setVisibility(View.GONE);
		ivRight.setVisibility(View.GONE);
		ivSwitcher.setVisibility(View.GONE);
	}
}
