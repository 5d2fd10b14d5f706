/*
 * Shows a list of doctors in a plain dialog titled 医生信息, with one two-line text row per doctor.
 */
package cn.cyroro.healthbook.function.search;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import cn.cyroro.healthbook.data.mode.DoctorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 医生信息：每位医生的姓名、科室、单位与擅长
 */
public class DialogShowDoctorInfo extends Dialog {

    List<DoctorInfo> doctorList;

    public DialogShowDoctorInfo(Context context, List<DoctorInfo> doctorList) {
        super(context);
        this.doctorList = doctorList;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("医生信息");
        // Rows are built once, when the dialog is first created, so later changes to doctorList do
        // not appear.
        List<String> rows = new ArrayList<String>();
        for (DoctorInfo doctor : doctorList) {
            // The first line joins name, section and work unit with full-width spaces; the
            // speciality goes on a second line.
            rows.add(doctor.mName + "　" + doctor.mSection + "　" + doctor.mWorkUnit + "\n擅长：" + doctor.mSpeciality);
        }
        ListView listView = new ListView(getContext());
        // Gives the list the standard android list id.
        listView.setId(android.R.id.list);
        listView.setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, rows));
        setContentView(listView);
    }
}
