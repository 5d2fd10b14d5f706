/*
 * A LinearLayout that takes a touch gesture away from its children once the finger has moved at
 * least 200 pixels to the right of where it went down, and more horizontally than vertically;
 * other gestures reach the children as usual.
 */
package cn.cyroro.healthbook.view;

import android.content.Context;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.LinearLayout;

public class MyLinearLayout extends LinearLayout {

	/**
	 * Touch-down position, kept across calls so later MOVE, UP and CANCEL events are measured
	 * against it.
	 */
	float startX = 0;
	float startY = 0;
	
	public MyLinearLayout(Context context) {
		this(context, null);
	}

	public MyLinearLayout(Context context, @Nullable AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public MyLinearLayout(Context context, @Nullable AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}
	
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		float fingerDX = 0;
		float fingerDY = 0;
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			startX = event.getX();
			startY = event.getY();
			break;
		case MotionEvent.ACTION_UP:
			fingerDX = startX - event.getX();
			fingerDY = startY - event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			fingerDX = startX - event.getX();
			fingerDY = startY - event.getY();
			break;
		case MotionEvent.ACTION_CANCEL:
			fingerDX = startX - event.getX();
			fingerDY = startY - event.getY();
			break;
		default:
			break;
		}
		// A positive dx means the finger moved left. Example: down at x=100, move to x=350 with y
		// barely changed gives dx=-250, so true is returned and the rest of the gesture goes to
		// this layout's onTouchEvent. On ACTION_DOWN both deltas are 0, which never reaches -200.
		if (Math.abs(fingerDX) < Math.abs(fingerDY)) {
			
		}else {
			if (fingerDX <= -200) {
	        	return true;
			}
		}
		return super.onInterceptTouchEvent(event);
	}

}
