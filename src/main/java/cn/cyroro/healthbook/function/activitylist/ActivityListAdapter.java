/*
 * Supplies ListView rows for a JSON array of activities. Each row shows the name, the start-to-end
 * time and the address in marquee text views, with alternating background colors. Rows are
 * recycled through a ViewHolder kept in the view's tag. setList only swaps the array, so the
 * caller must call notifyDataSetChanged afterward for the list to redraw.
 */
package cn.cyroro.healthbook.function.activitylist;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.view.MarqueeTextView;

import com.alibaba.fastjson.JSONArray;

public class ActivityListAdapter extends BaseAdapter {
    LayoutInflater inflater=null;
    private Context context;
    private JSONArray activityJsonarray;
    public ActivityListAdapter(JSONArray activity_list, Context con) {
        super();
        context = con;
        this.activityJsonarray = activity_list;
        inflater=LayoutInflater.from(this.context);
    }

    @Override
    public int getCount() {
        return activityJsonarray.size();
    }

    @Override
    public Object getItem(int position) {
        return activityJsonarray.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id; no id field from the JSON is used.
        return position;
    }
    private static class ViewHolder {
        MarqueeTextView activityname;
        MarqueeTextView activitytime;
        MarqueeTextView activityaddress;
        LinearLayout activityadapter_ln;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView=inflater.inflate(R.layout.adapter_activitylist, null);
            holder=new ViewHolder();
            holder.activityname = (MarqueeTextView) convertView.findViewById(R.id.activityadapter_activityname);
            holder.activitytime = (MarqueeTextView) convertView.findViewById(R.id.activityadapter_activitytime);
            holder.activityaddress = (MarqueeTextView) convertView.findViewById(R.id.activityadapter_activityaddress);
            holder.activityadapter_ln = (LinearLayout) convertView.findViewById(R.id.activityadapter_ln);
            // The holder is kept in the tag so recycled views skip the four findViewById lookups.
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
           holder.activityname.setText(activityJsonarray.getJSONObject(position).getString("name"));
           // Reads as the start, the character 至 meaning "to", then the end.
           holder.activitytime.setText(activityJsonarray.getJSONObject(position).getString("start")+"至"+activityJsonarray.getJSONObject(position).getString("end"));
           holder.activityaddress.setText(activityJsonarray.getJSONObject(position).getString("address"));
        // Even positions are white and odd positions light blue. Both branches set a color because
        // a recycled view still carries its previous row's background.
        if(position%2==0){
            holder.activityadapter_ln.setBackgroundColor(Color.parseColor("#ffffff"));
        }else{
            holder.activityadapter_ln.setBackgroundColor(Color.parseColor("#d4f2f7"));
        }
        return convertView;
    }

    public void setList(JSONArray activity_list) {
        this.activityJsonarray = activity_list;
    }

}
