/*
 * Feeds an expandable list whose groups are cities and whose children are each city's hospitals.
 * The city list is given up front, while hospitals arrive later, one city at a time, through
 * setChilds; until then a city reports no children. Both group and child ids are plain positions,
 * so they hold only until the lists change.
 */
package cn.cyroro.healthbook.function.search;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.mode.CityInfo;
import cn.cyroro.healthbook.data.mode.HospitalInfo;

import java.util.List;

/**
 * 城市（组）与其医院（子项）；医院在点开城市后由 setChilds 填入
 */
public class CityExpandableAdapter extends BaseExpandableListAdapter {

    Context context;
    List<CityInfo> cityList;
    ExpandableListView listView;
    /** Hospitals by group position; a city not loaded yet has none. */
    SparseArray<List<HospitalInfo>> childs;

    public CityExpandableAdapter(Context context, List<CityInfo> cityList, ExpandableListView listView,
                                 SparseArray<List<HospitalInfo>> childs) {
        this.context = context;
        this.cityList = cityList;
        this.listView = listView;
        // A null map is replaced by an empty one, so the lookups below never need a null check on
        // the map itself.
        this.childs = childs == null ? new SparseArray<List<HospitalInfo>>() : childs;
    }

    public void setChilds(int groupPosition, List<HospitalInfo> hospitalList) {
        // Replaces any list already stored for this group; the expandable list shows it once the
        // adapter's data change is announced.
        childs.put(groupPosition, hospitalList);
    }

    @Override
    public int getGroupCount() {
        return cityList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        List<HospitalInfo> hospitals = childs.get(groupPosition);
        // A city whose hospitals are not loaded counts as having none, so a freshly shown city
        // expands empty.
        return hospitals == null ? 0 : hospitals.size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return cityList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        // Valid only for groups with a loaded list and a childPosition below its size.
        return childs.get(groupPosition).get(childPosition);
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new group row is inflated on every call; its triangle uses the pressed icon while the
        // group is expanded and the normal one otherwise.
        View view = LayoutInflater.from(context).inflate(R.layout.expandable_listitem_group, parent, false);
        ((ImageView) view.findViewById(R.id.iv_expand_triangle)).setBackgroundResource(isExpanded
                ? R.mipmap.iv_expand_list_group_icon_pressed : R.mipmap.iv_expand_list_group_icon_on);
        ((TextView) view.findViewById(R.id.textView01)).setText(cityList.get(groupPosition).mCityName);
        return view;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        // Child rows reuse convertView when the list offers one and only replace the hospital
        // name.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.expandable_list_child, parent, false);
        }
        HospitalInfo hospital = (HospitalInfo) getChild(groupPosition, childPosition);
        ((TextView) convertView.findViewById(R.id.medicineitem)).setText(hospital.mHospitalName);
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        // Children are selectable, so taps on a hospital reach the list's child click listener.
        return true;
    }
}
