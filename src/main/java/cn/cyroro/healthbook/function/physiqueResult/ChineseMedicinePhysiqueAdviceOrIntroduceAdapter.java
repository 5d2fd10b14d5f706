/*
 * Shows label and text pairs from a string Hashtable as list rows, each with a key as title and
 * its value as body. The constructor copies the table once into two parallel lists, and getView
 * reads row i from both lists at the same index.
 */
package cn.cyroro.healthbook.function.physiqueResult;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.cyroro.healthbook.R;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.List;

public class ChineseMedicinePhysiqueAdviceOrIntroduceAdapter extends BaseAdapter {
    Hashtable<String,String> results;
    List<String> keys = new ArrayList<>();
    List<String> values = new ArrayList<>();

    Context mContext;
    LayoutInflater inflater;

    public ChineseMedicinePhysiqueAdviceOrIntroduceAdapter(Hashtable<String, String> results, Context context) {
        this.results = results;
        getHashTableKeyAndValue(results);
        mContext = context;
        inflater = LayoutInflater.from(mContext);
    }

    /**
     * Each key and its value are appended in the same enumeration step, so index i of values
     * always belongs to index i of keys; row order is the Hashtable's hash order, not the order
     * the entries were put.
     */
    private void getHashTableKeyAndValue(Hashtable<String,String> results){
        Enumeration<String> enumeration  = results.keys();
        for (;enumeration.hasMoreElements();){
            String key = enumeration.nextElement();
            keys.add(key);
            String value = results.get(key);
            values.add(value);
        }
    }

    @Override
    public int getCount() {
        // This equals the size of the copied lists only while the table is left unchanged after
        // construction.
        return results.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        view = inflater.inflate(R.layout.listitem_physique_introduce,null);
        TextView tv_physique_title = (TextView) view.findViewById(R.id.tv_physique_title);
        TextView tv_physique_introduce_context = (TextView) view.findViewById(R.id.tv_physique_introduce_context);
        tv_physique_title.setText(keys.get(i));
        tv_physique_introduce_context.setText(values.get(i));
        return view;
    }
}
