/*
 * Checks the screens built on a WebView: each loads PAGE under the test server's base address with
 * its own route, and each hands its page a Java object named "TokenInterface" for the page's
 * script to call. The tests call those objects directly, as the script would, and check what the
 * screen then stores or starts. Login stores the token and user and finishes; the me fragment
 * starts the patient manager and settings; the patient manager opens a detail that opens a chat,
 * and the back methods finish both screens.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebView;

import com.elrivia.client.rong.LoginActivity;
import com.elrivia.client.rong.MyFragment;
import com.elrivia.client.rong.PatientDetailActivity;
import com.elrivia.client.rong.PatientManagerActivity;
import com.elrivia.client.start.AppHost;
import com.elrivia.client.view.SetingActivity;

import io.rong.imkit.RongConversationActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

/** The web-app screens of rong/ load their pages from the configured address; their page bridges work. */
public class WebAppTest extends AppCase {

    /**
     * Path of the page plus its fragment marker; each screen adds its route after the '#'.
     */
    private static final String PAGE = "/doctorProject/myapp/www/index.html#";

    private static WebView web(View root) {
        return (WebView) root.findViewById(R.id.webview);
    }

    /** The object the screen gave its page as "TokenInterface", which the page's JavaScript calls. */
    @SuppressWarnings("unchecked")
    static <T> T bridge(View root) {
        // The cast is unchecked: the type is taken from the variable assigned, and a wrong type
        // fails at that assignment with ClassCastException.
        return (T) shadowOf(web(root)).getJavascriptInterface("TokenInterface");
    }

    private static String page(View root) {
        // The address most recently passed to loadUrl on the screen's webview.
        return shadowOf(web(root)).getLastLoadedUrl();
    }

    static Activity start(Class<? extends Activity> type) throws Exception {
        return AppHost.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    private static Intent started(Activity from, Class<?> type) {
        // Takes the oldest unread started intent, requires it to target the given class, and
        // returns it so its extras can be read.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return next;
    }

    @Test
    public void webLoginStoresTheUserAndFetchesTheChatToken() throws Exception {
        final Activity login = start(LoginActivity.class);
        View root = login.getWindow().getDecorView();
        // The login route begins with a slash here, while the me fragment's route below does not.
        assertEquals(server.baseUrl() + PAGE + "/tab/land", page(root));
        // a link to another site opens in the browser, away from the page bridge
        shadowOf(web(root)).getWebViewClient().shouldOverrideUrlLoading(web(root), "http://example.com/");
        // After the outside link is handled, the page must be unchanged and an ACTION_VIEW intent
        // must have been started instead.
        assertEquals(server.baseUrl() + PAGE + "/tab/land", page(root));
        assertEquals(Intent.ACTION_VIEW, shadowOf(login).getNextStartedActivity().getAction());
        LoginActivity.TokenInterface page = bridge(root);
        // The argument is the JSON text the page's script would pass: user id, full name and an
        // empty avatar.
        page.getToken("{\"id\":\"7\",\"fullname\":\"张医生\",\"avatar\":\"\"}");
        // The screen finishes only after handling the bridge call, so the token and user are read
        // after waiting for that.
        assertTrue(until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        }));
        // The stored token must be exactly this string for the user with id 7.
        assertEquals("7-d.5eed7a0c1e2b", Gapplication.getInstance().getAuthConfig().getToken());
        assertTrue(Gapplication.getInstance().userdb.getUserInfo().contains("张医生"));
    }

    @Test
    public void webMeTabOpensThePatientManagerAndSettings() throws Exception {
        // A plain FragmentActivity hosts the fragment; executePendingTransactions runs the add at
        // once so getView is not null below.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MyFragment me = new MyFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commit();
        host.getSupportFragmentManager().executePendingTransactions();
        assertEquals(server.baseUrl() + PAGE + "tab/account", page(me.getView()));
        MyFragment.TokenInterface page = bridge(me.getView());
        // getToken with any text starts the patient manager, and androidMehtod3 starts settings,
        // each read in the order started.
        page.getToken("t");
        started(host, PatientManagerActivity.class);
        page.androidMehtod3("");
        started(host, SetingActivity.class);
    }

    @Test
    public void webPatientManagerOpensTheDetailWhichOpensAChat() throws Exception {
        Activity manager = start(PatientManagerActivity.class);
        View root = manager.getWindow().getDecorView();
        assertEquals(server.baseUrl() + PAGE + "/tab/patientsManager", page(root));
        PatientManagerActivity.TokenInterface page = bridge(root);
        page.getToken("{\"goUrl\":\"patientDetails\",\"cid\":\"105\",\"gid\":\"\"}");
        Activity detail = AppHost.start(started(manager, PatientDetailActivity.class));
        View droot = detail.getWindow().getDecorView();
        // The detail address carries isFrom=1 and the cid 105 from the manager's bridge call as
        // consumerid.
        assertEquals(server.baseUrl() + PAGE + "/tab/patientDetails?isFrom=1&consumerid=105", page(droot));

        PatientDetailActivity.TokenInterface dpage = bridge(droot);
        dpage.getToken("{\"cusId\":\"105\",\"cusName\":\"Tom Smith\"}");
        Intent chat = started(detail, RongConversationActivity.class);
        // targetId is the cusId with "-c" appended, and the title is the cusName from the JSON.
        assertEquals("105-c Tom Smith", chat.getStringExtra("targetId") + " " + chat.getStringExtra("title"));
        dpage.backMehtod2("");
        page.backMehtod2("");
        // Each back method finishes its own screen, so both must be finishing.
        assertTrue(detail.isFinishing() && manager.isFinishing());
    }
}
