/*
 * Adapter for a two-level list whose data is read from a named file through Levels. Each group
 * map's "group" value is the header text, and each child map's "child" value is the row text.
 * Group views are inflated fresh on every call, while child views reuse convertView. The positions
 * themselves serve as ids.
 */
package cn.cyroro.healthbook.function.search;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.utils.Levels;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 二级列表适配器
 */
public class SearchExpandableAdapter extends BaseExpandableListAdapter {

    List<Map<String, String>> groups;
    List<ArrayList<HashMap<String, String>>> childs;
    private Context context;

    /**
     * files names the data source, for example "diseasetype.xml" or "areas.xml".
     */
    public SearchExpandableAdapter(Context context, String files) {
        this.context = context;
        Levels level=new Levels(context,files);
        groups=level.getGroups();
        childs=level.getChilds();
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Returns the child's map, or the Integer 0 when no child data was loaded.
        if (childs.size() != 0 && childs != null) {
            return childs.get(groupPosition).get(childPosition);
        } else {
            return 0;
        }

    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Ids are plain positions. Because hasStableIds returns false, the list does not rely on
        // them staying the same across data changes.
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition,
                             boolean isLastChild, View convertView, ViewGroup parent) {

        Object obj = getChild(groupPosition, childPosition);

        Map<String, String> child = (Map<String, String>) obj;
        String constraint = (String) child.get("child");

        // Row views are recycled, so the layout is inflated only when no old row is offered.
        if (convertView == null) {

            LayoutInflater inflate = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflate.inflate(R.layout.expandable_list_child, null);

        }
        TextView text = (TextView) convertView.findViewById(R.id.medicineitem);
        text.setText(constraint);
        return convertView;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Reports zero children when no child data exists at all. Otherwise it returns the size of
        // that group's child list.
        if (childs.size() != 0 && childs != null) {
            Log.i("childs.size", "" + childs.size());
            return childs.get(groupPosition).size();
        } else {
            return 0;
        }
    }

    @Override
    public Object getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded,
                             View convertView, ViewGroup parent) {

        String string = groups.get(groupPosition).get("group");
        // A new group view is inflated on every call, and convertView is ignored.
        RelativeLayout layout = (RelativeLayout) ((LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.expandable_listitem_group, null);
        ImageView triangle = (ImageView) layout.findViewById(R.id.iv_expand_triangle);
        // A collapsed group shows the "on" triangle icon, and an expanded group shows the
        // "pressed" one.
        if (!isExpanded) {
            triangle.setBackgroundResource(R.mipmap.iv_expand_list_group_icon_on);
        } else {
            triangle.setBackgroundResource(R.mipmap.iv_expand_list_group_icon_pressed);
        }

        TextView text = (TextView) layout.findViewById(R.id.textView01);
        text.setText(string);
        return layout;

    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Every child can be tapped, which lets the fragment's child click listeners receive the
        // taps.
        return true;
    }


}
