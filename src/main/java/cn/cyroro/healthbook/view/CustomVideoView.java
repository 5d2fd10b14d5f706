/*
 * A VideoView that takes the size its parent offers instead of the video's own size.
 * getDefaultSize(0, spec) returns the spec size for EXACTLY and AT_MOST and 0 for UNSPECIFIED, so
 * the picture fills the given bounds without keeping its aspect ratio.
 */
package cn.cyroro.healthbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class CustomVideoView extends VideoView {
	
	
	private Context context;
	
	public CustomVideoView(Context context) {
		this(context, null);
	}
	

	public CustomVideoView(Context context, AttributeSet attrs) {
		this(context, attrs, -1);
	}
	

	public CustomVideoView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		init();
	}
	
	@Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		setMeasuredDimension(getDefaultSize(0, widthMeasureSpec), getDefaultSize(0, heightMeasureSpec));
	}
	
	private void init() {
		
	}

}
