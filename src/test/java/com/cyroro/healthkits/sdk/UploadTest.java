/*
 * Checks that a result whose upload fails is stored in the report store and is uploaded later,
 * once a connectivity broadcast arrives with the server reachable again. bench and sdk come from
 * BenchTest, and savedReports counts the stored reports.
 */
package com.cyroro.healthkits.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.ConnectivityManager;

import com.cyroro.healthkits.GlobalApplication;
import com.cyroro.healthkits.prefs.SharedPreHelper;

import java.net.ServerSocket;
import java.util.Map;

import org.junit.Test;

import standin.HealthkitsApi;

/** A result that cannot be uploaded is kept, and sent when the network comes back. */
public class UploadTest extends BenchTest {
    private int savedReports() {
        int n = 0;
        for (String key : GlobalApplication.instance.getReportStore().getAll().keySet()) {
            // Only keys containing SEPARATOR count as saved reports, so other entries in the same
            // store are not counted.
            if (key.contains(SharedPreHelper.SEPARATOR)) n++;
        }
        return n;
    }

    @Test
    public void aFailedUploadIsKeptAndSentWhenTheNetworkReturns() throws Exception {
        int closed;
        // Binding port 0 and closing the socket leaves a free port with nothing listening, so the
        // upload below cannot connect.
        try (ServerSocket s = new ServerSocket(0)) {
            closed = s.getLocalPort();
        }
        bench.reach(closed);
        sdk.setWheight(70.0f, 175.0f);
        bench.awaitError(402);
        // The report is saved after the error is reported, so the test waits for it rather than
        // checking at once.
        bench.await("saved", () -> savedReports() == 1);
        assertFalse("callbacks on the main thread", bench.offMainThread);
        assertEquals("the user's age is kept", 35, GlobalApplication.instance.getDeviceType());

        bench.reach(bench.server.port());
        // With the real port restored, this broadcast is what starts the re-upload.
        bench.app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Both conditions are needed: the server got exactly one upload and the store no longer
        // holds the report.
        bench.await("re-upload", () -> HealthkitsApi.uploads().size() == 1 && savedReports() == 0);
        Map<String, String> sent = HealthkitsApi.uploads().get(0);
        assertEquals("175.0", sent.get("height"));
        assertEquals("70.0", sent.get("weight"));
        assertEquals(GlobalApplication.instance.getReportId(), sent.get("reportId"));
    }
}
