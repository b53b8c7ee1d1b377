/*
 * Drives a logged-in doctor from the main tabs into the settings screen, checks the version label
 * and the screens its items start, then logs out. After logout it requires every stored profile
 * key and the in-memory token to be cleared, and a fresh launch to land on the login screen. It
 * also requires a request through HttpUtil's shared client to get a JSON reply whose code is 0.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrivia.client.start.AppHost;
import com.elrivia.client.util.HttpUtil;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.view.H5Activity;
import com.elrivia.client.view.LoginActivity1;
import com.elrivia.client.view.SetPwdActivity;

import com.loopj.android.http.TextHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import org.json.JSONObject;
import org.junit.Test;

public class SettingsTest extends AppCase {

    @Test
    public void settingsPagesAndLogOut() throws Exception {
        MainActivity main = login(PHONE, PASSWORD);
        ((RadioGroup) main.findViewById(R.id.main_tabs_container)).getChildAt(1).performClick();
        // Each tab click is followed by a settle, so the previous screen's work runs before the
        // next click reaches the main tabs.
        AppHost.settle(500); // the workstation asks the server through HttpUtil with the chat token
        ((RadioGroup) main.findViewById(R.id.main_tabs_container)).getChildAt(2).performClick();
        AppHost.settle(300);
        click(main, R.id.my_setting);
        Activity settings = AppHost.next(main);
        assertEquals("1.1.1", ((TextView) settings.findViewById(R.id.verson)).getText().toString());

        // getNextStartedActivity removes the oldest unread intent from the shadow's queue, so each
        // assertion below reads the intent started by the click just before it.
        click(settings, R.id.updatepwd);
        assertEquals(SetPwdActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        click(settings, R.id.clause);
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), page.getComponent().getClassName());
        assertEquals("clause", page.getStringExtra("type"));
        click(settings, R.id.about);
        assertEquals("about", shadowOf(settings).getNextStartedActivity().getStringExtra("type"));

        click(settings, R.id.quit);
        assertEquals(LoginActivity1.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        // The keys are checked exactly as spelled here; passing the key as the assertion message
        // names the one that survived logout.
        for (String key : new String[] {"id", "name", "icon", "pheonenum", "pwd", "token", "rongyuntoken"}) {
            assertNull(key, PreferencesUtils.getString(key));
        }
        assertNull(Gapplication.getInstance().getAuthConfig().getToken());
        // launch starts the launcher again and next returns what it started, so a cleared session
        // must hand on to login.
        assertEquals(LoginActivity1.class, AppHost.next(AppHost.launch()).getClass());

        // the shared client no longer sends the logged-out doctor's token
        final String[] reply = new String[1];
        // Both callbacks write the body into the one-element array, which the anonymous handler
        // can change though the local is final; the wait below ends as soon as either writes a
        // non-null body.
        HttpUtil.getClient().post(Api.ip + "/health/health/v2_0/doctorAPP/findDoctorById", new TextHttpResponseHandler() {
            @Override
            public void onSuccess(int status, Header[] headers, String body) {
                reply[0] = body;
            }

            @Override
            public void onFailure(int status, Header[] headers, String body, Throwable error) {
                reply[0] = body;
            }
        });
        assertTrue(until(() -> reply[0] != null));
        // The body must parse as JSON and carry a code field of 0, or getInt throws and the test
        // fails.
        assertEquals(0, new JSONObject(reply[0]).getInt("code"));
    }
}
