package com.c7.android.switchit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.c7.android.switchit.base.model.ConfingData;
import com.c7.android.switchit.di.SharedPrefsHelper;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.LoginResponse;
import com.c7.android.switchit.ui.loginsignup.login.model.responce.User;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.StubServer;

/**
 * Base of the app's tests: a fresh stub server on the app's base_url port for each test, and helpers that drive
 * the app the way the system does (launcher intent, started activities, the main looper).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestCase {

    protected StubServer server;
    private final List<ActivityController<?>> controllers = new ArrayList<>();

    @Before
    public void startServer() throws Exception {
        // Frames come every 16 ms of the looper's clock and only as the clock moves, so endless view animations
        // (the home tiles) advance with the clock instead of spinning inside one idle().
        ShadowChoreographer.setPaused(true);
        ShadowChoreographer.setFrameDelay(java.time.Duration.ofMillis(16));
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        // runs what is still queued, e.g. ButterKnife's re-enabling of clicks after a debounced click, which
        // would otherwise swallow the next test's first click
        shadowOf(Looper.getMainLooper()).idle();
        for (ActivityController<?> controller : controllers) {
            try {
                controller.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished by the app
            }
        }
        if (server != null) {
            server.stop();
        }
    }

    /**
     * Runs the main looper (where Retrofit answers arrive), its clock moving with real time, until the condition
     * holds, for up to 30 s.
     */
    public static void waitUntil(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30_000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets the app's delayed work (e.g. the splash delay) run. */
    public static void idleFor(long millis) {
        ShadowLooper.idleMainLooper(millis, java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** Starts the activity of the intent, as the system would, and keeps it for cleanup. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
            controllers.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Ends a started activity after saving its state and starts a new one from that state, as the system does. */
    @SuppressWarnings("unchecked")
    protected <T extends Activity> T recreate(T activity) {
        for (ActivityController<?> controller : controllers) {
            if (controller.get() == activity) {
                Bundle state = new Bundle();
                controller.pause().saveInstanceState(state).stop().destroy();
                controllers.remove(controller);
                ActivityController<T> restored = Robolectric.buildActivity((Class<T>) activity.getClass(), activity.getIntent()).setup(state);
                controllers.add(restored);
                return restored.get();
            }
        }
        throw new AssertionError("not started here: " + activity);
    }

    /**
     * A user registered on the stub server through its signup endpoint, who has finished the intro wizard, logged
     * in on this device the way the login screen stores a session (profile, flags, token, configuration).
     */
    protected User logIn(String email, String password) {
        post("signup", null, "{\"firstname\":\"Test\",\"lastname\":\"User\",\"email\":\"" + email
                + "\",\"password\":\"" + password + "\",\"country_short_name\":\"US\",\"country_code\":\"+1\","
                + "\"mobile_no\":\"2025550143\"}", LoginResponse.class);
        String token = post("signin", null, "{\"email\":\"" + email + "\",\"password\":\"" + password + "\"}",
                LoginResponse.class).getData().getUser().getToken();
        User user = post("update_user_login_status", token, null, LoginResponse.class).getData().getUser();
        SharedPrefsHelper.put("userProfile", User.class, user);
        SharedPrefsHelper.put("isLoginFirst", user.getIsFirstLogin());
        SharedPrefsHelper.put("cardCount", user.getCardCount());
        SharedPrefsHelper.put("userAccessToken", user.getToken());
        SharedPrefsHelper.put("configurationModel", ConfingData.class, post("configuration", token, "{}", ConfingData.class));
        return user;
    }

    /** Calls the stub server directly (not through the app) and reads the answer as the app's model. */
    protected <T> T post(String endpoint, String token, String json, Class<T> type) {
        Request.Builder request = new Request.Builder().url(server.url("/api/" + endpoint));
        if (token != null) {
            request.header("Authorization", "Bearer " + token);
        }
        if (json != null) {
            request.post(RequestBody.create(MediaType.parse("application/json"), json));
        }
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            assertEquals(endpoint, 200, response.code());
            return new Gson().fromJson(response.body().string(), type);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app from the manifest's launcher entry. */
    protected <T extends Activity> T launchApp() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertNotNull("no launcher activity", launch);
        return start(launch);
    }

    /** The next activity the given one started, waiting for it while the looper runs. */
    protected static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        waitUntil("an activity started by " + activity.getClass().getSimpleName(),
                () -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return next[0];
    }

    /** The first view under the given one showing exactly that text, or null. */
    protected static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
