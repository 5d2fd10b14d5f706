/*
 * Sets up everything the SDK's tests run on and records what the SDK reports back. The constructor
 * grants the Bluetooth permissions, enables the adapter and binds the SDK's two LE services. It
 * then starts a local HTTP server holding one user and points the SDK's traffic at it. Last, it
 * clears both singletons, installs the app afresh and registers itself as the measurement
 * callback. Tests build devices with gatt or serial, show them with advertise and block in await,
 * awaitResult or awaitError, which pump the main looper. close must follow each test to stop the
 * SDK and the server and restore the system proxies.
 */
package com.cyroro.healthkits;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothSocket;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Looper;

import com.cyroro.healthkits.bluetooth.BluetoothLeService;
import com.cyroro.healthkits.bluetooth.BluetoothLeServiceMulti;
import com.cyroro.healthkits.d.HttpHelper;
import com.cyroro.healthkits.entity.MeasureResult;
import com.cyroro.healthkits.sdk.HealthkitsCallBack;
import com.cyroro.healthkits.sdk.HealthkitsSdk;
import com.cyroro.healthkits.sdk.OnMeasureCallBack;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

import standin.HealthkitsApi;
import standin.StandInServer;
import standin.device.GattDevice;
import standin.device.SppDevice;

/**
 * The kiosk for the SDK's tests: Bluetooth on with its permissions, the SDK's services bound, the Healthkits server
 * stand-in on loopback (reached as a proxy, so the host names in the code need no port), GlobalApplication installed
 * as MyApplication installs it, and a callback that records what the SDK reports.
 */
public class Bench implements OnMeasureCallBack {
    /**
     * The user's token, registered with the server in the constructor and passed to init by the
     * tests' setup.
     */
    public static final String TOKEN = "token-zhang";

    public final Application app = RuntimeEnvironment.getApplication();
    public final BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
    public StandInServer server;
    /**
     * Captured before reach replaces the default selector, so close can put it back.
     */
    private final ProxySelector systemProxies = ProxySelector.getDefault();

    public final List<Integer> errors = new CopyOnWriteArrayList<>();
    public final List<Integer> intermediate = new CopyOnWriteArrayList<>();
    public final List<Integer> progress = new CopyOnWriteArrayList<>();
    /**
     * Counts device connections, so a test can wait for a second link.
     */
    public volatile int connected;
    public volatile MeasureResult result;
    /**
     * Null until init's callback runs, then true on success or false on error.
     */
    public volatile Boolean initialised;
    /** Set if a callback ever comes on another thread than the main one. */
    public volatile boolean offMainThread;

    public Bench() throws IOException {
        // Permissions come first, so the SDK's Bluetooth calls pass their permission checks.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN,
                Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN,
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf(adapter).setEnabled(true);
        shadowOf(adapter).setAddress("00:1A:7D:DA:71:13");
        // Each service is created once here, and bind makes any later bindService for it return
        // this binder.
        bind(BluetoothLeService.class, Robolectric.setupService(BluetoothLeService.class).onBind(null));
        bind(BluetoothLeServiceMulti.class, Robolectric.setupService(BluetoothLeServiceMulti.class).onBind(null));
        // Port 0 lets the system pick a free port, which reach then reads from server.port().
        server = StandInServer.start(0);
        HealthkitsApi.register(server);
        // The 1 and the age 35 reappear in the command that the three-in-one scale test expects.
        HealthkitsApi.addUser(TOKEN, "张三", 1, 35);
        reach(server.port());
        // each test is a fresh start of the app
        GlobalApplication.instance = null;
        // Clears the SDK's private static instance by reflection before install and getInstance
        // run below, so nothing set by an earlier test stays in that field.
        try {
            java.lang.reflect.Field sdk = HealthkitsSdk.class.getDeclaredField("instance");
            sdk.setAccessible(true);
            sdk.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once rather than leaving the old instance in
            // place.
            throw new AssertionError(e);
        }
        GlobalApplication.install(app);
        HealthkitsSdk.getInstance().setOnMeasureCallBack(this);
    }

    private void bind(Class<?> service, IBinder binder) {
        // Robolectric answers a bindService for this intent by connecting with the given component
        // and binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, service),
                new ComponentName(app, service), binder);
    }

    /** Sends the SDK's HTTP traffic to the given loopback port (a closed one is the network going down). */
    public void reach(final int port) {
        final Proxy proxy = new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1", port));
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(proxy);
            }

            @Override
            public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
            }
        });
        HttpHelper.getAsyncClient().setProxy("127.0.0.1", port);
    }

    public void close() {
        HealthkitsSdk.getInstance().stop();
        server.stop();
        // Restores the selector saved at construction, so the next bench starts from the system
        // proxies.
        ProxySelector.setDefault(systemProxies);
    }

    /** Runs the main looper until the condition holds. */
    public void await(String what, BooleanSupplier condition) {
        // Gives up after 20 seconds. Each pass idles the main looper so callbacks posted there
        // run, then sleeps 10 ms so background threads can move on.
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out waiting for " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Registers and logs in as the app does (the login token goes in as the app key). */
    public void init(String token) {
        // Reset to null so the wait below ends only on this call's own outcome.
        initialised = null;
        HealthkitsSdk.getInstance().init(app, "YOUR_HEALTHKITS_APP_KEY", token, new HealthkitsCallBack() {
            @Override
            public void onSuccess() {
                initialised = true;
            }

            @Override
            public void onError(int errCode, String msg) {
                errors.add(errCode);
                initialised = false;
            }
        });
        await("init", () -> initialised != null);
    }

    public MeasureResult awaitResult() {
        // Stops on either a result or an error, then fails if any error came, so a test never sits
        // out the full timeout after an error.
        await("result", () -> result != null || !errors.isEmpty());
        assertTrue("errors " + errors, errors.isEmpty());
        return result;
    }

    public void awaitError(int code) {
        await("error " + code, () -> errors.contains(code));
    }

    /** A LE device that answers the app's connections as the given stand-in. */
    public BluetoothDevice gatt(String mac, final GattDevice device) {
        BluetoothDevice d = adapter.getRemoteDevice(mac);
        shadowOf(d).setName(device.name);
        // The interceptor runs when the app connects. It offers the device's services for
        // discovery, then installs the callback that device.attach returns in place of the app's
        // own callback, which attach receives.
        shadowOf(d).setGattConnectionInterceptor(gatt -> {
            ShadowBluetoothGatt g = shadowOf(gatt);
            for (BluetoothGattService service : device.services()) {
                g.addDiscoverableService(service);
            }
            g.setGattCallback(device.attach(gatt, g.getGattCallback()));
        });
        return d;
    }

    /** A classic device whose serial link is played by the given stand-in. */
    public BluetoothDevice serial(String mac, SppDevice device) throws IOException {
        BluetoothDevice d = adapter.getRemoteDevice(mac);
        shadowOf(d).setName(device.name);
        // The socket is handed to device.attach with its output sink, which carries what the app
        // writes, and its input feeder, which carries what the device sends back.
        BluetoothSocket socket = d.createRfcommSocketToServiceRecord(UUID.randomUUID());
        device.attach(socket, shadowOf(socket).getOutputStreamSink(), shadowOf(socket).getInputStreamFeeder());
        return d;
    }

    /** The device shows up in a LE scan, or in classic discovery. */
    public void advertise(BluetoothDevice d) {
        // Waits until the SDK has registered an LE scan callback or started classic discovery, so
        // the device never appears before anyone is looking.
        await("a scan", () -> !shadowOf(adapter).getLeScanCallbacks().isEmpty() || adapter.isDiscovering());
        for (BluetoothAdapter.LeScanCallback callback : shadowOf(adapter).getLeScanCallbacks()) {
            // Each registered callback gets the device with a signal strength of -60 and an empty
            // scan record.
            callback.onLeScan(d, -60, new byte[0]);
        }
        if (adapter.isDiscovering()) {
            app.sendBroadcast(new Intent(BluetoothDevice.ACTION_FOUND).putExtra(BluetoothDevice.EXTRA_DEVICE, d));
        }
    }

    @Override
    public void onProgress(int max, int progress) {
        this.progress.add(max);
    }

    @Override
    public void onDeviceConnected() {
        connected++;
    }

    private void onMain() {
        // The |= keeps the flag set once any callback has come off the main looper.
        offMainThread |= Looper.myLooper() != Looper.getMainLooper();
    }

    @Override
    public void onError(int code, String msg) {
        onMain();
        errors.add(code);
    }

    @Override
    public void onMeasureFinished(MeasureResult result) {
        onMain();
        this.result = result;
    }

    @Override
    public void onReceiveIntermediateData(int data) {
        intermediate.add(data);
    }
}
