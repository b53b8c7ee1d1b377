package com.elrivia.client.start;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * Starts the program: the stand-in server on 127.0.0.1 (port from the first argument, 0 or none
 * for any free port), then the app in Robolectric, printing the screens it shows.
 */
public final class Start {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.out.println("stand-in server: " + AppHost.startServer(args.length > 0 ? Integer.parseInt(args[0]) : 0).baseUrl());
        Result result = JUnitCore.runClasses(AppRun.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
