package com.cyroro.healthkits.sdk;

import android.app.Application;

import com.cyroro.healthkits.Bench;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The SDK's tests: each starts on a fresh bench with the SDK initialised for the bench's user. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public abstract class BenchTest {
    protected Bench bench;
    protected HealthkitsSdk sdk;

    @Before
    public void setUp() throws Exception {
        bench = new Bench();
        sdk = HealthkitsSdk.getInstance();
        bench.init(Bench.TOKEN);
    }

    @After
    public void tearDown() {
        bench.close();
    }
}
