/*
 * Shows a list of RightBean in a RecyclerView through RvAdapter, with title rows and item rows.
 * getItemViewType gives type 0 to titles and 1 to items. getLayoutId picks a layout for each type,
 * and ClassifyHolder looks up only the views that layout contains. bindHolder then fills those
 * views and puts a blue border on selected items.
 */
package cn.cyroro.healthbook.function.measureset;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import cn.cyroro.healthbook.R;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

public class ClassifyDetailAdapter extends RvAdapter<RightBean> {

    public ClassifyDetailAdapter(Context context, List<RightBean> list, RvListener listener) {
        super(context, list, listener);
    }

    @Override
    public int getItemViewType(int position) {
        // For a list of title, item, item, the types are 0, 1, 1.
        boolean isTitle = list.get(position).isTitle();
        return isTitle ? 0 : 1;
    }

    @Override
    protected int getLayoutId(int viewType) {
        switch (viewType) {
            case 0:
                return R.layout.item_title;
            case 1:
                return R.layout.item_classify_detail;
        }
        // Any other type falls back to the item layout, although getItemViewType only ever returns
        // 0 or 1.
        return R.layout.item_classify_detail;

    }

    @Override
    protected RvHolder getHolder(View v, int viewType) {
        return new ClassifyHolder(v, viewType, listener);
    }


    public class ClassifyHolder extends RvHolder<RightBean> {
        /**
         * Only the fields that match the holder's view type are looked up. The others stay null.
         */
        TextView tvTitle;
        TextView tvCity;
        CircleImageView avatar;


        public ClassifyHolder(View v, int viewType, RvListener listener) {
            super(v, viewType, listener);
            if (viewType == 0) {
                tvTitle = (TextView) v.findViewById(R.id.tv_title);
            } else if (viewType == 1) {
                tvCity = (TextView) v.findViewById(R.id.tvCity);
                avatar = (CircleImageView) v.findViewById(R.id.ivAvatar);
            }
        }



        @Override
        public void bindHolder(RightBean bean, int position) {
            // The type is worked out again from position, so it must match the type the holder was
            // built with. Otherwise a null field would be used.
            int viewType = ClassifyDetailAdapter.this.getItemViewType(position);
            switch (viewType) {
                case 0:
                    tvTitle.setText(bean.getName());
                    break;
                case 1:
                    if (bean.isSelect()) {
                        avatar.setImageResource(bean.getImgResource());
                        // A selected item gets a border of width 5 in blue. The else branch sets
                        // the width back to 0, so a reused holder loses any border left from an
                        // earlier selected item.
                        avatar.setBorderWidth(5);
                        avatar.setBorderColor(ContextCompat.getColor(mContext, R.color.blue));
                    } else {
                        avatar.setBorderWidth(0);
                        avatar.setImageResource(bean.getImgResource());
                    }
                    tvCity.setText(bean.getName());
                    break;
            }
        }
    }
}
