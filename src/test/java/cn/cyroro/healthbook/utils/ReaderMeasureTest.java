/*
 * Runs each kind of meter that FinltopMeter emulates through the Bluetooth path. The meter is
 * added to BluetoothIBridgeAdapter, MeasureDataUtils is given the measure type and started, and
 * the ObjectBox store is polled until a row of the expected bean appears. setUp clears the
 * MeasureDataUtils singleton by reflection and counts onMeasureFinished calls, and measure
 * requires that count to be positive. For temperature and blood fat, handedOver drives a
 * BLEController directly with a recorder that captures the value.
 */
package cn.cyroro.healthbook.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import cn.cyroro.healthbook.application.MyApplication;
import cn.cyroro.healthbook.data.objectboxdb.BpDataBean;
import cn.cyroro.healthbook.data.objectboxdb.EcgDataBean;
import cn.cyroro.healthbook.data.objectboxdb.GluDataBean;
import cn.cyroro.healthbook.data.objectboxdb.O2DataBean;
import cn.cyroro.healthbook.data.objectboxdb.UaDataBean;
import cn.cyroro.healthbook.data.objectboxdb.WHDataBean;

import com.ft.analysis.obj.BloodfatData;
import com.ft.analysis.obj.BodyData;
import com.ft.analysis.obj.EcgData;
import com.ft.analysis.obj.GluData;
import com.ft.analysis.obj.NibpData;
import com.ft.analysis.obj.Spo2Data;
import com.ft.analysis.obj.TempData;
import com.ft.analysis.obj.UrineData;
import com.ft.analysis.obj.UserInfo;
import com.ft.analysis.scan.BLEController;
import com.ft.analysis.scan.ExchangeInterface;
import com.ivt.bluetooth.ibridge.BluetoothIBridgeAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;

import standin.device.FinltopMeter;

/** Each kind of the multi-device reader's meters, its frames through BLEController into what MeasureDataUtils stores. */
@RunWith(RobolectricTestRunner.class)
public class ReaderMeasureTest {
    private Activity activity;
    private MeasureDataUtils utils;
    /**
     * The last device added, so that tearDown can remove it from the adapter.
     */
    private FinltopMeter meter;
    /**
     * Counts onMeasureFinished calls across the current test; measure asserts it is above zero.
     */
    private int finished;

    @Before
    public void setUp() throws Exception {
        // the singleton keeps the activity it was first given
        Field instance = MeasureDataUtils.class.getDeclaredField("instance");
        instance.setAccessible(true);
        // With the static field set to null, the next getInstance call builds a fresh instance
        // tied to this test's activity.
        instance.set(null, null);
        activity = Robolectric.setupActivity(Activity.class);
        utils = MeasureDataUtils.getInstance(activity);
        utils.setonMeasureDataListener(new onMeasureDataListener() {
            @Override
            public void onDeviceConnected() {
            }

            @Override
            public void onProgress(int progress, int total) {
            }

            @Override
            public void onMeasureFinished() {
                finished++;
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
    }

    @After
    public void tearDown() {
        utils.stop();
        BluetoothIBridgeAdapter.removeDevice(meter);
    }

    private <T> T measure(String measureType, FinltopMeter device, Class<T> bean) throws InterruptedException {
        meter = device;
        // The meter is added before start(), so it is already present when the reader begins.
        BluetoothIBridgeAdapter.addDevice(device);
        utils.setMeasureData(1, null, measureType);
        utils.start();
        T row = null;
        // Up to 200 rounds of 100 ms allow about 20 s. The row is written while this thread
        // sleeps, and findFirst returns null until it exists.
        for (int i = 0; i < 200 && row == null; i++) {
            Thread.sleep(100);
            row = ((MyApplication) activity.getApplication()).getBoxStore().boxFor(bean).query().build().findFirst();
        }
        // Idling the main looper runs callbacks posted there before finished is checked.
        ShadowLooper.idleMainLooper();
        assertTrue(finished > 0);
        return row;
    }

    @Test
    public void oximeter() throws Exception {
        assertEquals(97, measure("血氧", FinltopMeter.spo2(97, 70, 1, 2, 3), O2DataBean.class).getO2Value());
    }

    @Test
    public void ecgRecorder() throws Exception {
        EcgDataBean ecg = measure("心电", FinltopMeter.ecg(72, 10, -20, 30), EcgDataBean.class);
        assertEquals(72, ecg.getHeartRateValue());
        // The three samples passed to ecg come back as the same list text in both stored fields.
        assertEquals("[10,-20,30]", ecg.getEcgListString());
        assertEquals("[10,-20,30]", ecg.getReceiveEcgSourceData());
    }

    @Test
    public void bloodPressureMeter() throws Exception {
        BpDataBean bp = measure("血压", FinltopMeter.nibp(121, 79, 66), BpDataBean.class);
        assertEquals(121, bp.getSbpValue());
        assertEquals(79, bp.getDbpValue());
        assertEquals(66, bp.getHeartRateValue());
    }

    @Test
    public void glucoseMeter() throws Exception {
        assertEquals(5.6, measure("血糖", FinltopMeter.glu(5.6f), GluDataBean.class).getGluValue(), 0.001);
    }

    @Test
    public void bodyScale() throws Exception {
        WHDataBean wh = measure("身高体重", FinltopMeter.body(65.5, 21.3, 40.25, 55.5), WHDataBean.class);
        assertEquals(175, wh.getHeightValue(), 0); // the scale weighs; the height is the user's
        assertEquals(65.5, wh.getWeightValue(), 0.001);
        assertEquals(21.3, wh.getBodyFatValue(), 0.001);
        assertEquals(40.25, wh.getBodyMuscleValue(), 0.001);
        assertEquals(55.5, wh.getBodyWaterValue(), 0.001);
    }

    @Test
    public void urineAnalyser() throws Exception {
        assertEquals(1020, measure("尿酸", FinltopMeter.urine(1020, 6.5f), UaDataBean.class).getUaValue(), 0);
    }

    /** Thermometer and blood-fat strips: MeasureDataUtils keeps neither, so their values are read where BLEController hands them over. */
    @Test
    public void thermometerAndBloodFatMeter() throws Exception {
        // assertEquals compares boxed objects here, so the handed-over value must match in type as
        // well as value: a Float 36.5 and an Integer 520.
        assertEquals(36.5f, handedOver(FinltopMeter.temp(36.5f)));
        assertEquals(520, handedOver(FinltopMeter.chol(520)));
    }

    private Object handedOver(FinltopMeter device) throws InterruptedException {
        // A one-element array lets the anonymous callback store the value while the captured local
        // stays effectively final.
        final Object[] got = new Object[1];
        ExchangeInterface recorder = new ExchangeInterface() {
            public void onStateResponed(int state) { }
            public void onEcgWaveChanged(ArrayList list, int mode, int hr, int state) { }
            public void onEcgChanged(EcgData data) { }
            public void onGluChanged(GluData data) { }
            public void onSpo2Changed(Spo2Data data) { }
            public void onTempChanged(TempData data) { got[0] = data.getTemp(); }
            public UserInfo getUserInfo() { return null; }
            public void onNibpChanged(NibpData data) { }
            public void onUrineChanged(UrineData data) { }
            public void onBodyChanged(BodyData data) { }
            public void onBFChanged(BloodfatData data) { got[0] = data.getChol(); }
        };
        meter = device;
        BluetoothIBridgeAdapter.addDevice(device);
        BLEController controller = new BLEController(activity, recorder, 17);
        controller.startScan();
        // The same 20 s bound applies; got[0] stays null if no callback fires, and that null is
        // returned.
        for (int i = 0; i < 200 && got[0] == null; i++) {
            Thread.sleep(100);
        }
        // The controller is stopped and the device removed before returning, so each call starts
        // from an adapter without this meter.
        controller.stop();
        BluetoothIBridgeAdapter.removeDevice(device);
        return got[0];
    }
}
