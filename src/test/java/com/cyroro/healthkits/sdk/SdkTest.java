/*
 * Tests the SDK facade's init, per-type device bindings and the place attached to each upload, all
 * through one Bench per test and the SDK's shared instance. The Config swaps Android's Geocoder
 * for KnownPlace, so any reverse geocoding the SDK or its location client does returns whatever
 * address a test puts in KnownPlace.places. Tests that need a location fix set it on Robolectric's
 * shadow LocationManager before calling init.
 */
package com.cyroro.healthkits.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.cyroro.healthkits.Bench;
import com.cyroro.healthkits.GlobalApplication;
import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsSdk.HealthkitsType;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import standin.HealthkitsApi;

/** Init (register, token login, user info), device bindings, the kiosk's location on each upload. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class, shadows = SdkTest.KnownPlace.class)
public class SdkTest {
    private Bench bench;
    private HealthkitsSdk sdk;

    /** Android's geocoder, answering with one known place. */
    @Implements(Geocoder.class)
    public static class KnownPlace {
        /**
         * Static, so a test sets it before the SDK asks for an address; it starts empty, which
         * means no address is found, and tearDown does not reset it.
         */
        static List<Address> places = Collections.emptyList();

        @Implementation
        protected static boolean isPresent() {
            // Reports a geocoder as available, so callers that check for one before geocoding go
            // on to getFromLocation.
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int max) {
            // The coordinates and max are ignored: every lookup gets the same list, whatever the
            // fix.
            return places;
        }
    }

    @Before
    public void setUp() throws Exception {
        bench = new Bench();
        // The SDK is a shared instance, so state it keeps, such as bindings, is not rebuilt by
        // this line; only the Bench is new for each test.
        sdk = HealthkitsSdk.getInstance();
    }

    @After
    public void tearDown() {
        // Closing the Bench after each test keeps one test's bench from leaking into the next.
        bench.close();
    }

    @Test
    public void initLogsInWithTheCallersTokenAndReadsTheUser() {
        bench.init(Bench.TOKEN);
        assertTrue(bench.initialised);
        assertTrue(sdk.isInitSuccess());
        assertEquals("张三", sdk.getNickname());
        // Only the length is checked, so any 36-character id passes.
        assertEquals(36, sdk.getUid().length());
        assertEquals(35, GlobalApplication.instance.getDeviceType());
        assertEquals(1, GlobalApplication.instance.getDataSource());
    }

    @Test
    public void initReportsEachRefusal() {
        bench.init("token-nobody");
        // The token is not known to the server, and "[402]" means exactly one error was recorded,
        // with that code.
        assertEquals("[402]", bench.errors.toString());
        // Clearing first means the 404 awaited below can only come from the second call.
        bench.errors.clear();
        // This call passes an empty second argument with the valid token and must fail with 404
        // through its own callback.
        sdk.init(bench.app, "", Bench.TOKEN, new HealthkitsCallBack() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError(int errCode, String msg) {
                bench.errors.add(errCode);
            }
        });
        bench.awaitError(404);
    }

    @Test
    public void bindingsAreKeptPerTypeEvenBeforeInit() {
        // Bindings are set before init, and the later init must keep them.
        sdk.bindAddress(HealthkitsType.O2, "00:A0:50:00:00:31");
        sdk.bindAddress(HealthkitsType.GLU, "00:1B:35:00:00:32");
        sdk.unBindAddress(HealthkitsType.GLU);
        bench.init(Bench.TOKEN);
        assertEquals("00:A0:50:00:00:31", sdk.getBindedAddress(HealthkitsType.O2));
        // An unbound type and a type never bound (BpBeitai below) both read back as an empty
        // string, not null.
        assertEquals("", sdk.getBindedAddress(HealthkitsType.GLU));
        assertEquals("", sdk.getBindedAddress(HealthkitsType.BpBeitai));
    }

    @Test
    public void eachUploadCarriesTheKiosksPlace() {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(22.54);
        fix.setLongitude(113.95);
        LocationManager locations = (LocationManager) bench.app.getSystemService(Context.LOCATION_SERVICE);
        // Gives the GPS provider a last known fix, which a location client can read through
        // LocationManager.
        shadowOf(locations).setLastKnownLocation(LocationManager.GPS_PROVIDER, fix);
        Address place = new Address(Locale.CHINA);
        place.setCountryName("中国");
        place.setAdminArea("广东省");
        place.setLocality("深圳市");
        place.setSubLocality("南山区");
        place.setThoroughfare("科技园路");
        place.setFeatureName("科技园");
        // The geocoder shadow now answers every lookup with this one address.
        KnownPlace.places = Collections.singletonList(place);

        bench.init(Bench.TOKEN);
        // Entering a weight and height produces a measurement result, which is then uploaded.
        sdk.setWheight(60.0f, 170.0f);
        MeasureResult r = bench.awaitResult();
        // The expected text holds the province, city and feature name given to place, not the
        // country, district or street.
        assertEquals("广东省深圳市科技园附近", r.getLocation());
        assertEquals("广东省深圳市科技园附近", HealthkitsApi.uploads().get(0).get("location"));
        // Besides the place, the upload must name a non-empty device id.
        assertFalse(HealthkitsApi.uploads().get(0).get("deviceId").isEmpty());
    }
}
