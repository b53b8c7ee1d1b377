package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.elrivia.client.start.AppHost;
import com.elrivia.client.view.LoginActivity1;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void server() throws Exception {
        AppHost.startServer(0);
    }

    @Test
    public void launcherWithoutSessionHandsOnToLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Gapplication);
        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        Activity next = AppHost.next(main);
        assertEquals(LoginActivity1.class, next.getClass());
    }
}
