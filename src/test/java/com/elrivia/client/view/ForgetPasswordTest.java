/*
 * Drives the password reset end to end against the test server, from the login screen to the reset
 * screen and back. It goes through the reset screen's local input checks in the order the screen
 * applies them, then a rejected wrong code, then the correct code with a new password. A fresh
 * login screen then shows that the old password fails and the new one opens the main screen.
 * Checks that wait on a server reply are polled with until, while local checks are asserted at
 * once.
 */
package com.elrivia.client.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.elrivia.client.AppCase;
import com.elrivia.client.MainActivity;
import com.elrivia.client.R;
import com.elrivia.client.start.AppHost;

import org.junit.Test;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class ForgetPasswordTest extends AppCase {

    @Test
    public void forgottenPasswordIsResetByCodeAndNewOneLogsIn() throws Exception {
        Activity login = AppHost.next(AppHost.launch());
        click(login, R.id.forget);
        Activity forget = AppHost.next(login);
        // Ten digits fail the local phone check, so the screen stays put and shows the toast.
        type(forget, R.id.username, "1380000000");
        click(forget, R.id.login);
        assertEquals("请输入正确手机号！", toast());
        type(forget, R.id.username, PHONE);
        click(forget, R.id.login);
        final SetPwdActivity set = (SetPwdActivity) AppHost.next(forget);
        assertEquals("验证码将发送到手机：" + PHONE, ((TextView) set.findViewById(R.id.phone)).getText().toString());

        final TextView check = (TextView) set.findViewById(R.id.check);
        // Standard output goes to a UTF-8 buffer so the SMS lines printed while the code is sent
        // can be counted. The finally restores it even when an assertion fails.
        PrintStream console = System.out;
        ByteArrayOutputStream sms = new ByteArrayOutputStream();
        System.setOut(new PrintStream(sms, true, "UTF-8"));
        try {
            check.performClick();
            check.performClick(); // before the server answers
            assertTrue(until(() -> "59秒后重发".equals(check.getText().toString())));
        } finally {
            System.setOut(console);
        }
        // Splitting on the marker gives one more piece than there are matches, so one SMS gives
        // two pieces and a count of 1. The double click must not send twice.
        assertEquals("one code sent", 1, sms.toString("UTF-8").split("\\[SMS " + PHONE).length - 1);
        String code = server.lastCode(PHONE, "7");
        assertNotNull(code);
        set.time = 1; // the last second of the countdown
        assertTrue(until(() -> "获取验证码".equals(check.getText().toString())));

        click(set, R.id.submit);
        assertEquals("请输入验证码！", toast());
        // Picks a six-digit code that cannot equal the real one: 111111 if the real code is
        // 000000, else 000000.
        type(set, R.id.checknum, code.equals("000000") ? "111111" : "000000");
        click(set, R.id.submit);
        assertEquals("请输入密码！", toast());
        type(set, R.id.pwd, "65432");
        type(set, R.id.pwd1, "65432");
        click(set, R.id.submit);
        assertEquals("密码不能小于6位！", toast());
        type(set, R.id.pwd, "654321");
        click(set, R.id.submit);
        assertEquals("密码输入不一致！", toast());
        type(set, R.id.pwd1, "654321");
        click(set, R.id.submit);
        // The wrong code is only rejected once the server replies, and no screen may open
        // afterwards.
        assertTrue(until(() -> "验证码错误".equals(toast())));
        assertNull(shadowOf(set).getNextStartedActivity());

        type(set, R.id.checknum, code);
        type(set, R.id.pwd, "654321  "); // saved as confirmed, without the spaces
        click(set, R.id.submit);
        Intent next = waitForStart(set);
        assertEquals(LoginActivity1.class.getName(), next.getComponent().getClassName());
        assertTrue(set.isFinishing());

        Activity again = AppHost.start(next);
        type(again, R.id.username, PHONE);
        type(again, R.id.pwd, PASSWORD);
        click(again, R.id.login);
        // The old password must now fail at the server, which shows the reset was stored there.
        assertTrue(until(() -> "用户名或密码错误！".equals(toast())));
        assertNull(shadowOf(again).getNextStartedActivity());
        type(again, R.id.pwd, "654321");
        click(again, R.id.login);
        assertEquals(MainActivity.class.getName(), waitForStart(again).getComponent().getClassName());
    }
}
