package com.elrivia.client.start;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start in its host: the Application and the launcher activity of the manifest, then
 * the screen it hands on to. Run by Start, not by the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class AppRun {

    @Test
    public void run() throws Exception {
        Activity shown = AppHost.launch();
        AppHost.settle(1500);
        System.out.println("shown: " + AppHost.screen(shown));
        Activity next = AppHost.next(shown);
        if (next != null) {
            AppHost.settle(1500);
            System.out.println("hands on to: " + AppHost.screen(next));
        }
    }
}
