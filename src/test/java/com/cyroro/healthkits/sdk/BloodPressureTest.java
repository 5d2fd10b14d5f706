/*
 * Runs each blood-pressure type through the bench. A device answers with set readings or error
 * frames and is either found by scan or discovery or reached at a bound address. Each test checks
 * the result or error code the SDK reports, and also the cuff values passed on as intermediate
 * data.
 */
package com.cyroro.healthkits.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk.HealthkitsType;

import org.junit.Test;

import standin.device.Meters;
import standin.device.SerialMeters;

/** Blood pressure on each of its four monitors, from the device's frames to the server's judgement. */
public class BloodPressureTest extends BenchTest {
    @Test
    public void beitaiFoundByScan() {
        sdk.startMeasure(HealthkitsType.BpBeitai);
        // The device is created and advertised only after startMeasure, and advertise waits until
        // the scan is running.
        bench.advertise(bench.gatt("C8:FD:19:00:00:01", new Meters.BeitaiBp().measure(152, 95, 78)));
        MeasureResult r = bench.awaitResult();
        assertEquals(152, r.getSbp().getValue());
        // A reading of 152 over 95 is judged HIGH for both values.
        assertEquals("HIGH", r.getSbp().getResult());
        assertEquals(95, r.getDbp().getValue());
        assertEquals("HIGH", r.getDbp().getResult());
        assertEquals(78, r.getHeartRate());
        // A single connection, counted by the bench's onDeviceConnected.
        assertEquals(1, bench.connected);
    }

    @Test
    public void beitaiErrorFrameIs704AndADroppedLinkIs702() {
        // With an address bound, the device is reached without being advertised.
        sdk.bindAddress(HealthkitsType.BpBeitai, "C8:FD:19:00:00:02");
        bench.gatt("C8:FD:19:00:00:02", new Meters.BeitaiBp().fail(3));
        sdk.startMeasure(HealthkitsType.BpBeitai);
        bench.awaitError(704);

        Meters.BeitaiBp silent = new Meters.BeitaiBp();
        bench.gatt("C8:FD:19:00:00:02", silent);
        sdk.startMeasure(HealthkitsType.BpBeitai);
        // The count reaches 2 because the first connection in this test already added one. The
        // link is dropped only once connected.
        bench.await("connected", () -> bench.connected == 2);
        silent.drop();
        bench.awaitError(702);
    }

    @Test
    public void maiboboBleBoundShowsTheCuffThenTheResult() {
        sdk.bindAddress(HealthkitsType.BpMaibobo3, "D0:5F:B8:00:00:03");
        bench.gatt("D0:5F:B8:00:00:03", new Meters.MaiboboBp().measure(118, 76, 66));
        sdk.startMeasure(HealthkitsType.BpMaibobo3);
        MeasureResult r = bench.awaitResult();
        assertEquals(118, r.getSbp().getValue());
        assertEquals("NORMAL", r.getSbp().getResult());
        assertEquals(76, r.getDbp().getValue());
        assertEquals(66, r.getHeartRate());
        // The cuff readings come through onReceiveIntermediateData, in order, before the result.
        assertEquals("[40, 138]", bench.intermediate.toString());
    }

    @Test
    public void maiboboBleErrorIs704() {
        sdk.bindAddress(HealthkitsType.BpMaibobo3, "D0:5F:B8:00:00:04");
        bench.gatt("D0:5F:B8:00:00:04", new Meters.MaiboboBp().fail(2));
        sdk.startMeasure(HealthkitsType.BpMaibobo3);
        bench.awaitError(704);
    }

    @Test
    public void maiboboClassicFoundByDiscovery() throws Exception {
        sdk.startMeasure(HealthkitsType.BpMaibobo2);
        bench.advertise(bench.serial("00:0E:0E:00:00:05", new SerialMeters.MaiboboBp().measure(128, 84, 70)));
        MeasureResult r = bench.awaitResult();
        assertEquals(128, r.getSbp().getValue());
        assertEquals(84, r.getDbp().getValue());
        assertEquals(70, r.getHeartRate());
        // Here there is a single intermediate value, 148.
        assertEquals("[148]", bench.intermediate.toString());
    }

    @Test
    public void maiboboClassicErrorFrameIsShownAsMinusOne() throws Exception {
        sdk.bindAddress(HealthkitsType.BpMaibobo2, "00:0E:0E:00:00:06");
        bench.serial("00:0E:0E:00:00:06", new SerialMeters.MaiboboBp().fail(7));
        sdk.startMeasure(HealthkitsType.BpMaibobo2);
        // No result or error code is awaited, because the error frame shows only as -1 among the
        // intermediate values.
        bench.await("error shown", () -> bench.intermediate.contains(-1));
    }

    @Test
    public void irxonBoundKeepsValuesAbove255() throws Exception {
        sdk.bindAddress(HealthkitsType.BpMaibobo, "00:0E:0E:00:00:07");
        bench.serial("00:0E:0E:00:00:07", new SerialMeters.IrxonBp().measure(262, 128, 110));
        sdk.startMeasure(HealthkitsType.BpMaibobo);
        MeasureResult r = bench.awaitResult();
        assertEquals(262, r.getSbp().getValue());
        assertEquals(128, r.getDbp().getValue());
        assertEquals(110, r.getHeartRate());
        // 282 and the systolic 262 both exceed 255, so neither fits in one byte.
        assertTrue(bench.intermediate.contains(282));
    }
}
