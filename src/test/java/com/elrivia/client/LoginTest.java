/*
 * Checks login against the seeded doctor account. A successful login fills the preferences and the
 * chat auth config. Bad input is refused by toasts, with no screen started and no token set. The
 * password field's show toggle must flip between visible and hidden input.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.InputType;
import android.widget.EditText;

import com.elrivia.client.start.AppHost;
import com.elrivia.client.util.PreferencesUtils;

import org.junit.Test;

public class LoginTest extends AppCase {

    @Test
    public void seededDoctorLogsInAndReachesMainScreen() throws Exception {
        login(PHONE, PASSWORD);
        assertEquals("7", PreferencesUtils.getString("id"));
        assertEquals("张医生", PreferencesUtils.getString("name"));
        assertEquals("", PreferencesUtils.getString("icon"));
        assertEquals(PHONE, PreferencesUtils.getString("pheonenum"));
        assertNull("the password is not kept on the device", PreferencesUtils.getString("pwd"));
        assertTrue(PreferencesUtils.getString("token").length() > 0);
        assertEquals("7-d.5eed7a0c1e2b", PreferencesUtils.getString("rongyuntoken"));
        // The same chat token must also reach the application's auth config, not only the
        // preferences.
        assertEquals("7-d.5eed7a0c1e2b", Gapplication.getInstance().getAuthConfig().getToken());
    }

    @Test
    public void loginChecksRefusesWrongPasswordAndShowsPassword() throws Exception {
        Activity login = AppHost.next(AppHost.launch());
        type(login, R.id.username, "12800000001");
        type(login, R.id.pwd, PASSWORD);
        click(login, R.id.login);
        assertEquals("请输入正确手机号！", toast());
        type(login, R.id.username, PHONE);
        type(login, R.id.pwd, "");
        click(login, R.id.login);
        assertEquals("请输入密码！", toast());

        type(login, R.id.pwd, "654321");
        click(login, R.id.login);
        // The wrong-password answer comes from the server, so the toast is awaited. The two
        // earlier toasts are read right after the click.
        until(() -> "用户名或密码错误！".equals(toast()));
        assertEquals("用户名或密码错误！", toast());
        assertNull(shadowOf(login).getNextStartedActivity());
        assertNull(Gapplication.getInstance().getAuthConfig().getToken());

        EditText pwd = (EditText) login.findViewById(R.id.pwd);
        click(login, R.id.shownum);
        // Masking with TYPE_MASK_VARIATION keeps only the variation bits, so the input class bits
        // do not affect the comparison. Each click on the toggle flips the variation.
        assertEquals(InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD, pwd.getInputType() & InputType.TYPE_MASK_VARIATION);
        click(login, R.id.shownum);
        assertEquals(InputType.TYPE_TEXT_VARIATION_PASSWORD, pwd.getInputType() & InputType.TYPE_MASK_VARIATION);
    }
}
