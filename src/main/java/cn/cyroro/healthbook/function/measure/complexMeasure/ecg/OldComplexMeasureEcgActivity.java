/*
 * Runs an ECG measurement through the MeasureDataUtils singleton and shows its progress by
 * toggling four views. initView shows the connecting state, initData draws a fixed five-point
 * preview, and initMeasure saves the device parameters, registers a listener and starts measuring.
 * On connect the success text appears. On finish the activity reads the first EcgDataBean from the
 * ObjectBox store, keeps its sample string for EcgLineChart and shows the heart rate. The
 * reconnect button repeats this with the saved parameters.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.ecg;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.data.objectboxdb.EcgDataBean;
import cn.cyroro.healthbook.utils.MeasureDataUtils;
import cn.cyroro.healthbook.utils.onMeasureDataListener;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.youth.banner.Banner;

import io.objectbox.BoxStore;

import java.util.ArrayList;

public class OldComplexMeasureEcgActivity extends BaseMeasureActivity {
	@BindView(R.id.banner_ecg1)
	Banner banner_ecg;
	@BindView(R.id.view11)
	View view1;
	@BindView(R.id.view21)
	View view2;
	@BindView(R.id.tv_ecg_title1)
	TextView tv_ecg_title;
	@BindView(R.id.tv_ecg_success1)
	TextView tv_ecg_success;
	@BindView(R.id.ll_ecg_loading1)
	LinearLayout ll_ecg_loading;
	@BindView(R.id.rl_ecg_bottom_anim1)
	RelativeLayout rl_ecg_bottom_anim;
	@BindView(R.id.ll_ecg_result1)
	LinearLayout ll_ecg_result;
	@BindView(R.id.tv_ecg_number1)
	TextView tv_ecg_number;
	@BindView(R.id.rl_ecg_back1)
	RelativeLayout rl_ecg_back;
	@BindView(R.id.lc_zxt1)
	LineChart lc_zxt;
	/**
	 * Obtained in onCreate from the application; both finish callbacks query it.
	 */
	private BoxStore boxStore;
	/**
	 * Sample list text of the last finished measurement; null until a finish callback has run.
	 */
	private String ecgListSting;
	@BindView(R.id.rl_ecg_again_connect1)
	RelativeLayout rl_ecg_again_connect;
	/**
	 * These three are filled by initMeasure and reused by the reconnect button, so reconnecting
	 * before initMeasure passes 0 and nulls.
	 */
	private int sdkType;
	private String measureDevieceType;
	private String measureType;

	@Override
	protected int getLayoutId() {
		return R.layout.activity_old_complex_measure_ecg_acitivty;
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		boxStore = ((MyApplication) getApplication()).getBoxStore();

	}



	/**
	 * Start state: of the four state views only the connecting indicator is visible.
	 */
	@Override
	public void initView() {
		tv_ecg_success.setVisibility(View.GONE);//连接成功
		ll_ecg_loading.setVisibility(View.VISIBLE);//连接中
		rl_ecg_bottom_anim.setVisibility(View.GONE);//底下动画
		ll_ecg_result.setVisibility(View.GONE);//测量结果

	}

	@Override
	public void initData() {
		// Five fixed points alternating in sign, drawn before any measurement arrives.
		ArrayList<Entry> entries = new ArrayList<>();
		entries.add(new Entry(1, 1));
		entries.add(new Entry(2, -2));
		entries.add(new Entry(3, 3));
		entries.add(new Entry(4, -6));
		entries.add(new Entry(5, 7));
		LineDataSet dataSet = new LineDataSet(entries, "心电趋势");
		dataSet.setColor(Color.WHITE);
		dataSet.setValueTextColor(ContextCompat.getColor(getApplicationContext(), R.color.toolbar6ec9d7));
		dataSet.setCircleColor(Color.RED);
		dataSet.setFillColor(Color.YELLOW);
		LineData lineData = new LineData(dataSet);
		lc_zxt.setData(lineData);
		//表格描述
		Description description = new Description();
		// An empty text keeps the chart's default description label from being drawn.
		description.setText("");
		description.setTextColor(Color.WHITE);
		description.setPosition(10, 10);
		lc_zxt.setDescription(description);
		//设置不可以拖动和缩放
		lc_zxt.setTouchEnabled(false);
		lc_zxt.setDragEnabled(false);
		lc_zxt.setScaleEnabled(false);
		lc_zxt.setScaleXEnabled(false);
		lc_zxt.setScaleYEnabled(false);
		lc_zxt.setPinchZoom(false);
		lc_zxt.setDoubleTapToZoomEnabled(false);
		lc_zxt.invalidate();
	}

	@Override
	public void initToolbar() {

	}

	@Override
	public void initEcho() {

	}

	@Override
	public void getPrintReportSuccess(JSONObject jsonObject) {

	}

	@Override
	public void getPrintReportFailure(String error) {

	}

	@OnClick({R.id.lc_zxt2, R.id.rl_ecg_again_connect1})
	public void OnClick(View view) {
		switch (view.getId()) {
			// ecgListSting is assigned when a measurement finishes. EcgLineChart needs a
			// non-null "[...]" string in this extra.
			case R.id.lc_zxt2:
				Intent intent = new Intent(getApplicationContext(), EcgLineChart.class);
				intent.putExtra("ecg_line_chart_data", ecgListSting);
				startActivity(intent);
				break;
			case R.id.rl_ecg_again_connect1://再次连接
				// Same singleton as in initMeasure; its parameters and listener are replaced with
				// the values saved there.
				MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(this);
				measureDataUtils.setMeasureData(sdkType, measureDevieceType, measureType);
				measureDataUtils.start();
				measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
					@Override
					public void onProgress(int status, int total) {

					}

					@Override
					public void onDeviceConnected() {

						// Unlike the connect callback in initMeasure, this one leaves the bottom
						// animation's visibility as it was.
						Log.d("HealthkitsSdkEGc", "连接上了");
						tv_ecg_success.setVisibility(View.VISIBLE);//连接成功
						ll_ecg_loading.setVisibility(View.GONE);//连接中
						ll_ecg_result.setVisibility(View.GONE);//测量结果
					}

					@Override
					public void onError(int error, String errorStr) {
						Log.d("HealthkitsSdkEGc", "错误代码：" + error + ",错误信息：" + errorStr);
					}

					@Override
					public void onMeasureFinished() {
						tv_ecg_success.setVisibility(View.GONE);
						ll_ecg_loading.setVisibility(View.GONE);
						rl_ecg_bottom_anim.setVisibility(View.GONE);
						ll_ecg_result.setVisibility(View.VISIBLE);
						// A query with no conditions gives the first stored record through
						// findFirst. On an empty box that is null, and the getter calls below then
						// throw.
						EcgDataBean ecgDataBean = boxStore.boxFor(EcgDataBean.class).query().build().findFirst();
						ecgListSting = ecgDataBean.getEcgListString();
						// Parsed only so it can be logged; the raw string is what the chart screen
						// receives.
						JSONArray objects = JSON.parseArray(ecgListSting);
						Log.d("ecgListActivityActivity", "Objects:::" + objects);
						Log.d("ecgListActivityActivity", "EcgDataBean:::" + ecgDataBean);
						Log.d("ecgListActivityActivity", "ecgListSting:::" + ecgListSting);
						// Shown with a per-minute unit here, while initMeasure's finish callback
						// writes the bare number.
						tv_ecg_number.setText(String.valueOf(ecgDataBean.getHeartRateValue()) + "次/分钟");
					}
				});
				break;
		}
	}

	/**
	 * Saves the parameters for reconnecting, then configures the singleton, sets the listener and
	 * starts it, in that order.
	 */
	@Override
	public void initMeasure(int sdkType, String measureDevieceType, String measureType) {
		this.sdkType = sdkType;
		this.measureDevieceType = measureDevieceType;
		this.measureType = measureType;

		MeasureDataUtils measureDataUtils = MeasureDataUtils.getInstance(this);
		measureDataUtils.setMeasureData(sdkType, measureDevieceType, measureType);

		measureDataUtils.setonMeasureDataListener(new onMeasureDataListener() {
			@Override
			public void onProgress(int status, int total) {

			}

			@Override
			public void onDeviceConnected() {
				tv_ecg_success.setVisibility(View.VISIBLE);//连接成功
				ll_ecg_loading.setVisibility(View.GONE);//连接中
				rl_ecg_bottom_anim.setVisibility(View.VISIBLE);//底下动画
				ll_ecg_result.setVisibility(View.GONE);//测量结果
			}

			@Override
			public void onError(int error, String errorStr) {

			}

			@Override
			public void onMeasureFinished() {
				tv_ecg_success.setVisibility(View.GONE);
				ll_ecg_loading.setVisibility(View.GONE);
				rl_ecg_bottom_anim.setVisibility(View.GONE);
				ll_ecg_result.setVisibility(View.VISIBLE);
				EcgDataBean ecgDataBean = boxStore.boxFor(EcgDataBean.class).query().build().findFirst();
				ecgListSting = ecgDataBean.getEcgListString();
				tv_ecg_number.setText(String.valueOf(ecgDataBean.getHeartRateValue()));
			}
		});
		measureDataUtils.start();

	}

	/**
	 * Only the result panel is hidden; the other three state views keep their visibility.
	 */
	@Override
	public void cancelBack() {
		ll_ecg_result.setVisibility(View.GONE);
	}

	/**
	 * These overrides hand the bound views and this activity to the base class.
	 */
	@Override
	public View getView1() {
		return view1;
	}

	@Override
	public View getView2() {
		return view2;
	}

	@Override
	public RelativeLayout getRlBack() {
		return rl_ecg_back;
	}

	@Override
	public TextView getTvTitle() {
		return tv_ecg_title;
	}

	@Override
	public Banner getBannerView() {
		return banner_ecg;
	}

	@Override
	public Activity getActivityInstance() {
		return this;
	}
}
