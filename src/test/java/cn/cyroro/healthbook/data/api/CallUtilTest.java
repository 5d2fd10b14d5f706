/*
 * Checks how CallUtil.enqueue turns a Retrofit reply into HttpCallback calls. A reply with code 0
 * gives success with its data. Any other code gives failure with the server's code and message. A
 * path with no route gives failure with code 1 and an empty message.
 */
package cn.cyroro.healthbook.data.api;

import static org.junit.Assert.assertEquals;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.GET;
import standin.StandInServer;

@RunWith(RobolectricTestRunner.class)
public class CallUtilTest {

    /**
     * Only reply gets a route on the server; missing is there to produce a failed request.
     */
    interface Api {
        @GET("reply")
        Call<HttpResponseMode<String>> reply();

        @GET("missing")
        Call<HttpResponseMode<String>> missing();
    }

    /** Retrofit answers on the main thread here, so the main looper runs until the answer comes. */
    private static String next(BlockingQueue<String> out) throws InterruptedException {
        // Runs at most 250 rounds of 20 ms, about 5 s, idling the main looper each time so
        // Retrofit's callback can run. If nothing arrives, poll returns null.
        for (int i = 0; i < 250 && out.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return out.poll();
    }

    @Test
    public void handsOnDataOrTheServersCodeAndMessage() throws Exception {
        StandInServer server = StandInServer.start(0);
        // Kept in an array so the route's lambda reads the current reply and the test can swap it
        // between calls.
        String[] body = {"{\"code\":0,\"msg\":\"\",\"data\":\"x\"}"};
        server.route("/reply", r -> StandInServer.Response.json(body[0]));
        Api api = new Retrofit.Builder().baseUrl(server.url()).addConverterFactory(GsonConverterFactory.create())
                .build().create(Api.class);
        // Capacity one means each answer must be taken before the next arrives; add throws if a
        // second answer lands while the first is unread.
        BlockingQueue<String> out = new ArrayBlockingQueue<>(1);
        HttpCallback<String> callback = new HttpCallback<String>() {
            @Override
            public void success(String data) {
                out.add("ok " + data);
            }

            @Override
            public void failure(int resultCode, String msg) {
                out.add(resultCode + " " + msg);
            }
        };
        try {
            CallUtil.enqueue(api.reply(), callback);
            assertEquals("ok x", next(out));
            // Same path, but now a nonzero code with a message and no data.
            body[0] = "{\"code\":3,\"msg\":\"token error\"}";
            CallUtil.enqueue(api.reply(), callback);
            assertEquals("3 token error", next(out));
            CallUtil.enqueue(api.missing(), callback);
            // No route exists for this path, so the request fails.
            assertEquals("1 ", next(out));
        } finally {
            server.stop();
        }
    }
}
