/*
 * Builds a horizontal row of clickable star images and shows a rating on it. The constructor reads
 * sizes, drawables, the total and filled star counts, and the click and half-star flags from XML
 * attributes. It then adds one ImageView per star, with the filled ones first. A star click
 * becomes a rating value, which setStar paints by swapping each child's drawable and which also
 * goes to the OnRatingChangeListener if one is set. The setters only store values; star views are
 * created in the constructor and are not rebuilt.
 */
package cn.cyroro.healthbook.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.cyroro.healthbook.R;

import java.math.BigDecimal;

public class MyRatingBar extends LinearLayout {

	// 构造：代码方式创建
	public MyRatingBar(Context context) {
		this(context, null);
	}

	// 构造：xml配置方式创建
	public MyRatingBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	// 点击次数，用于半星/整星切换
	private int clickCount = 1;
	// 空星标记
	private boolean isEmpty = true;
	private int starCount;
	/**
	 * Number of stars drawn filled when the view is built; these take the first starNum of the
	 * starCount children.
	 */
	private int starNum;
	private float starImageSize;
	private float starImageWidth;
	private float starImageHeight;
	private float starImageMarginRight;
	private Drawable starHalfDrawable;
	private Drawable starEmptyDrawable;
	private Drawable starFillDrawable;

	private OnRatingChangeListener onRatingChangeListener;
	/**
	 * When false, star clicks change neither the display nor the listener; setStar still works
	 * when called from code.
	 */
	private boolean mClickable;
	/**
	 * Half-star mode: clicks alternate between half and whole values, as the click listener shows.
	 */
	private boolean halfstart;

	// 构造：所有构造最终调用第三个
	public MyRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.setOrientation(LinearLayout.HORIZONTAL);
		// 获取属性资源明细
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.MyRatingBar);
		starHalfDrawable = a.getDrawable(R.styleable.MyRatingBar_starHalfDrawable);
		starEmptyDrawable = a.getDrawable(R.styleable.MyRatingBar_starEmptyDrawable);
		starFillDrawable = a.getDrawable(R.styleable.MyRatingBar_starFillDrawable);
		starImageSize = a.getDimension(R.styleable.MyRatingBar_starImageSize, 120);
		starImageWidth = a.getDimension(R.styleable.MyRatingBar_starImageWidth, 60);
		starImageHeight = a.getDimension(R.styleable.MyRatingBar_starImageHeight, 120);
		starImageMarginRight = a.getDimension(R.styleable.MyRatingBar_starImageMarginRight, 15);
		starCount = a.getInteger(R.styleable.MyRatingBar_starCount, 5);
		starNum = a.getInteger(R.styleable.MyRatingBar_starNum, 0);
		mClickable = a.getBoolean(R.styleable.MyRatingBar_mClickable, true);
		halfstart = a.getBoolean(R.styleable.MyRatingBar_halfstart, false);
		a.recycle();
		// One listener is shared by every star, and the star's position comes from indexOfChild,
		// so the rating is that index plus 1 or plus 0.5.
		OnClickListener starClickListener = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mClickable) {
					if (halfstart) {
						// clickCount starts at 1 and is shared by all stars, so in half-star mode
						// the first click anywhere gives a half value and the next click a whole
						// one. Example: tapping the third star (index 2) twice gives 2.5, then
						// 3.0.
						if (clickCount%2 == 0) {
							setStar(MyRatingBar.this.indexOfChild(v) + 1);
						}else {
							setStar(MyRatingBar.this.indexOfChild(v) + 0.5f);
						}
						if (onRatingChangeListener != null) {
							if (clickCount%2 == 0) {
								onRatingChangeListener.onRatingChange(MyRatingBar.this.indexOfChild(v) + 1f);
							}else {
								onRatingChangeListener.onRatingChange(MyRatingBar.this.indexOfChild(v) + 0.5f);
							}
						}
						clickCount++;
					}else {
						setStar(MyRatingBar.this.indexOfChild(v) + 1);
						if (onRatingChangeListener != null) {
							onRatingChangeListener.onRatingChange(MyRatingBar.this.indexOfChild(v) + 1f);
						}
					}


				}
			}
		};
		// 根据属性初始化界面
		// 1、初始化活动的ImageView
		for (int i = 0; i < starNum; i++) {
			// isEmpty is true and never reassigned, so !isEmpty selects the filled drawable.
			ImageView filledView = getStarImageView(context, !isEmpty);
			filledView.setOnClickListener(starClickListener);
			this.addView(filledView);
		}
		// 2、初始化空的ImageView
		int num = starCount - starNum;
		for (int i = 0; i < num; i++) {
			ImageView imageView = getStarImageView(context, isEmpty);
			if (num == i + 1) {
				// 最后一个＂星“取消Margin 
				LayoutParams layoutParams = (LayoutParams) imageView.getLayoutParams();
				layoutParams.setMargins(0,0,0, 0);
			} 
			imageView.setOnClickListener(starClickListener);
			this.addView(imageView);
		}
	}

	/**
	 * 半颗星图片
	 */
	public void setStarHalfDrawable(Drawable starHalfDrawable) {
		this.starHalfDrawable = starHalfDrawable;
	}

	/**
	 * 回调
	 */
	public interface OnRatingChangeListener {
		/**
		 *
		 * @param ratingCount
		 *            回调数据
		 */
		public void onRatingChange(float ratingCount);
	}

	public void setOnRatingChangeListener(OnRatingChangeListener onRatingChangeListener) {
		this.onRatingChangeListener = onRatingChangeListener;
	}

	public void setmClickable(boolean mClickable) {
		this.mClickable = mClickable;
	}

	public void halfStar(boolean b){
		this.halfstart = b;
	}

	/**
	 * 图片
	 */
	public void setStarFillDrawable(Drawable drawable) {
		this.starFillDrawable = drawable;
	}

	/**
	 * 图片
	 */
	public void setStarEmptyDrawable(Drawable drawable) {
		this.starEmptyDrawable = drawable;
	}

	/**
	 * Float
	 */
	public void setStarImageSize(float starImageSize) {
		this.starImageSize = starImageSize;
	}

	/**
	 * Float
	 */
	public void setStarImageWidth(float starImageWidth) {
		this.starImageWidth = starImageWidth;
	}

	/**
	 * Float
	 */
	public void setStarImageHeight(float starImageHeight) {
		this.starImageHeight = starImageHeight;
	}

	/**
	 * 数量
	 */
	public void setStarCount(int starCount) {
		this.starCount = starCount;
	}

	/**
	 * 边距
	 */
	public void starImageMarginRight(float starImageMarginRight) {
		this.starImageMarginRight = starImageMarginRight;
	}

	// 辅助方法
	private ImageView getStarImageView(Context context, boolean isEmpty) {
		ImageView imageView = new ImageView(context);
		// Width and height are rounded from pixel dimensions, and every view made here gets the
		// same right margin.
		LayoutParams lp = new LayoutParams(Math.round(starImageWidth), Math.round(starImageHeight));
		lp.setMargins(0, 0, Math.round(starImageMarginRight), 0);
		imageView.setLayoutParams(lp);
		if (isEmpty) {
			imageView.setImageDrawable(starEmptyDrawable);
		} else {
			imageView.setImageDrawable(starFillDrawable);
		}
		return imageView;
	}

	// 辅助方法：将具体的档次显示在RatingBar上 rating表示档次
	public void setStar(float rating) {
		// The cast truncates toward zero. The fraction is computed with BigDecimal from the
		// decimal string, so 2.5 yields exactly 0.5. Example with starCount 5 and rating 2.5:
		// children 0 and 1 are filled, child 2 is half, and children 3 and 4 are empty.
		int rate = (int) rating;
		BigDecimal b1 = new BigDecimal(Float.toString(rating));
		BigDecimal b2 = new BigDecimal(Float.toString(rating)).subtract(new BigDecimal(Integer.toString(rate)));
		float half = b2.floatValue();
		// A rating at or above starCount fills every star with no half star; for example, 7 on a
		// 5-star bar fills all five, and the empty loop below runs zero times.
		if (rate >= starCount) {
			rate = starCount;
			half = 0;
		}
		// A negative rating shows all stars empty: -0.5 truncates to 0, and its negative fraction
		// fails the half > 0 test.
		if (rate < 0) {
			rate = 0;
		}
		for (int i = 0; i < rate; i++) {
			// Relies on the bar having at least starCount children, all of them ImageViews, as the
			// constructor creates.
			ImageView im = (ImageView) getChildAt(i);
			im.setImageDrawable(starFillDrawable);
		}
		if (half > 0) {// 当选中 半颗星
			((ImageView) getChildAt(rate)).setImageDrawable(starHalfDrawable);
			for (int i = starCount - 1; i >= rate + 1; i--) {
				ImageView im = (ImageView) getChildAt(i);
				im.setImageDrawable(starEmptyDrawable);
			}
		} else {// 不选中半颗星
			for (int i = starCount - 1; i >= rate; i--) {
				ImageView im = (ImageView) getChildAt(i);
				im.setImageDrawable(starEmptyDrawable);
			}
		}
	}
}
