/*
 * Keeps a TextView's marquee scrolling by making the view always report itself as focused,
 * whatever view actually holds focus.
 */
package cn.cyroro.healthbook.view;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.TextView;

public class MarqueeTextView extends TextView
{

    public MarqueeTextView(Context context)
    {
        super(context);
    }
    
    public MarqueeTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
    }
    
    public MarqueeTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
    }

    // Focus changes are ignored so the marquee keeps running
    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect)
    {
    }
    
    /**
     * TextView runs its ellipsize marquee only while the view is focused or selected, so a
     * constant true keeps it scrolling.
     */
    @Override
    public boolean isFocused()
    {
        return true;
    }
}
