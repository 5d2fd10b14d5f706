/*
 * Feeds the community JSON array to a ListView, showing each entry's name in one row layout. Rows
 * are recycled: a new view is inflated only when none is passed in, and its name view is cached in
 * a ViewHolder tag. setList swaps the backing array, and the caller has to call
 * notifyDataSetChanged afterwards for the rows to update.
 */
package cn.cyroro.healthbook.function.community;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.view.MarqueeTextView;

import com.alibaba.fastjson.JSONArray;

public class CommunityAdapter extends BaseAdapter {
	private Context context;
	private JSONArray community ;
	LayoutInflater inflater = null;
	public CommunityAdapter(JSONArray community, Context context) {
		this.context = context;
		this.community = community;
		inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		return community.size();
	}

	@Override
	public Object getItem(int position) {
		return community.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The id is just the position, so it changes whenever the list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.adapter_communitylist, null);
			viewHolder = new ViewHolder();
			viewHolder.communityName = (MarqueeTextView) convertView.findViewById(R.id.adapter_commuintylist_name);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// The name is set on every call, recycled or not, so a reused row never keeps an older
		// name.
		viewHolder.communityName.setText(community.getJSONObject(position).getString("name"));
		return convertView;
	}

	public void setList(JSONArray community){
		this.community = community;
	}
	private static class ViewHolder{
		MarqueeTextView communityName;
	}
}
