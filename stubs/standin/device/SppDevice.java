/*
 * Stand-in for a classic-Bluetooth (serial port) measuring device (no hardware here): once the app's link is open it
 * reads the commands the app writes and answers with frames; the test hands over the link's two streams.
 */
package standin.device;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;

public abstract class SppDevice {
    public final String name;
    private volatile OutputStream toApp;

    protected SppDevice(String name) {
        this.name = name;
    }

    /** Plays the device on the link: socket is the app's, fromApp carries what it writes, toApp what it reads. */
    public void attach(final BluetoothSocket socket, final InputStream fromApp, OutputStream toApp) {
        this.toApp = toApp;
        Thread t = new Thread(() -> {
            try {
                while (!socket.isConnected()) Thread.sleep(10);
                Thread.sleep(50);
                onConnected();
                byte[] buffer = new byte[256];
                while (this.toApp != null) {
                    if (fromApp.available() > 0) {
                        int n = fromApp.read(buffer);
                        Thread.sleep(50);
                        onCommand(Arrays.copyOf(buffer, n));
                    } else {
                        Thread.sleep(10);
                    }
                }
            } catch (InterruptedException | IOException e) {
                // the link is gone
            }
        }, name);
        t.setDaemon(true);
        t.start();
    }

    /** The app opened the link. */
    protected void onConnected() {
    }

    /** The app wrote command. */
    protected void onCommand(byte[] command) {
    }

    protected void send(int... bytes) {
        byte[] frame = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) frame[i] = (byte) bytes[i];
        try {
            toApp.write(frame);
            toApp.flush();
        } catch (IOException | NullPointerException e) {
            // the link is gone
        }
    }

    /** The link drops, as when the device is switched off. */
    public void drop() {
        OutputStream out = toApp;
        toApp = null;
        try {
            out.close();
        } catch (IOException e) {
            // closed already
        }
    }
}
