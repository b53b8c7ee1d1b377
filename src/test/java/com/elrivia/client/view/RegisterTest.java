/*
 * Covers the register screen in two tests. The first walks a new number through the code request,
 * the countdown that blocks repeat requests, the local checks in the order the screen applies
 * them, and a rejected and then an accepted code. It then checks what registration leaves behind
 * in preferences, in the kept chat token and on the next launch. The second checks the agreement
 * link, the help dialog's call button and a number the server already has.
 */
package com.elrivia.client.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrivia.client.AppCase;
import com.elrivia.client.Gapplication;
import com.elrivia.client.R;
import com.elrivia.client.start.AppHost;
import com.elrivia.client.util.PreferencesUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

public class RegisterTest extends AppCase {

    /**
     * Unlike PHONE, which the second test shows is already registered, this number is expected to
     * get a code.
     */
    private static final String NEW_PHONE = "13900000002";

    /** The register screen, reached from the login screen that the launcher hands on to. */
    private static RegisterActivity1 open() throws Exception {
        // The casts throw ClassCastException if the launcher hands on to anything but the login
        // screen, or login to anything but the register screen.
        LoginActivity1 login = (LoginActivity1) AppHost.next(AppHost.launch());
        click(login, R.id.register);
        return (RegisterActivity1) AppHost.next(login);
    }

    @Test
    public void newDoctorRegistersAndGoesOnToVerification() throws Exception {
        final RegisterActivity1 reg = open();
        final TextView check = (TextView) reg.findViewById(R.id.check);
        type(reg, R.id.editText2, "1390000000");
        click(reg, R.id.check);
        assertEquals("请输入正确手机号！", toast());

        type(reg, R.id.editText2, NEW_PHONE);
        click(reg, R.id.check);
        assertTrue(until(() -> "59秒后重发".equals(check.getText().toString())));
        String code = server.lastCode(NEW_PHONE, "6");
        assertNotNull(code);
        // settle lets any reply to this click arrive for 300 ms before the stored code is compared
        // again, so a resent code would show.
        click(reg, R.id.check); // during the countdown: no new code, no second countdown
        AppHost.settle(300);
        assertEquals(code, server.lastCode(NEW_PHONE, "6"));
        reg.time = 1; // the last second of the countdown
        assertTrue(until(() -> "获取验证码".equals(check.getText().toString())));

        click(reg, R.id.submit);
        assertEquals("请输入验证码！", toast());
        type(reg, R.id.checknum, code.equals("000000") ? "111111" : "000000");
        click(reg, R.id.submit);
        assertEquals("请输入密码！", toast());
        type(reg, R.id.editText21, "abc123");
        ((CheckBox) reg.findViewById(R.id.checkBox)).setChecked(false);
        click(reg, R.id.submit);
        assertEquals("请同意用户协议！", toast());
        ((CheckBox) reg.findViewById(R.id.checkBox)).setChecked(true);
        click(reg, R.id.submit);
        assertTrue(until(() -> "验证码错误".equals(toast())));
        assertNull(shadowOf(reg).getNextStartedActivity());

        type(reg, R.id.checknum, code);
        click(reg, R.id.submit);
        // On success the verification screen opens with the new account's id as "cid". That id
        // must match the one kept in preferences along with the phone number.
        Intent verify = waitForStart(reg);
        assertEquals(AuthenticationaActivity.class.getName(), verify.getComponent().getClassName());
        String cid = verify.getStringExtra("cid");
        assertEquals(cid, PreferencesUtils.getString("id"));
        assertEquals(NEW_PHONE, PreferencesUtils.getString("pheonenum"));
        assertFalse(cid.equals("7"));
        // the server knows cid as the doctor whose chat token the app now keeps
        String token = Gapplication.getInstance().getAuthConfig().getToken();
        // Asks the server directly for cid's chat token. The "\\A" delimiter makes Scanner read
        // the whole body as one token, whose "object" field must equal the token the app keeps.
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl()
                + "/health/health/v2_0/consumer/getRongToken?consumerId=" + cid).openConnection();
        c.setRequestMethod("POST");
        assertEquals(token, new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getString("object"));
        assertNull("logged in: a new start shows the tabs", shadowOf(AppHost.launch()).getNextStartedActivity());
    }

    @Test
    public void agreementHelpAndRegisteredPhone() throws Exception {
        RegisterActivity1 reg = open();
        click(reg, R.id.xieyi);
        Intent agreement = shadowOf(reg).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("user", agreement.getStringExtra("type"));

        // The help dialog's boda button must start an ACTION_CALL intent.
        click(reg, R.id.help);
        Dialog help = ShadowDialog.getLatestDialog();
        assertTrue(help.isShowing());
        help.findViewById(R.id.boda).performClick();
        assertEquals(Intent.ACTION_CALL, shadowOf(reg).getNextStartedActivity().getAction());

        type(reg, R.id.editText2, PHONE);
        click(reg, R.id.check);
        // For a registered number the server's refusal shows as a toast, and the label keeps its
        // first text, so no countdown started. No code is stored for that number.
        assertTrue(until(() -> "该手机号已注册".equals(toast())));
        assertEquals("获取验证码", ((TextView) reg.findViewById(R.id.check)).getText().toString());
        assertNull(server.lastCode(PHONE, "6"));
    }
}
