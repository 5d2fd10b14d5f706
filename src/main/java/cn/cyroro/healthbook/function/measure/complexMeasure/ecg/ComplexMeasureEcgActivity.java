/*
 * Runs an ECG measurement screen. The user scans for a device through BridaNorManager, then
 * presses start to connect. The device's data listener sends filtered samples to the live
 * EcgRealTimeView, while raw-source callbacks time a 30-second window. Once that window has
 * elapsed, the raw samples and an exam-condition JSON go to the presenter's uploadNewReport. The
 * upload success callback waits five seconds and asks the presenter for the printed report, and
 * getPrintReportSuccess fills the result panel from it. The fields Deciveid, callId, startTime and
 * ecgListSting carry state between these stages, so a scan must come before measuring and a report
 * must arrive before the waveform chart can open.
 */
package cn.cyroro.healthbook.function.measure.complexMeasure.ecg;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.bluetooth.BluetoothDevice;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.base.activity.BaseMeasureActivity;
import cn.cyroro.healthbook.base.activity.BaseMeasureContract;
import cn.cyroro.healthbook.data.jsonbean.examcondition.ExamConditionJsonBean;
import cn.cyroro.healthbook.data.jsonbean.examcondition.OtherJsonBean;
import cn.cyroro.healthbook.data.objectboxdb.HealthyIDBean;
import cn.cyroro.healthbook.utils.DeviceId;
import cn.cyroro.healthbook.utils.SPUtil;
import cn.cyroro.healthbook.utils.ToastUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.torvolio.bridanor.algorithm.bean.RealECGData;
import com.torvolio.bridanor.connector.BridaNorManager;
import com.torvolio.bridanor.connector.callback.DataListener;
import com.torvolio.view.EcgRealTimeView;
import com.ixlevia.ble.bean.ScanResult;
import com.ixlevia.ble.callback.OnConnectListener;
import com.ixlevia.ble.callback.OnScanListener;
import com.youth.banner.Banner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;

public class ComplexMeasureEcgActivity extends BaseMeasureActivity {
    private static final String TAG = "MainActivity";
    private EcgRealTimeView ecgView;
    /**
     * Set by the scan callback, and each found device overwrites it. While it is null the start
     * button only shows a toast, and the back button skips the disconnect.
     */
    private BluetoothDevice Deciveid;

    /**
     * Start of the 30-second recording window in epoch milliseconds. Null means no window is
     * running, and it is set back to null after each upload.
     */
    private Long startTime = null;
    /**
     * A fresh random id is made on each start press. It is sent with the raw upload and again in
     * every report request, so the two can be matched. The report paths call toString on it, so
     * they need start to have been pressed first.
     */
    private UUID callId = null;
    /**
     * Kept from setPresenter and used for the upload and for every report request.
     */
    private BaseMeasureContract.Presenter presenter;
    /**
     * Raw waveform string from the last parsed report. It stays null until getPrintReportSuccess
     * finds data, and the chart button will not open while it is null.
     */
    private String ecgListSting;
    /**
     * Progress dialog shown during the five-second wait after an upload; the timer task cancels
     * it.
     */
    private ProgressDialog dialog;

    @BindView(R.id.view1)
    View view1;
    @BindView(R.id.view2)
    View view2;
    @BindView(R.id.rl_ecg_back)
    RelativeLayout rl_ecg_back;
    @BindView(R.id.tv_ecg_title)
    TextView tv_ecg_title;
    @BindView(R.id.rl_ecg_bottom_anim)
    RelativeLayout rl_ecg_bottom_anim;
    @BindView(R.id.banner_ecg)
    Banner banner_ecg;

    @BindView(R.id.tv_ecg_number)
    TextView tv_ecg_number;
    @BindView(R.id.tv_ecg_xbnumber)
    TextView tv_ecg_xbnumber;
    @BindView(R.id.tv_ecg_minnumber)
    TextView tv_ecg_minnumber;
    @BindView(R.id.tv_ecg_maxnumber)
    TextView tv_ecg_maxnumber;
    @BindView(R.id.tv_ecg_yjfxjb)
    TextView tv_ecg_yjfxjb;
    @BindView(R.id.tv_ecg_jsyljb)
    TextView tv_ecg_jsyljb;

    @BindView(R.id.tv_ecg_success)
    TextView tv_ecg_success;
    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.ll_ecg_result)
    LinearLayout ll_ecg_result;
    @BindView(R.id.ll_ecg_loading)
    LinearLayout ll_ecg_loading;

    @BindView(R.id.lc_zxt)
    LineChart lc_zxt;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_complex_measure_ecg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //实时心电view
        ecgView = (EcgRealTimeView) findViewById(R.id.id_ecg_view);

        // Store taken from the application object. It is queried for the first HealthyIDBean when
        // a recording window closes.
        boxStore = ((MyApplication) getApplication()).getBoxStore();

        // 判断有无权限操作
        PermissionUtils.getLocationPermission(this);
        //连接设备
        findViewById(R.id.id_chooes_device).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(getBaseContext(), "请触摸激活设备，当按钮消失时即可开始检测！", Toast.LENGTH_LONG).show();
                //扫描设备
                BridaNorManager.scanDevice(new OnScanListener() {
                    @Override
                    public void onScanStart() {
                        Log.e(TAG, "onScanStart...");
                    }

                    @Override
                    public void onDeviceFound(ScanResult scanResult) {
                        // Once a non-null device is found, the device button is hidden so the user
                        // moves on to start. The stop and cancel callbacks called here only write
                        // to the log.
                        Deciveid = scanResult.getDevice();
                        if (Deciveid != null) {
                            onScanStopped();
                            onScanCanceled();
                            findViewById(R.id.id_chooes_device).setVisibility(View.GONE);
                        }
                        Log.w(TAG, "onDeviceFound: " + scanResult.getDevice().getAddress());
                    }

                    @Override
                    public void onScanStopped() {
                        Log.e(TAG, "onScanStopped...");
                    }

                    @Override
                    public void onScanCanceled() {
                        Log.e(TAG, "onScanCanceled...");
                    }
                });
            }
        });
        //开始测量
        findViewById(R.id.id_start_measure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Measuring needs a device from the scan, so without one the user only gets a
                // toast.
                if (Deciveid == null) {
                    Toast.makeText(getBaseContext(), "未搜索到设备！", Toast.LENGTH_LONG).show();
                } else {
                    // Each press starts a new session id, even if the same device is used again.
                    callId = UUID.randomUUID();
                    Toast.makeText(getBaseContext(), "五秒钟后开始检测，检测时长为30秒，请将双手拇指平放在检测板上，检测过程中不要乱动！", Toast.LENGTH_LONG).show();

                    // The card manager instance is looked up by the device's address. The back
                    // button uses the same key to disconnect.
                    BridaNorManager bridaNorManager = BridaNorManager.getInstance(Deciveid.getAddress());
                    bridaNorManager.setDataListener(new DataListener() {
                        @Override
                        public void receiveTouchMode(int mode) {
                            super.receiveTouchMode(mode);
                            // Mode 0 is taken as the hands having left the plate, so the user is
                            // told to put both hands back.
                            if (mode == 0) {
                                Toast.makeText(getBaseContext(), "为了保证检测有效性，请将双手放在检测板上！", Toast.LENGTH_LONG).show();
                            }
                            Log.w(TAG, "receiveTouchMode: mode = " + mode);
                        }

                        @Override
                        public void receiveEcgFilterData(RealECGData realECGData, int HR) {
                            super.receiveEcgFilterData(realECGData, HR);
                            Log.w(TAG, "接收心电数据用来绘制实时心电图" + realECGData.ecgData.size());

                            // Samples are appended on every callback. The isRunning check makes
                            // sure drawing is started only once, on the first batch.
                            ecgView.addEcgData(realECGData.ecgData);
                            if (!ecgView.isRunning()) {
                                ecgView.startDrawWave();
                            }
                        }

                        @Override
                        public void receiverHeartRate(int hr) {
                            super.receiverHeartRate(hr);
                            Log.w(TAG, "当前心跳:" + hr);
                        }

                        @Override
                        public void receiveEcgSourceData(List<Float> source) {
                            super.receiveEcgSourceData(source);
                            // Read from the field on each callback, so it reflects the id of the
                            // latest start press.
                            final String CallId = callId.toString();
                            tv_ecg_success.setText("开始检测...");
                            final JSONObject jsondata = new JSONObject();
                            // The first raw callback opens the window and starts a countdown that
                            // ticks once a second. Each tick shows whole seconds by integer
                            // division: 29400 ms remaining shows as 29, and onFinish hides the
                            // text.
                            if (startTime == null) {
                                startTime = System.currentTimeMillis();
                                CountDownTimer countDownTimer = new CountDownTimer(30 * 1000, 1 * 1000) {
                                    @Override
                                    public void onTick(long l) {
                                        tv_time.setText((l / 1000) + "秒");
                                    }

                                    @Override
                                    public void onFinish() {
                                        tv_time.setVisibility(View.GONE);
                                    }
                                };
                                countDownTimer.start();
                            }
                            // Worked case: with startTime at 1000, a callback at 30999 gives 29999
                            // and waits, while one at 31000 gives 30000 and uploads.
                            if ((System.currentTimeMillis() - startTime) >= 30 * 1000
                                    && startTime != null) {

                                // The upload carries the source list passed to this callback
                                // together with the session id.
                                jsondata.put("rawData", source);
                                jsondata.put("callId", CallId);
                                String declaration1 = JSON.toJSONString(jsondata);
                                // findFirst on the box gives null when the store holds no record.
                                HealthyIDBean healthyIDBean = boxStore.boxFor(HealthyIDBean.class).query().build().findFirst();

                                //生成检测条件
                                String deviceId = DeviceId.getDeviceId();
                                long time = System.currentTimeMillis();
                                SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                // Converting to a string and parsing it back gives the same
                                // millisecond value, which is then formatted as local date and
                                // time.
                                Date data = new Date(Long.parseLong(String.valueOf(time)));
                                String examTime = sdf.format(data);//当前时间
                                // A stored address is optional; without one the exam condition
                                // carries a null address.
                                String address = (String) SPUtil.get(getApplicationContext(), "address", null);
                                OtherJsonBean otherJsonBean = new OtherJsonBean();
                                otherJsonBean.setHealthyId("暂时保留字段");
                                otherJsonBean.setCallId(CallId);
                                // The default of true means a missing setting counts as a normal
                                // login. The activity id is added to the other block only when
                                // this flag is false.
                                boolean login_type_normal = (boolean) SPUtil.get(getApplicationContext(), "login_type_normal", true);
                                if (!login_type_normal) {//活动
                                    String activityid = (String) SPUtil.get(getApplicationContext(), "activityid", null);
                                    otherJsonBean.setActivityId(activityid);
                                }
                                ExamConditionJsonBean examConditionJsonBean = new ExamConditionJsonBean();
                                examConditionJsonBean.setTerminalDeviceId(deviceId);
                                examConditionJsonBean.setExamDeviceId("暂时保留字段");
                                examConditionJsonBean.setExamTime(examTime);
                                examConditionJsonBean.setAddress(address);
                                examConditionJsonBean.setOther(otherJsonBean);
                                String examCondition = JSON.toJSONString(examConditionJsonBean);
                                // Hides the animation that onConnectSuccess showed, since
                                // recording is over.
                                rl_ecg_bottom_anim.setVisibility(View.GONE);//隐藏动画

                                //上传数据
                                presenter.uploadNewReport("心电（卡帕奇）", declaration1,
                                        examCondition);
                                // Resetting means any later raw callback would open a new
                                // 30-second window. The device is disconnected right after, which
                                // ends the session.
                                startTime = null;
                                bridaNorManager.disConnect();
                            }
                        }


                        @Override
                        public void signalInterference(int strength) {
                            super.signalInterference(strength);
                            Log.w(TAG, "信号强度:" + strength);
                        }

                        @Override
                        public void receiveBFR(Integer bfr) {
                            super.receiveBFR(bfr);
                        }

                        @Override
                        public void receiveBattery(Integer battery) {
                            super.receiveBattery(battery);
                            Log.w(TAG, "电量:" + battery);
                        }

                        @Override
                        public void receiveSerial(String serial) {
                            super.receiveSerial(serial);
                            Log.w(TAG, "序列号:" + serial);
                        }

                        @Override
                        public void receiveHardVersion(String hardVersion) {
                            super.receiveHardVersion(hardVersion);
                            Log.w(TAG, "固件版本:" + hardVersion);
                        }
                    });

                    //连接心电设备
                    bridaNorManager.connectBridaNor(new OnConnectListener() {

                        @Override
                        public void onConnectSuccess() {
                            // The bottom animation appears only after a successful connection and
                            // stays until the upload step hides it.
                            rl_ecg_bottom_anim.setVisibility(View.VISIBLE);
                        }

                        @Override
                        public void onConnectFaild() {
                        }
                    });
                }
            }
        });
        findViewById(R.id.rl_ecg_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Disconnect uses the same address key that the start button used to connect.
                if (Deciveid != null) {
                    BridaNorManager.getInstance(Deciveid.getAddress()).disConnect();
                }
                finish();
            }
        });

        findViewById(R.id.look_line).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ComplexMeasureEcgActivity.this.getApplicationContext(), EcgLineChart.class);
                // The chart can only open after a report has filled ecgListSting. Until then the
                // user is asked to measure again.
                if (ecgListSting != null) {
                    intent.putExtra("ecg_line_chart_data", ecgListSting);
                    startActivity(intent);
                } else {
                    Toast.makeText(getBaseContext(), "本次检测未获取到心电图，请重新检测！", Toast.LENGTH_LONG).show();
                }

            }
        });
    }

    @Override
    public void initToolbar() {

    }

    @Override
    public void initView() {
        // Starting state: no animation and no result panel until a connection or a report arrives.
        rl_ecg_bottom_anim.setVisibility(View.GONE);
        ll_ecg_result.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // The chart is filled with five fixed points, from (1,1) to (5,7), each with a set colour
        // scheme; nothing in this activity updates it later.
        List<Entry> lEntry = new ArrayList<>();
        Entry entry = new Entry(1, 1);
        Entry entry2 = new Entry(2, -2);
        Entry entry3 = new Entry(3, 3);
        Entry entry4 = new Entry(4, -6);
        Entry entry5 = new Entry(5, 7);
        lEntry.add(entry);
        lEntry.add(entry2);
        lEntry.add(entry3);
        lEntry.add(entry4);
        lEntry.add(entry5);
        // 创建一个数据集，并给它一个类型
        LineDataSet lineDataSet = new LineDataSet(lEntry, "");
        lineDataSet.setColor(Color.WHITE);
        lineDataSet.setValueTextColor(ContextCompat.getColor(getApplicationContext(), R.color.toolbar6ec9d7));
        lineDataSet.setCircleColor(Color.RED);
        lineDataSet.setFillColor(Color.YELLOW);
        LineData data = new LineData(lineDataSet);
        lc_zxt.setData(data);
        Description des = new Description();
        des.setText("");
        des.setTextColor(Color.WHITE);
        des.setPosition(10, 10);
        lc_zxt.setDescription(des);
        // All touch, drag and zoom input is turned off, so the chart is display only.
        lc_zxt.setTouchEnabled(false);// 设置是否可以触摸
        lc_zxt.setDragEnabled(false);// 是否可以拖拽
        lc_zxt.setScaleEnabled(false);// 是否可以缩放
        lc_zxt.setScaleXEnabled(false);// 是否可以缩放x轴
        lc_zxt.setScaleYEnabled(false);
        lc_zxt.setPinchZoom(false);
        lc_zxt.setDoubleTapToZoomEnabled(false);
        lc_zxt.invalidate();//刷新
    }

    @Override
    public void initEcho() {

    }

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
    public void cancelBack() {

    }

    @Override
    public void setPresenter(BaseMeasureContract.Presenter presenter) {
        // The base class gets the presenter too, and the local copy is what the upload and report
        // calls use.
        super.setPresenter(presenter);
        this.presenter = presenter;
    }

    @Override
    public void initMeasure(int normal_check, String check_name, String check_unit) {

    }

    @Override
    public Activity getActivityInstance() {
        return null;
    }

    @Override
    public void uploadNewReportSuccess() {
        // The result panel is shown and the start button and live view are hidden, so a second
        // measurement cannot start from this screen.
        ll_ecg_result.setVisibility(View.VISIBLE);
        findViewById(R.id.id_start_measure).setVisibility(View.GONE);
        findViewById(R.id.id_ecg_view).setVisibility(View.GONE);
        dialog = ProgressDialog.show(this, "", "正在上传，请稍等！");
        //等待5秒
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                dialog.cancel();
                //获取数据
                OtherJsonBean otherJsonBean = new OtherJsonBean();
                String CallId = callId.toString();
                // Unlike the upload path, the activity id is always read here, whatever the login
                // type.
                String activityid = (String) SPUtil.get(getApplicationContext(), "activityid", null);
                otherJsonBean.setActivityId(activityid);
                otherJsonBean.setCallId(CallId);
                // The report is looked up by device id plus the JSON holding callId and activity
                // id; the other filters are passed as null.
                presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, JSON.toJSONString(otherJsonBean), null);//获取数据
            }
        };
        new Timer().schedule(timerTask, 5 * 1000);
    }

    @Override
    public void uploadNewReportFailure(String error) {
        ToastUtils.MakeToast(error, this);
    }

    @Override
    public void getPrintReportSuccess(JSONObject data) {
        // An empty response means the report is not ready yet, so the user is offered a retry
        // instead of seeing results.
        if (data.isEmpty()) {

            new AlertDialog.Builder(this)
                    .setMessage("网络较慢，是否再次查看报告？")
                    .setNegativeButton("是", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface thisDialog, int which) {

                            //再次请求数据
                            ll_ecg_result.setVisibility(View.GONE);
                            OtherJsonBean otherJsonBean = new OtherJsonBean();
                            String CallId = callId.toString();
                            String activityid = (String) SPUtil.get(getApplicationContext(), "activityid", null);
                            otherJsonBean.setActivityId(activityid);
                            otherJsonBean.setCallId(CallId);
                            presenter.getPrintReport(DeviceId.getDeviceId(), null, null, null, JSON.toJSONString(otherJsonBean), null);//获取数据

                        }
                    }).setPositiveButton("否", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface thisDialog, int which) {
                    finish();
                }
            }).setCancelable(false).show();
        } else {
            // Only the first entry under the report type key is read, and each field below comes
            // from its examData and examDataJSON objects.
            JSONArray jsonArray = data.getJSONArray("心电（卡帕奇）");
            JSONObject jsonObject = (JSONObject) jsonArray.get(0);
            String jsmean = jsonObject.getJSONObject("examData").getString("心率值");
            JSONObject examDataJSON = jsonObject.getJSONObject("examData").getJSONObject("examDataJSON");
            // Saves the raw waveform so the chart button can pass it on to EcgLineChart.
            ecgListSting = examDataJSON.getString("返回的原始波形数组");
            tv_ecg_number.setText(jsmean);
            tv_ecg_xbnumber.setText(examDataJSON.getString("心博总数"));
            tv_ecg_minnumber.setText(examDataJSON.getString("最小心率"));
            tv_ecg_maxnumber.setText(examDataJSON.getString("最大心率"));
            tv_ecg_yjfxjb.setText(examDataJSON.getString("饮酒风险级别"));
            tv_ecg_jsyljb.setText(examDataJSON.getString("精神压力级别"));
            ll_ecg_result.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void getPrintReportFailure(String error) {

    }

}
