/*
 * Base row holder: it forwards a tap on the whole row to an RvListener and leaves drawing the item
 * to bindHolder.
 */
package cn.cyroro.healthbook.function.measureset;

import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A row of an RvAdapter: a tap on it goes to the adapter's RvListener.
 */
public abstract class RvHolder<T> extends RecyclerView.ViewHolder {

    public RvHolder(View itemView, int viewType, final RvListener listener) {
        super(itemView);
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at tap time; NO_POSITION, for a row being removed or not
                // yet laid out, is ignored.
                int position = getAdapterPosition();
                if (position != RecyclerView.NO_POSITION) {
                    listener.onItemClick(v.getId(), position);
                }
            }
        });
    }

    public abstract void bindHolder(T bean, int position);
}
