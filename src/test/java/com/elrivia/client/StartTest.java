/*
 * Covers start-up and the session's life: with no stored session the launcher hands on to login,
 * while a stored one shows three tabs told apart by marker text and survives a rerun of the
 * Application's onCreate. A login time rewritten to more than fourteen days back clears the token
 * once the workstation asks the server. Further tests cover the two-press back exit on the login
 * and main screens, the loading dialog's animation stopping on dismiss, and
 * ConvertUtil.setFocusText given empty phrases. The private helpers tab and back each act and then
 * settle, so every assertion after them sees the screen after its work has run.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioGroup;

import com.elrivia.client.custom.ConvertUtil;
import com.elrivia.client.custom.dialog.CustomLoadingDialog;
import com.elrivia.client.server.widget.LoadDialog;
import com.elrivia.client.start.AppHost;
import com.elrivia.client.view.LoginActivity1;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartTest extends AppCase {

    /**
     * Milliseconds in one day, 24 * 60 * 60 * 1000 = 86,400,000; declared long so 13 * DAY and 15
     * * DAY are subtracted from System.currentTimeMillis() in long arithmetic.
     */
    private static final long DAY = 24L * 60 * 60 * 1000;

    @Test
    public void launcherWithoutSessionHandsOnToLogin() throws Exception {
        assertTrue(RuntimeEnvironment.getApplication() instanceof Gapplication);
        Activity main = AppHost.launch();
        assertTrue(main instanceof MainActivity);
        Activity next = AppHost.next(main);
        assertEquals(LoginActivity1.class, next.getClass());
    }

    @Test
    public void storedSessionShowsTabsThatSwitchAndSurvivesRestart() throws Exception {
        MainActivity main = login(PHONE, PASSWORD);
        String conversations = AppHost.screen(main);
        // Tab 0 must hold neither the workstation marker nor the profile marker; tabs 1 and 2 are
        // each checked for their own marker and against the other's.
        assertFalse(conversations, conversations.contains("图文问诊") || conversations.contains("个人资料"));
        tab(main, 1);
        String work = AppHost.screen(main);
        assertTrue(work, work.contains("图文问诊") && !work.contains("个人资料"));
        tab(main, 2);
        String me = AppHost.screen(main);
        assertTrue(me, me.contains("个人资料") && me.contains("张医生") && !me.contains("图文问诊"));
        tab(main, 0);
        // Returning to tab 0 must give back exactly the first screen text, so switching tabs does
        // not change it.
        assertEquals(conversations, AppHost.screen(main));

        // a new process: the Application is created again over the stored preferences
        Gapplication.getInstance().onCreate();
        // onCreate runs again on the same Application over the preferences left by login, as a new
        // process would read them.
        Activity again = AppHost.launch();
        // No started intent means the launcher stayed on the main screen instead of handing on to
        // login.
        assertNull(shadowOf(again).getNextStartedActivity());
        assertTrue(AppHost.screen(again).contains("工作站"));
    }

    @Test
    public void sessionExpiresFourteenDaysAfterLogin() throws Exception {
        long before = System.currentTimeMillis();
        MainActivity main = login(PHONE, PASSWORD);
        Gapplication.AuthConfig auth = Gapplication.getInstance().getAuthConfig();
        // The login time must fall between the moment before login and now, so it is stamped
        // during that login.
        assertTrue(auth.getLoginTime() >= before && auth.getLoginTime() <= System.currentTimeMillis());
        SharedPreferences stored = RuntimeEnvironment.getApplication().getSharedPreferences("auth", Context.MODE_PRIVATE);

        // 13 days back is inside the fourteen-day window; commit writes synchronously, so the
        // workstation request made next sees the value.
        stored.edit().putLong("logintime", System.currentTimeMillis() - 13 * DAY).commit();
        tab(main, 1); // the workstation asks the server through HttpUtil
        assertNotNull(auth.getToken());

        // 15 days back is past the window: the launch itself still starts nothing, and the token
        // is only cleared once the workstation tab talks to the server.
        stored.edit().putLong("logintime", System.currentTimeMillis() - 15 * DAY).commit();
        Activity again = AppHost.launch();
        assertNull(shadowOf(again).getNextStartedActivity());
        tab(again, 1);
        assertNull(auth.getToken());
        assertEquals(LoginActivity1.class, AppHost.next(AppHost.launch()).getClass());
    }

    @Test
    public void backTwiceLeaves() throws Exception {
        Activity launcher = AppHost.launch();
        Activity login = AppHost.next(launcher);
        // The first back press shows the exit toast and leaves the screen open; only the second
        // finishes it.
        back(login);
        assertEquals("再次点击退出程序", toast());
        assertFalse(login.isFinishing());
        back(login);
        assertTrue(login.isFinishing());
        // The launcher must also be finishing after the second press, not left behind the closed
        // login screen.
        assertTrue("the launcher under the login screen stays", launcher.isFinishing());

        MainActivity main = login(PHONE, PASSWORD);
        // The main screen is tested through onBackPressed directly and shows its own toast text.
        main.onBackPressed();
        assertEquals("再按一次退出程序", toast());
        assertFalse(main.isFinishing());
    }

    @Test
    public void loadingDialogStopsTurningOnDismissAndChainsItsMessage() throws Exception {
        MainActivity main = login(PHONE, PASSWORD);
        // With frames paused, the dialog's rotation only advances as the main looper's clock is
        // moved on by idleFor.
        ShadowChoreographer.setPaused(true); // frames run only as the clock is moved on
        LoadDialog.show(main);
        CustomLoadingDialog dialog = (CustomLoadingDialog) ShadowDialog.getLatestDialog();
        // setLoadingMsg must return the same dialog, so calls on it can be chained.
        assertSame(dialog, dialog.setLoadingMsg("加载中"));
        View circle = dialog.findViewById(R.id.img_1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        LoadDialog.dismiss(main);
        shadowOf(Looper.getMainLooper()).idle();
        // The rotation read after dismiss and a full idle is the stopped value; three more seconds
        // must leave it exactly equal (delta 0).
        float stopped = circle.getRotation();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(stopped, circle.getRotation(), 0f);
    }

    @Test
    public void focusTextSkipsEmptyPhrases() throws Exception {
        final SpannableString[] text = new SpannableString[2];
        // The calls run on a daemon thread joined for at most 5000 ms, so a call that never
        // returns fails the test instead of hanging it, and the stuck thread cannot keep the JVM
        // alive.
        Thread thread = new Thread(() -> {
            text[0] = ConvertUtil.setFocusText("张医生 主任医师", new String[] {"", "主任医师"}, R.color.home_blue);
            text[1] = ConvertUtil.setFocusText("张医生 主任医师", ConvertUtil.str2List("张医生,,主任医师", ","), R.color.home_blue);
        });
        thread.setDaemon(true);
        thread.start();
        thread.join(5000);
        assertFalse("still looping", thread.isAlive());
        // The first call gets an empty phrase and one real phrase, so one span is expected; the
        // second uses the list str2List builds from the comma text, for which two spans are
        // expected.
        assertEquals(1, text[0].getSpans(0, text[0].length(), ForegroundColorSpan.class).length);
        assertEquals(2, text[1].getSpans(0, text[1].length(), ForegroundColorSpan.class).length);
    }

    /**
     * Clicks the tab's button at the given index in the tabs container and settles 500 ms so the
     * tab's server request can finish.
     */
    private static void tab(Activity main, int index) throws Exception {
        ((RadioGroup) main.findViewById(R.id.main_tabs_container)).getChildAt(index).performClick();
        AppHost.settle(500);
    }

    private static void back(Activity activity) throws Exception {
        // Only an ACTION_DOWN key event is sent; each call counts as one back press for the
        // two-press rule.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.settle(50);
    }
}
