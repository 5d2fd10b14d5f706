/*
 * Builds the logger with file output into the app's files directory, logs one info line, and
 * checks that it reaches that day's log file. The file is polled rather than read once, because
 * the line may be written after Logger.i returns.
 */
package com.ixlevia.logger;

import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class LoggerTest {

    @Test
    public void savedLogReachesTheDaysFile() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File dir = new File(app.getFilesDir(), "logs");
        Logger.newBuilder().isDebug(true).saveFile(true).tag("KIOSK").context(app).logPath(dir.getPath()).build(true);

        Logger.i("glucose ", 5.6);

        // The expected path is logPath, then "logger", then today's date as yyyy-MM-dd, then
        // log_1.txt.
        File log = new File(dir, "logger/" + new SimpleDateFormat("yyyy-MM-dd").format(new Date()) + "/log_1.txt");
        String text = "";
        // Up to 50 tries at 100 ms each, about five seconds, stopping as soon as the text appears.
        for (int i = 0; i < 50 && !text.contains("glucose"); i++) {
            Thread.sleep(100);
            text = log.exists() ? new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8) : "";
        }
        // The arguments "glucose " and 5.6 are joined into "glucose 5.6", after the level and the
        // tag set in the builder.
        assertTrue(text, text.contains(",INFO,KIOSK,glucose 5.6"));
    }
}
