/*
 * Robolectric tests that drive simulated ECG cards, registered with BleClient as peripherals,
 * through BridaNorManager's connect and data listeners and through CardFirewareUpdateManager. Each
 * card comes from card(), which records it so tearDown can unregister it. Listener callbacks
 * capture the results, and the tests check them after idling the main looper.
 */
package bridanor.manager;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.ixlevia.ble.BleClient;
import com.ixlevia.ble.callback.OnConnectListener;
import com.torvolio.bridanor.connector.BridaNorManager;
import com.torvolio.bridanor.connector.callback.DataListener;
import com.torvolio.bridanor.connector.utils.CardFirewareUpdateManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import standin.device.EcgCard;

/** The ECG card through BridaNorManager and the committed listeners and tasks; its firmware update. */
@RunWith(RobolectricTestRunner.class)
public class EcgCardTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Every card registered in a test, so that tearDown can remove it from BleClient and a later
     * test does not find it.
     */
    private final List<EcgCard> cards = new ArrayList<EcgCard>();

    @Before
    public void setUp() {
        // Runs before each test so that getInstance and the update manager have the application.
        BridaNorManager.init(app);
    }

    @After
    public void tearDown() {
        for (EcgCard card : cards) {
            BleClient.removePeripheral(card);
        }
    }

    private EcgCard card(String mac, boolean needsUpdate) {
        EcgCard card = new EcgCard(mac, needsUpdate);
        cards.add(card);
        BleClient.addPeripheral(card);
        return card;
    }

    @Test
    public void samplesOfATouchedCardReachTheDataListener() {
        EcgCard card = card("C0:EC:00:00:00:01", false);
        final List<Float> filtered = new ArrayList<Float>();
        final List<Float> source = new ArrayList<Float>();
        // One-element arrays let the anonymous listeners, which can only capture effectively final
        // locals, write results that the test reads back.
        final Integer[] battery = new Integer[1];
        final boolean[] connected = new boolean[1];
        BridaNorManager manager = BridaNorManager.getInstance(card.getMac());
        manager.setDataListener(new DataListener() {
            @Override
            public void receiveEcgFilterData(List<Float> data) {
                filtered.addAll(data);
            }

            @Override
            public void receiveEcgSourceData(List<Float> data) {
                // Each call replaces the list, so source ends up holding only the last delivery;
                // the final check shows that this delivery carries all five samples.
                source.clear();
                source.addAll(data);
            }

            @Override
            public void receiveBattery(Integer value) {
                battery[0] = value;
            }
        });
        manager.connectBridaNor(new OnConnectListener() {
            @Override
            public void onConnectSuccess() {
                connected[0] = true;
            }
        });
        // Checked without running the looper, so the success callback has to fire before
        // connectBridaNor returns.
        assertTrue(connected[0]);
        // reads and subscriptions start a second after the link is up
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // 80 is the battery value the card is expected to report once the delayed reads have run.
        assertEquals(Integer.valueOf(80), battery[0]);

        card.sendEcg(7); // no thumbs on the card: kept, not filtered
        card.touch(true);
        card.sendEcg(100, -200, 300);
        card.sendEcg(5);
        ShadowLooper.idleMainLooper();

        // Traced: 7 was sent before the touch, so it appears only in the source list; 100, -200,
        // 300 and 5 came after the touch and reach both lists in order.
        assertEquals(Arrays.asList(100f, -200f, 300f, 5f), filtered);
        assertEquals(Arrays.asList(7f, 100f, -200f, 300f, 5f), source);
    }

    @Test
    public void cardAskingForAnUpdateTakesTheNewFirmware() {
        EcgCard card = card("C0:EC:00:00:00:02", true);
        final boolean[] needsUpdate = new boolean[1];
        BridaNorManager.getInstance(card.getMac()).connectBridaNor(new OnConnectListener() {
            @Override
            public void onDeviceNeedUpdate() {
                needsUpdate[0] = true;
            }
        });
        assertTrue(needsUpdate[0]);

        // Byte i is (byte)(i*7), wrapping past 127, so each of the 40 bytes differs from its
        // neighbours by 7 and a block written in the wrong place changes the firmware read back.
        byte[] image = new byte[40];
        for (int i = 0; i < image.length; i++) {
            image[i] = (byte) (i * 7);
        }
        // lostAt -1 matches no block number, so the card stays in range throughout.
        assertEquals("done", update(card, image, -1));
        assertArrayEquals(image, card.firmware());
    }

    @Test
    public void cardLostDuringTheUpdateEndsItWithTheWriteFailure() {
        EcgCard card = card("C0:EC:00:00:00:03", false);
        // With lostAt 1, the card is removed inside the progress callback for block 1. The failure
        // text is the type's name, a space, then the message.
        assertEquals("FIREWARE_WRITE_FAIL 固件写入失败", update(card, new byte[40], 1));
    }

    /** Runs an update; the card goes out of range before block lostAt is written. */
    private String update(final EcgCard card, byte[] image, final int lostAt) {
        // end[0] stays null if neither success nor failure has been reported by the time the
        // looper is idle.
        final String[] end = new String[1];
        new CardFirewareUpdateManager(app, card.getMac(), image, new CardFirewareUpdateManager.UpdateListener() {
            @Override
            public void onUpdateProgress(int block, int blocks) {
                if (block == lostAt) {
                    BleClient.removePeripheral(card);
                }
            }

            @Override
            public void onUpdateSuccess() {
                end[0] = "done";
            }

            @Override
            public void onUpdateFail(String message, CardFirewareUpdateManager.UpdateFailType type) {
                end[0] = type + " " + message;
            }
        }).startUpdate();
        // Idling the main looper lets the update run through its blocks before the result is read.
        ShadowLooper.idleMainLooper();
        return end[0];
    }
}
