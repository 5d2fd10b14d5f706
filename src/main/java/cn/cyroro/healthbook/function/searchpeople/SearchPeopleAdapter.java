/*
 * Feeds a list view with one row per user taken from a fastjson array. getView inflates the row
 * layout only when no recycled view is given, caches the row's child views in a holder stored as
 * the view's tag, and fills the sign, name, gender and phone columns from the user object at that
 * position, striping rows by parity. The array is held by reference and swapped with setList, and
 * count and items are read from it on every call.
 */
package cn.cyroro.healthbook.function.searchpeople;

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

public class SearchPeopleAdapter extends BaseAdapter {
    /**
     * Must not be null, since getCount calls size() on it directly.
     */
    private JSONArray userJsonArray;
    private Context context;
    LayoutInflater inflater = null;
    /**
     * 模块adapter初始化
     */
    public SearchPeopleAdapter(JSONArray userJsonArray, Context context) {
        this.context = context;
        this.userJsonArray =userJsonArray ;

        this.inflater = LayoutInflater.from(context);
    }

    /**
     * Cached child lookups for one row, kept in the row's tag so findViewById runs only when a row
     * is first inflated.
     */
    private static class ViewHolder {
        MarqueeTextView sign;    // 签到
        MarqueeTextView name, gender, num;
        LinearLayout helplogin_ln;

    }

    @Override
    public int getCount() {
        return userJsonArray.size();
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // Every row fills the sign column from "isSignDesc", so a recycled row never keeps another
        // user's sign state.
        if (null == userJsonArray.getJSONObject(i).getString("signIn")) {
            if (view == null) {
                // Passing a null parent means the row root's XML layout parameters are not
                // applied.
                view = inflater.inflate(R.layout.adapter_helplogin, null);

                holder = new ViewHolder();
                holder.sign = (MarqueeTextView) view.findViewById(R.id.helplogin_sign);
                holder.name = (MarqueeTextView) view.findViewById(R.id.helplogin_name);
                holder.gender = (MarqueeTextView) view.findViewById(R.id.helplogin_gender);
                holder.num = (MarqueeTextView) view.findViewById(R.id.helplogin_num);
                holder.helplogin_ln = (LinearLayout) view.findViewById(R.id.helplogin_ln);

                view.setTag(holder);
            } else {

                holder = (ViewHolder) view.getTag();
            }

            holder.sign.setText(  userJsonArray.getJSONObject(i).getString("isSignDesc"));
            holder.name.setText(  userJsonArray.getJSONObject(i).getString("name"));
            holder.gender.setText(  userJsonArray.getJSONObject(i).getString("gender"));
            holder.num.setText(  userJsonArray.getJSONObject(i).getString("phoneNumber"));

            // Even positions get white and odd ones the second color, e.g. positions 0, 2 and 4
            // white and 1 and 3 the other; the color is set every time so a recycled row takes the
            // stripe of its new position.
            if (i % 2 ==0){
                holder.helplogin_ln.setBackgroundColor(Color.parseColor("#ffffff"));
            }else{
                holder.helplogin_ln.setBackgroundColor(Color.parseColor("#d4f2f7"));
            }
        } else {

            if (view == null) {
                view = inflater.inflate(R.layout.adapter_helplogin, null);

                holder = new ViewHolder();
                holder.sign = (MarqueeTextView) view.findViewById(R.id.helplogin_sign);
                holder.name = (MarqueeTextView) view.findViewById(R.id.helplogin_name);
                holder.gender = (MarqueeTextView) view.findViewById(R.id.helplogin_gender);
                holder.num = (MarqueeTextView) view.findViewById(R.id.helplogin_num);
                holder.helplogin_ln = (LinearLayout) view.findViewById(R.id.helplogin_ln);
                view.setTag(holder);
            } else {

                holder = (ViewHolder) view.getTag();
            }

            holder.sign.setText(  userJsonArray.getJSONObject(i).getString("isSignDesc"));
            holder.name.setText(  userJsonArray.getJSONObject(i).getString("name"));
            holder.gender.setText(  userJsonArray.getJSONObject(i).getString("gender"));
            holder.num.setText(  userJsonArray.getJSONObject(i).getString("phoneNumber"));

            if (i % 2 ==0){
                holder.helplogin_ln.setBackgroundColor(Color.parseColor("#ffffff"));
            }else{
                holder.helplogin_ln.setBackgroundColor(Color.parseColor("#d4f2f7"));
            }
        }

        return view;
    }
    /**
     * Only replaces the reference; the caller must call notifyDataSetChanged for the list to
     * redraw with the new data.
     */
    public  void setList(JSONArray userJsonArray){
        this.userJsonArray=userJsonArray;
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids do not stay tied to a user across setList.
        return i;
    }

    @Override
    public Object getItem(int i) {
        // Returns the raw array element as stored.
        return userJsonArray.get(i);
    }

}
