package com.elrivia.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.android.volley.RequestQueue;
import com.elrivia.client.http.request.RequestManager;
import com.elrivia.client.start.AppHost;

import backend.BackendServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

/** Base of the app's tests: the stand-in server with its seed data, and what a person does on a screen. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    protected static final String PHONE = "13800000001";
    protected static final String PASSWORD = "123456";
    protected static BackendServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = AppHost.startServer(0);
    }

    @Before
    public void seed() {
        server.reset();
    }

    /**
     * A new Volley queue for each test: the static queue keeps a request "in flight" for ever when
     * a test ends before its reply was delivered (the main looper is reset), and then holds back
     * every later request to the same URL.
     */
    @Before
    public void newRequestQueue() throws Exception {
        Field queue = RequestManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        if (queue.get(null) != null) {
            ((RequestQueue) queue.get(null)).stop();
        }
        queue.set(null, null);
    }

    /** From the app's start: the login screen that the launcher hands on to, filled in and sent; returns the main screen. */
    protected MainActivity login(String phone, String password) throws Exception {
        Activity login = AppHost.next(AppHost.launch());
        type(login, R.id.username, phone);
        type(login, R.id.pwd, password);
        click(login, R.id.login);
        Intent main = waitForStart(login);
        assertTrue(main.getComponent().getClassName(), main.getComponent().getClassName().endsWith("MainActivity"));
        return (MainActivity) AppHost.start(main);
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps a view, then lets the main looper run (ButterKnife ignores a second tap in the same frame). */
    protected static void click(Activity activity, int id) throws Exception {
        activity.findViewById(id).performClick();
        AppHost.settle(50);
    }

    /** Waits for the screen to start another one and returns its intent. */
    protected static Intent waitForStart(final Activity from) throws Exception {
        final Intent[] started = new Intent[1];
        assertTrue("no screen started by " + from, AppHost.idleUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                started[0] = shadowOf(from).getNextStartedActivity();
                return started[0] != null;
            }
        }, 10000));
        return started[0];
    }

    protected static boolean until(Callable<Boolean> condition) throws Exception {
        return AppHost.idleUntil(condition, 10000);
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
