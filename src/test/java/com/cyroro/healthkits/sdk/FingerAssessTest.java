/*
 * Runs the four-item finger assessment on the LE sensor and on the serial device. Each test waits
 * for the result and checks the four item values, plus their verdicts for the LE sensor. It also
 * checks for one progress report per item and reads the first upload the server recorded to find
 * the device's address under zyDeviceId.
 */
package com.cyroro.healthkits.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk.HealthkitsType;

import java.util.Map;

import org.junit.Test;

import standin.HealthkitsApi;
import standin.device.Meters;
import standin.device.SerialMeters;

/** The finger assessment on both devices, through the diagnosis server and the raw-data upload to the result. */
public class FingerAssessTest extends BenchTest {
    @Test
    public void bleSensorAssessesEachItem() {
        sdk.startMeasure(HealthkitsType.CnmBEA);
        // The four levels reach the result in order as Jizhui, Zangfu, Xiaohua and Miniao.
        bench.advertise(bench.gatt("00:15:83:00:00:21", new Meters.FingerSensor().levels(30, 12, 45, 25)));
        MeasureResult r = bench.awaitResult();
        assertEquals(30, r.getJizhui().getValue(), 0.001);
        assertEquals("NORMAL", r.getJizhui().getResult());
        assertEquals(12, r.getZangfu().getValue(), 0.001);
        assertEquals("LOW", r.getZangfu().getResult());
        assertEquals(45, r.getXiaohua().getValue(), 0.001);
        assertEquals("HIGH", r.getXiaohua().getResult());
        assertEquals(25, r.getMiniao().getValue(), 0.001);
        // The bench records the max of each progress report, and one report per item gives 1 to 4.
        assertEquals("[1, 2, 3, 4]", bench.progress.toString());
        Map<String, String> sent = HealthkitsApi.uploads().get(0);
        assertEquals("00:15:83:00:00:21", sent.get("zyDeviceId"));
    }

    @Test
    public void serialDeviceAssessesEachItem() throws Exception {
        sdk.startMeasure(HealthkitsType.CnmHC);
        // The serial device gives the same level, 33, for every item.
        bench.advertise(bench.serial("98:D3:31:00:00:22", new SerialMeters.FingerDevice(33)));
        MeasureResult r = bench.awaitResult();
        for (double v : new double[]{r.getJizhui().getValue(), r.getZangfu().getValue(),
                r.getXiaohua().getValue(), r.getMiniao().getValue()}) {
            assertEquals(33, v, 0.001);
        }
        assertEquals("[1, 2, 3, 4]", bench.progress.toString());
        assertEquals("98:D3:31:00:00:22", HealthkitsApi.uploads().get(0).get("zyDeviceId"));
    }
}
