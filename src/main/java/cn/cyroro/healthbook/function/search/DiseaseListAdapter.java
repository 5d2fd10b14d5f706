/*
 * Adapts a list of IllInfo to a ListView, with one text row showing each illness name and the
 * position as the row id.
 */
package cn.cyroro.healthbook.function.search;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyroro.healthbook.data.mode.IllInfo;

import java.util.List;

/**
 * 某科室的病症列表，每行显示病症名称
 */
public class DiseaseListAdapter extends BaseAdapter {

    List<IllInfo> illList;
    LayoutInflater inflater;

    public DiseaseListAdapter(List<IllInfo> illList, Context context) {
        this.illList = illList;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        // The list is used as given, so its size at each call is the row count.
        return illList.size();
    }

    @Override
    public Object getItem(int position) {
        return illList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // The platform's simple_list_item_1 layout has a TextView as its root, which is why
            // the row itself is cast to TextView.
            convertView = inflater.inflate(android.R.layout.simple_list_item_1, parent, false);
        }
        ((TextView) convertView).setText(illList.get(position).mIllName);
        return convertView;
    }
}
