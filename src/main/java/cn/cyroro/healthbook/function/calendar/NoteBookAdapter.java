/*
 * Feeds a list of NoteBook entries to a list view. Each row shows the entry's event text, its date
 * as "yyyy-MM-dd HH:mm", and a bell image when it has a reminder. The list is padded to at least
 * ten rows; rows past the data are blank, have the bell hidden and are disabled.
 */
package cn.cyroro.healthbook.function.calendar;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.data.mode.NoteBook;

import java.text.SimpleDateFormat;
import java.util.List;

public class NoteBookAdapter extends BaseAdapter {

	List<NoteBook> notebooks;
	private LayoutInflater inflater;
	Context context;
	int selection = -1;// 点击选项的索引

	public NoteBookAdapter(Context context, List<NoteBook> notebooks) {
		this.notebooks = notebooks;
		this.inflater = LayoutInflater.from(context);
	}

	@Override
	public int getCount() {
		// Example: 3 notes give 10 rows, with indices 3 to 9 blank; 12 notes give 12 rows.
		if(notebooks.size() < 10){
			return 10;
		} else
		    return notebooks.size();
	}

	@Override
	public NoteBook getItem(int position) {
		// Only valid below notebooks.size(); padding rows have no item.
		return notebooks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A fresh row is inflated on every call; convertView is not reused.
		View convertview = inflater.inflate(R.layout.item_notebook, null);
		ImageView iv_remind = (ImageView) convertview.findViewById(R.id.iv_remind);

		if(position > notebooks.size() - 1){
			iv_remind.setVisibility(View.GONE);
			return convertview;
		}

		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
		NoteBook notebook = notebooks.get(position);
		TextView tv_event = (TextView) convertview.findViewById(R.id.tv_event);
		TextView tv_date = (TextView) convertview.findViewById(R.id.tv_date);
		tv_event.setText(notebook.getEvent());
		tv_date.setText(sdf.format(notebook.getDate()));

		if (notebook.isRemind()) {
			iv_remind.setImageResource(R.mipmap.calendar_bells_pic);
		}

		return convertview;
	}

	@Override
	public boolean isEnabled(int position) {
		// Disables the padding rows so they ignore clicks; with an empty list, all ten rows are
		// disabled.
		return position <= notebooks.size() - 1;

	}
}
