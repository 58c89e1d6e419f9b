package com.cylalia.lib_core.mvp.view.activity;

import static com.lanremex.WearPro.ProgramStart.await;
import static com.lanremex.WearPro.ProgramStart.click;
import static com.lanremex.WearPro.ProgramStart.next;
import static com.lanremex.WearPro.ProgramStart.show;
import static com.lanremex.WearPro.ProgramStart.signIn;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;

import com.cylalia.lib_core.R;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.DiscoverBreathInfo;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.StandInServer;

/** A breathing session that runs its minute completes the breathing points mission on the server. */
@RunWith(RobolectricTestRunner.class)
public class BreathPlayActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        System.setProperty("api.base.url", StandInServer.start());
    }

    @AfterClass
    public static void stopServer() {
        StandInServer.stop();
    }

    @Test
    public void aMinuteOfBreathingCompletesTheMission() throws Exception {
        Activity main = signIn();
        assertEquals(1, breathMission().get("status").getAsInt());
        // What the Discover tab's breathing row sends: the exercise as the server describes it.
        BreathActivity.startActivity(main, new Gson().fromJson(server("found/breathing/queryDetail?id=1"), DiscoverBreathInfo.class));
        click(next(com.lanremex.WearPro.mvp.activity.BreathActivity.class), R.id.btn_next);
        click(next(BreathSetActivity.class), R.id.btn_next);
        Activity play = next(BreathPlayActivity.class);
        show(play, "breath-play");
        // The one-minute session (the picker's first value) runs out and the screen closes itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(65));
        await(play::isFinishing);

        assertEquals(2, breathMission().get("status").getAsInt());
    }

    /** The breathing-training mission (type 17) as the server's points page lists it. */
    private static JsonObject breathMission() throws Exception {
        for (JsonElement category : server("point/index").getAsJsonObject().getAsJsonArray("missionCategories")) {
            for (JsonElement m : category.getAsJsonObject().getAsJsonArray("missions")) {
                if (m.getAsJsonObject().get("type").getAsInt() == 17) {
                    return m.getAsJsonObject();
                }
            }
        }
        throw new AssertionError("no breathing mission");
    }

    private static JsonElement server(String path) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("api.base.url") + path).openConnection();
        c.setRequestProperty("token", UserOperationManager.get().getToken());
        return JsonParser.parseReader(new InputStreamReader(c.getInputStream())).getAsJsonObject().get("data");
    }
}
