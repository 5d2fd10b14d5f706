/*
 * Feeds a ListView with one text row per question type and highlights the row whose position
 * matches the selection.
 */
package cn.cyroro.healthbook.function.healthlog;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.mode.QuestionType;

import java.util.List;

public class HealthSignListAdapter extends BaseAdapter {

    Context context;
    List<QuestionType> types;
    /**
     * -1 matches no position, because positions start at 0, so no row is highlighted until
     * setSelection is called.
     */
    int selection = -1;

    public HealthSignListAdapter(Context context,List<QuestionType> types) {
        this.context = context;
        this.types = types;
    }

    @Override
    public int getCount() {
        // The list is stored as given, so it must not be null, and outside changes to it show up
        // on the next redraw.
        return types.size();
    }

    @Override
    public QuestionType getItem(int position) {
        return types.get(position);
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored. Unselected rows
        // therefore start from the layout's own background, and only the selected row needs to be
        // painted.
        convertView = inflater.inflate(R.layout.listitem_health_left, null);
        TextView tvName = (TextView) convertView.findViewById(R.id.tv_question_type);
        tvName.setText(getItem(position).getQuestionType());
        if (position == selection) {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.roster_selected));
        }
        return convertView;
    }

    public int getSelection() {
        return selection;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        // The notify call makes the list redraw, so the old row loses its highlight and the new
        // one gains it.
        this.notifyDataSetChanged();
    }

}
