package cn.cyroro.healthbook.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * 图片轮播: shows the given images one after another, each for a few seconds once startImageCycle
 * is called, and reports a tap on the image shown. The images are handed to the listener's
 * displayImage as they are given (the measuring screens give drawable resource ids).
 */
public class ImageCycleView extends FrameLayout {
    private static final long CYCLE_DELAY = 3000;

    private final ImageView imageView;
    private ArrayList<Integer> imageResources = new ArrayList<>();
    private ImageCycleViewListener listener;
    private int position;

    private final Runnable next = new Runnable() {
        @Override
        public void run() {
            if (imageResources.size() > 0) {
                show((position + 1) % imageResources.size());
                postDelayed(this, CYCLE_DELAY);
            }
        }
    };

    public ImageCycleView(Context context) {
        this(context, null);
    }

    public ImageCycleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        imageView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null && imageResources.size() > 0) {
                    listener.onImageClick(position, v);
                }
            }
        });
    }

    /**
     * imageUrls are the images' addresses or texts; the screens give none, so only
     * imageResources are shown. Shows the first image.
     */
    public void setImageResources(ArrayList<String> imageUrls, ArrayList<Integer> imageResources,
                                  ImageCycleViewListener listener) {
        this.imageResources = imageResources;
        this.listener = listener;
        show(0);
    }

    public void startImageCycle() {
        removeCallbacks(next);
        postDelayed(next, CYCLE_DELAY);
    }

    private void show(int position) {
        this.position = position;
        if (listener != null && imageResources.size() > 0) {
            listener.displayImage(imageResources.get(position), imageView);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(next);
        super.onDetachedFromWindow();
    }

    public interface ImageCycleViewListener {
        void displayImage(int imageResource, ImageView imageView);

        void onImageClick(int position, View imageView);
    }
}
