/*
 * Logs in and sends the doctor's profile through the web login page's bridge. It then checks that
 * the chat library resolves the doctor's id to that name and picture, while
 * MainActivity.getUserInfo returns null for it. Finally it opens a private chat with a patient
 * given no name and waits for the conversations list to show the name the server holds.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.client.rong.LoginActivity;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import org.junit.Test;

import java.util.concurrent.Callable;

/** The conversations tab and the chat's user info (MainActivity.getUserInfo, UserInfoEngine). */
public class ChatTest extends AppCase {

    /**
     * Depth-first search for the first ListView in a view tree, returning null when there is none;
     * the conversations list sits at an unknown depth inside the container.
     */
    private static ListView list(View v) {
        if (v instanceof ListView) {
            return (ListView) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ListView found = list(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void conversationsTabNamesTheDoctorFromTheWebLoginAndPatientsFromTheServer() throws Exception {
        MainActivity main = login(PHONE, PASSWORD);
        Activity web = WebAppTest.start(LoginActivity.class);
        LoginActivity.TokenInterface page = WebAppTest.bridge(web.getWindow().getDecorView());
        page.getToken("{\"id\":\"7\",\"fullname\":\"张医生\",\"avatar\":\"http://127.0.0.1/7.png\"}");
        // Null here shows that the name and picture checked next come from what the web login
        // passed in, not from getUserInfo.
        assertNull(main.getUserInfo("7-d"));
        UserInfo me = RongIM.getInstance().getUserInfo("7-d");
        assertEquals("张医生 http://127.0.0.1/7.png", me.getName() + " " + me.getPortraitUri());

        // a conversation the chat holds with a patient the app has given no name for
        RongIM.getInstance().startPrivateChat(main, "102-c", "");
        final ListView conversations = list(main.findViewById(R.id.layout_contain));
        assertTrue(until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The list fills asynchronously, so the check keeps waiting while there are no
                // rows.
                if (conversations.getAdapter().getCount() == 0) {
                    return false;
                }
                ViewGroup row = (ViewGroup) conversations.getAdapter().getView(0, null, conversations);
                // The row's second child holds the title; "王芳" can only come from the server,
                // since the chat was started with an empty name.
                return ((TextView) row.getChildAt(1)).getText().toString().equals("王芳");
            }
        }));
    }
}
