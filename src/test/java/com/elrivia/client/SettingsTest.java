package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrivia.client.start.AppHost;
import com.elrivia.client.util.PreferencesUtils;
import com.elrivia.client.view.H5Activity;
import com.elrivia.client.view.LoginActivity1;
import com.elrivia.client.view.SetPwdActivity;

import org.junit.Test;

public class SettingsTest extends AppCase {

    @Test
    public void settingsPagesAndLogOut() throws Exception {
        MainActivity main = login(PHONE, PASSWORD);
        ((RadioGroup) main.findViewById(R.id.main_tabs_container)).getChildAt(2).performClick();
        AppHost.settle(300);
        click(main, R.id.my_setting);
        Activity settings = AppHost.next(main);
        assertEquals("1.1.1", ((TextView) settings.findViewById(R.id.verson)).getText().toString());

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
        for (String key : new String[] {"id", "name", "icon", "pheonenum", "pwd", "token", "rongyuntoken"}) {
            assertNull(key, PreferencesUtils.getString(key));
        }
        assertNull(Gapplication.getInstance().getAuthConfig().getToken());
        assertEquals(LoginActivity1.class, AppHost.next(AppHost.launch()).getClass());
    }
}
