/*
 * Covers the remaining measurement types on the bench. Each test builds a device with set
 * readings, reaches it by scan or bound address and checks the result the SDK reports. The checks
 * include verdicts, derived values, and what the SDK sent to the device or uploaded. Tests that
 * measure more than once clear bench.result first, since awaitResult returns as soon as any result
 * is present.
 */
package com.cyroro.healthkits.sdk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothGattCharacteristic;
import android.os.Looper;


import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk.HealthkitsType;

import java.util.Map;

import org.junit.Test;

import standin.HealthkitsApi;
import standin.device.Meters;

/** SpO2, the strip reader, height and weight, the 3-in-1 scale and body fat, each to the server's result. */
public class MeasureTest extends BenchTest {
    /**
     * Clears the previous result first, or awaitResult would return at once with the last
     * measurement.
     */
    private MeasureResult measure(HealthkitsType type) {
        bench.result = null;
        sdk.startMeasure(type);
        return bench.awaitResult();
    }

    @Test
    public void oxygen() {
        sdk.startMeasure(HealthkitsType.O2);
        bench.advertise(bench.gatt("00:A0:50:00:00:11", new Meters.Oximeter().measure(93, 81)));
        MeasureResult r = bench.awaitResult();
        assertEquals(93, r.getSpo2h().getValue());
        // A reading of 93 is judged LOW.
        assertEquals("LOW", r.getSpo2h().getResult());
    }

    @Test
    public void stripReaderConvertsEachStripForItsTest() {
        String mac = "00:1B:35:00:00:12";
        // Each row holds the test type, the code the reader sends for its strip and the raw
        // reading. The same mac is bound for every type and gets a new reader on each pass, so
        // each measure reconnects to one address.
        Object[][] strips = {{HealthkitsType.GLU, 65, 99}, {HealthkitsType.UA, 81, 60},
                {HealthkitsType.CHOL, 97, 232}, {HealthkitsType.Hb, 225, 140}};
        MeasureResult[] r = new MeasureResult[4];
        for (int i = 0; i < 4; i++) {
            HealthkitsType type = (HealthkitsType) strips[i][0];
            sdk.bindAddress(type, mac);
            bench.gatt(mac, new Meters.StripReader().strip((int) strips[i][1], (int) strips[i][2]));
            r[i] = measure(type);
        }
        // The expected values are converted from the raw readings: 99 becomes 5.5 for glucose, 60
        // becomes 356.93 for uric acid, 232 becomes 6.0 for cholesterol and 140 becomes 8.70 for
        // haemoglobin.
        assertEquals(5.5, r[0].getGlu().getValue(), 0.01);
        assertEquals("NORMAL", r[0].getGlu().getResult());
        assertEquals(356.93, r[1].getUa().getValue(), 0.01);
        assertEquals(6.0, r[2].getChol().getValue(), 0.01);
        assertEquals("HIGH", r[2].getChol().getResult());
        assertEquals(8.70, r[3].getHb().getValue(), 0.01);

        // a uric acid strip read for a glucose test is a device error, not a glucose value
        bench.gatt(mac, new Meters.StripReader().strip(81, 60));
        bench.result = null;
        sdk.startMeasure(HealthkitsType.GLU);
        bench.awaitError(704);
        // The rejected strip leaves no result behind.
        assertNull(bench.result);
    }

    @Test
    public void aShortPacketBeforeTheStripReadingIsPassedOver() {
        String mac = "00:1B:35:00:00:18";
        bench.gatt(mac, new Meters.StripReader() {
            @Override
            protected void onSubscribed(BluetoothGattCharacteristic c) {
                // A two-byte packet goes out ahead of the real reading, and the expected value
                // stays the same.
                notify(c, 0x55, 0x01);
                super.onSubscribed(c);
            }
        }.strip(65, 99));
        sdk.bindAddress(HealthkitsType.GLU, mac);
        assertEquals(5.5, measure(HealthkitsType.GLU).getGlu().getValue(), 0.01);
    }

    @Test
    public void aMeasurementStoppedWhileConnectingLeavesTheNextOneFree() {
        // the bound reader is not there, and the measurement is stopped while it connects
        sdk.bindAddress(HealthkitsType.GLU, "00:1B:35:00:00:16");
        sdk.startMeasure(HealthkitsType.GLU);
        // Idling lets the connection attempt to the absent reader begin before stop is called.
        shadowOf(Looper.getMainLooper()).idle();
        sdk.stop();
        String mac = "00:1B:35:00:00:17";
        bench.gatt(mac, new Meters.StripReader().strip(65, 99));
        sdk.bindAddress(HealthkitsType.GLU, mac);
        // After the stop, measuring on another bound reader must still give the glucose value.
        assertEquals(5.5, measure(HealthkitsType.GLU).getGlu().getValue(), 0.01);
    }

    @Test
    public void stripReaderFindsTheDeviceAgainWhenTheLinkDrops() {
        sdk.startMeasure(HealthkitsType.GLU);
        // The reader drops its first link. Advertising it again after that link must lead to a
        // second connection and then the result.
        android.bluetooth.BluetoothDevice reader =
                bench.gatt("00:1B:35:00:00:13", new Meters.StripReader().strip(65, 126).dropFirstLink());
        bench.advertise(reader);
        bench.await("first link", () -> bench.connected == 1);
        bench.advertise(reader);
        MeasureResult r = bench.awaitResult();
        // The raw 126 becomes 7.0, which is judged HIGH.
        assertEquals(7.0, r.getGlu().getValue(), 0.01);
        assertEquals("HIGH", r.getGlu().getResult());
    }

    @Test
    public void heightAndWeightOnEachScaleAndByHand() {
        sdk.startMeasure(HealthkitsType.WheightHeti);
        bench.advertise(bench.gatt("00:15:83:00:00:14", new Meters.HeightWeightScale().measure(172.4, 65.3)));
        MeasureResult heti = bench.awaitResult();
        assertEquals(172.4, heti.getHeight().getValue(), 0.001);
        assertEquals(65.3, heti.getWeight().getValue(), 0.001);
        // The BMI is weight over the square of the height in metres, to one decimal: 65.3 / 1.724²
        // ≈ 21.97, so 22.0.
        assertEquals(22.0, heti.getBmi().getValue(), 0.001);

        // one bound address cannot name both parts of the two-part scale: both are found by scanning
        sdk.bindAddress(HealthkitsType.WheightFenti, "00:15:83:00:00:15");
        android.bluetooth.BluetoothDevice rod = bench.gatt("00:15:83:00:00:15", new Meters.HeightRod().measure(181.0));
        android.bluetooth.BluetoothDevice scale = bench.gatt("00:15:83:00:00:16", new Meters.BodyScale().measure(90.2));
        bench.result = null;
        sdk.startMeasure(HealthkitsType.WheightFenti);
        // The scale is shown before the rod, so the result has to wait for both parts.
        bench.advertise(scale);
        bench.advertise(rod);
        MeasureResult fenti = bench.awaitResult();
        assertEquals(181.0, fenti.getHeight().getValue(), 0.001);
        assertEquals(90.2, fenti.getWeight().getValue(), 0.001);
        // 90.2 / 1.81² ≈ 27.5, which is judged HIGH.
        assertEquals("HIGH", fenti.getBmi().getResult());
        assertEquals(50.0, fenti.getHeight().getRank(), 0.001);

        bench.result = null;
        // Weight comes first and height second, and entering them by hand gives a result without a
        // device.
        sdk.setWheight(50.0f, 165.0f);
        MeasureResult manual = bench.awaitResult();
        assertEquals(165.0, manual.getHeight().getValue(), 0.001);
        // 50 / 1.65² ≈ 18.37, so 18.4, which is judged LOW.
        assertEquals(18.4, manual.getBmi().getValue(), 0.001);
        assertEquals("LOW", manual.getBmi().getResult());
        assertEquals(0.0, manual.getWeight().getRank(), 0.001);
        assertEquals(68.5, manual.getWeight().getRefValue(), 0.001);
    }

    @Test
    public void threeInOneScaleGetsTheUsersSexAndAge() {
        Meters.ThreeInOneScale scale = new Meters.ThreeInOneScale()
                .measure(170.0, 68.0, 53.4, 21.5, 55.2, 48.3, 2.9, 14.1, 23.4, 33.5, 11.2, 1580, 2.35);
        sdk.bindAddress(HealthkitsType.WheightSanheyi, "00:15:83:00:00:17");
        bench.gatt("00:15:83:00:00:17", scale);
        MeasureResult r = measure(HealthkitsType.WheightSanheyi);
        // The command sent to the scale carries the 1 and 35 that the bench registered for its
        // user.
        assertEquals("[pCMD7 1 35]", scale.commands.toString());
        assertEquals(170.0, r.getHeight().getValue(), 0.001);
        assertEquals(21.5, r.getBodyFat(), 0.001);
        assertEquals(1580, r.getBodyKcal(), 0.001);
        Map<String, String> sent = HealthkitsApi.uploads().get(0);
        // Potassium and protein weight are checked in the first upload the server recorded, not on
        // the result.
        assertEquals("2.35", sent.get("potassium"));
        assertEquals("11.2", sent.get("proteinWeight"));
    }

    @Test
    public void bodyFatNeedsHeightAndWeightAndSendsThemToTheScale() {
        sdk.startMeasure(HealthkitsType.FatBeitai);
        // Without a known height and weight, body fat fails with 400. The error is cleared so that
        // awaitResult's no-error check passes once the values are entered.
        bench.awaitError(400);
        bench.errors.clear();
        sdk.setWheight(65.0f, 172.0f);
        bench.awaitResult();

        Meters.FatAnalyzer analyzer = new Meters.FatAnalyzer().measure(18.5, 55.1, 45.2, 2.8, 7, 1540);
        sdk.bindAddress(HealthkitsType.FatBeitai, "00:15:83:00:00:18");
        bench.gatt("00:15:83:00:00:18", analyzer);
        // The height and weight entered above are what the scale receives in its profile.
        MeasureResult beitai = measure(HealthkitsType.FatBeitai);
        // height 172.0 cm as 1720 | 0x4000, male aged 35, 65 kg
        assertArrayEquals(new byte[]{(byte) 0xfd, 0x53, 0x46, (byte) 184, 64, (byte) 163, 65}, analyzer.profile);
        assertEquals(18.5, beitai.getBodyFat(), 0.001);
        assertEquals(55.1, beitai.getBodyWater(), 0.001);
        assertEquals(45.2, beitai.getBodyMuscle(), 0.001);
        assertEquals(7, beitai.getBodyViscera(), 0.001);
        assertEquals(1540, beitai.getBodyKcal(), 0.001);

        Meters.YitikangScale yitikang = new Meters.YitikangScale().measure(19.5, 54.0, 1510);
        sdk.startMeasure(HealthkitsType.FatYitikang);
        // Clearing after startMeasure is still in time, since no result can come before the scale
        // is advertised.
        bench.result = null;
        bench.advertise(bench.gatt("00:15:83:00:00:19", yitikang));
        MeasureResult ytk = bench.awaitResult();
        // The second scale's profile is checked byte for byte as well.
        assertArrayEquals(new byte[]{(byte) 0xfe, 1, 35, (byte) 172, 2, (byte) 138}, yitikang.profile);
        assertEquals(19.5, ytk.getBodyFat(), 0.001);
        assertEquals(1510, ytk.getBodyKcal(), 0.001);
    }
}
