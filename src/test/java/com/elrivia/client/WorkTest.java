/*
 * Exercises the workstation tab and the screens under the me tab against the test server and its
 * TestStore rows. Workstation tests check the service icons and the extras each service screen is
 * started with; service-settings tests move picker dialogs and grid cells, then wait for the
 * matching doctor_service field to change at the server. Income, comments and consultations tests
 * check what lists show, paging by pulling up and down, and that rows stay after a refused
 * refresh. The last test checks the H5Activity title and address for each type. The helpers at the
 * end simulate touches and build the Callable conditions passed to until.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import backend.TestStore;

import com.elrivia.client.start.AppHost;
import com.elrivia.client.view.AccountActivity;
import com.elrivia.client.view.CommentListActivity;
import com.elrivia.client.view.H5Activity;
import com.elrivia.client.view.InquityLogDeAvtivity;
import com.elrivia.client.view.InquiryActivity;
import com.elrivia.client.view.TuWenActicity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import io.rong.imkit.RongConversationActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

/** Workstation, service settings, income, comments, consultations, web pages. */
public class WorkTest extends AppCase {

    /**
     * The number register() signs up, so tests using it start from a doctor with no services or
     * comments.
     */
    private static final String NEW_PHONE = "13900000002";

    @Test
    public void workstationShowsServiceStatesAndOpensEachScreen() throws Exception {
        MainActivity main = tab(login(PHONE, PASSWORD), 1);
        assertTrue(until(drawableIs(main, R.id.chatimg, R.drawable.zjxiangq_icon1)));
        assertEquals(R.drawable.zjxiangq_icon2, drawable(main, R.id.phoneimg));
        assertEquals(R.drawable.zjxiangq_icon33, drawable(main, R.id.videoimg));
        click(main, R.id.tuwen);
        Intent tuwen = waitForStart(main);
        assertEquals(TuWenActicity.class.getName(), tuwen.getComponent().getClassName());
        // extras joins type, id, serviceid, price, time, period and chattype: here type 1, doctor
        // 7, service 70, price 50, time 24, no period (null) and chat type 1.
        assertEquals("1 7 70 50 24 null 1", extras(tuwen));
        click(main, R.id.celllay);
        assertEquals("1 7 71 100 15 1:早上,下午;3:晚上; 2", extras(waitForStart(main)));
        click(main, R.id.videolay);
        // The video service is started with type 0 and an empty period, which leaves two spaces
        // between 20 and 3.
        assertEquals("0 7 72 200 20  3", extras(waitForStart(main)));
        click(main, R.id.huanjiao);
        assertEquals("huanjiao", waitForStart(main).getStringExtra("type"));
        click(main, R.id.news);
        Intent news = waitForStart(main);
        assertEquals(H5Activity.class.getName(), news.getComponent().getClassName());
        assertEquals("news", news.getStringExtra("type"));
        click(main, R.id.kefu);
        Intent chat = waitForStart(main);
        assertEquals(RongConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("CUSTOMER_SERVICE", chat.getStringExtra("conversationType"));
        assertEquals("在线客服", chat.getStringExtra("title"));
    }

    @Test
    public void serviceSettingsSavePriceDurationSlotsAndSwitchAndShowThemAgain() throws Exception {
        MainActivity main = tab(login(PHONE, PASSWORD), 1);
        assertTrue(until(drawableIs(main, R.id.phoneimg, R.drawable.zjxiangq_icon2)));
        click(main, R.id.celllay);
        Activity phone = AppHost.start(waitForStart(main));
        pick(phone, R.id.pricelay, -4); // 100 -> 20 元/次
        assertTrue(until(saved("71", "customed_price", "20")));
        pick(phone, R.id.timelay, 1); // from the saved 15 -> 20 分钟
        assertTrue(until(saved("71", "duration_per_service", "20")));
        pick(phone, R.id.timelay, 1); // the dialog again: 20 -> 25 分钟
        assertTrue(until(saved("71", "duration_per_service", "25")));
        AdapterView<?> grid = (AdapterView<?>) phone.findViewById(R.id.gridView);
        grid.performItemClick(null, 9, 9); // Monday morning off
        // Turning a slot off rewrites the whole available_period string; day 1 keeps only its
        // remaining slot.
        assertTrue(until(saved("71", "available_period", "1:下午;3:晚上;")));
        grid.performItemClick(null, 12, 12); // Thursday morning on
        assertTrue(until(saved("71", "available_period", "1:下午;3:晚上;4:早上;")));
        click(phone, R.id.togglebtn);
        assertTrue(until(toastIs("关闭服务成功")));
        assertTrue(until(saved("71", "status", "off")));
        assertEquals(View.GONE, phone.findViewById(R.id.pricelay).getVisibility());

        phone.finish();
        // Pausing and resuming the main screen runs its resume path, after which the phone icon
        // must show the off drawable.
        new Instrumentation().callActivityOnPause(main);
        new Instrumentation().callActivityOnResume(main);
        assertTrue(until(drawableIs(main, R.id.phoneimg, R.drawable.zjxiangq_icon22)));
        click(main, R.id.celllay);
        phone = AppHost.start(waitForStart(main));
        click(phone, R.id.togglebtn);
        assertTrue(until(toastIs("开通服务成功")));
        assertTrue(until(saved("71", "status", "on")));
        String shown = AppHost.screen(phone);
        assertTrue(shown, shown.contains("20元/次") && shown.contains("25分钟"));
        // Grid adapter items are read as strings after reopening: 9 (turned off above) must be 0
        // and 12 (turned on) must be 1, together with 17 and 27.
        assertEquals("0 1 1 1", grid(phone, 9) + " " + grid(phone, 17) + " " + grid(phone, 12) + " " + grid(phone, 27));
    }

    @Test
    public void newDoctorSwitchCreatesServiceThenSavesOnIt() throws Exception {
        String id = register();
        MainActivity main = tab(login(NEW_PHONE, PASSWORD), 1);
        AppHost.settle(500);
        click(main, R.id.videolay);
        Intent intent = waitForStart(main);
        // A doctor with no video service row gets type -1 in the start intent.
        assertEquals(-1, intent.getIntExtra("type", 0));
        Activity video = AppHost.start(intent);
        click(video, R.id.togglebtn);
        assertTrue(until(toastIs("开通服务成功")));
        JsonObject row = TestStore.rows(server, "doctor_service", "doctorid", id).get(0);
        // dservice_id and customed_price are joined by JsonElement.toString, status by
        // getAsString, giving e.g. "3 on 400".
        assertEquals("3 on 400", row.get("dservice_id") + " " + row.get("status").getAsString() + " " + row.get("customed_price"));
        assertTrue(AppHost.screen(video).contains("400元/次"));
        pick(video, R.id.pricelay, 2); // 500 -> 600 元/次
        assertTrue(until(saved(row.get("id").getAsString(), "customed_price", "600")));
        // The switch must have made exactly one row under this doctor's id and none with an empty
        // doctorid.
        assertEquals("1 0", TestStore.rows(server, "doctor_service", "doctorid", id).size() + " "
                + TestStore.rows(server, "doctor_service", "doctorid", "").size());
    }

    @Test
    public void incomeShowsBalanceAndLines() throws Exception {
        Activity account = open(R.id.my_account, AccountActivity.class);
        // The balance is awaited first; income and expense are read once it has loaded.
        assertTrue(until(textIs(account, R.id.balence, "150.00")));
        assertEquals("400.00 250.00", text(account, R.id.income) + " " + text(account, R.id.lose));
        AdapterView<?> list = (AdapterView<?>) account.findViewById(R.id.detaillist);
        assertEquals(4, list.getCount());
        String shown = AppHost.screen(account);
        // Each list row appears in the screen text as lines indented by two spaces: service, time,
        // amount.
        assertTrue(shown, shown.contains("电话咨询\n  2024-05-05 10:12\n  100.00"));
    }

    @Test
    public void commentsPageByEightAndPullUpAndDown() throws Exception {
        Activity comments = open(R.id.my_comments, CommentListActivity.class);
        final AdapterView<?> list = (AdapterView<?>) comments.findViewById(R.id.contentlist);
        // The first page holds 8 rows; pulling up at the bottom adds the remaining 2, and a
        // further settle must not load more.
        assertTrue(until(countIs(list, 8)));
        String shown = AppHost.screen(comments);
        assertTrue(shown, shown.contains("李明\n  2024-05-06 12:00\n  ★★★★★\n  图文咨询\n  回复很及时，讲解耐心。"));
        pull(comments, false);
        assertTrue(until(countIs(list, 10)));
        AppHost.settle(300);
        assertEquals(10, list.getCount());
        pull(comments, true);
        assertTrue(until(countIs(list, 8)));
        assertEquals(View.GONE, comments.findViewById(R.id.empty_gl).getVisibility());
        // After the server renews the chat token, the next refresh is refused, and the adapter
        // must still hold its 8 rows.
        refuseSession();
        AppHost.settle(300);
        pull(comments, true);
        AppHost.settle(300);
        assertEquals(8, list.getAdapter().getCount()); // a refused refresh keeps the rows shown
    }

    @Test
    public void commentsShowEmptyImageForNewDoctor() throws Exception {
        register();
        Activity comments = open(NEW_PHONE, R.id.my_comments, CommentListActivity.class);
        assertTrue(until(visible(comments, R.id.empty_gl)));
        assertEquals(View.GONE, comments.findViewById(R.id.swipe_listView1).getVisibility());
    }

    @Test
    public void consultationsPageAndOpenChatOrDetail() throws Exception {
        // Adds five finished consultations for consumers 101 to 105, dated the 1st to the 5th, so
        // the list has enough rows to page.
        for (int day = 1; day <= 5; day++) {
            TestStore.add(server, "consultation", "{\"doctorid\":7,\"consumerid\":10" + day + ",\"dservice_id\":1,"
                    + "\"time\":\"2024-04-0" + day + " 08:00\",\"orderStatusDesc\":\"已完成\",\"pictures\":[]}");
        }
        // Two one-byte files under c/ are served from /files/c/, and the last consultation lists
        // them as its pictures.
        TestStore.file(server, "c/1.jpg", new byte[] {1});
        TestStore.file(server, "c/2.jpg", new byte[] {2});
        String pics = server.baseUrl() + "/files/c/";
        TestStore.add(server, "consultation", "{\"doctorid\":7,\"consumerid\":105,\"dservice_id\":3,\"time\":\"2024-03-01 08:00\","
                + "\"sickDescription\":\"头晕\",\"reservationTime\":\"2024-03-02 早上\",\"orderStatusDesc\":\"待服务\","
                + "\"pictures\":[\"" + pics + "1.jpg\",\"" + pics + "2.jpg\"]}");
        Activity inquiry = open(R.id.my_inquiry, InquiryActivity.class);
        AdapterView<?> list = (AdapterView<?>) inquiry.findViewById(R.id.contentlist);
        assertTrue(until(countIs(list, 8)));
        pull(inquiry, false);
        assertTrue(until(countIs(list, 10)));

        // Row 0 of the loaded list is a picture-and-text consultation, which opens a private chat;
        // row 1 is a phone consultation, which opens the log detail.
        list.performItemClick(null, 0, 0); // 图文咨询 of 李明
        Intent chat = waitForStart(inquiry);
        assertEquals(RongConversationActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("PRIVATE 101-c 李明", chat.getStringExtra("conversationType") + " "
                + chat.getStringExtra("targetId") + " " + chat.getStringExtra("title"));
        list.performItemClick(null, 1, 1); // 电话咨询 of 王芳
        Intent call = waitForStart(inquiry);
        assertEquals(InquityLogDeAvtivity.class.getName(), call.getComponent().getClassName());
        assertEquals("电话咨询", call.getStringExtra("title"));
        // Position 9, the last of the ten rows, opens the detail of the added consultation with
        // two pictures.
        list.performItemClick(null, 9, 9);
        Activity detail = AppHost.start(waitForStart(inquiry));
        String shown = AppHost.screen(detail);
        for (String s : new String[] {"视频问诊", "待服务", "Tom Smith", "男", "36", "2024-03-02 早上", "头晕"}) {
            // Each value must be a whole line of the screen text, either between lines or at its
            // end.
            assertTrue(s + " in " + shown, shown.contains("\n  " + s + "\n") || shown.endsWith("\n  " + s));
        }
        // VISIBLE is 0 and GONE is 8: the two pictures fill p1 and p2 and p3 is hidden, giving "0
        // 0 8".
        assertEquals("0 0 8", detail.findViewById(R.id.p1).getVisibility() + " "
                + detail.findViewById(R.id.p2).getVisibility() + " " + detail.findViewById(R.id.p3).getVisibility());
        click(detail, R.id.affirm);
        assertEquals("105-c", waitForStart(detail).getStringExtra("targetId"));
        // With the session refused, the refresh must leave the old rows so row 0 still opens chat
        // target 101-c.
        refuseSession();
        pull(inquiry, true);
        AppHost.settle(300);
        list.performItemClick(null, 0, 0); // the rows shown stay after a refused refresh
        assertEquals("101-c", waitForStart(inquiry).getStringExtra("targetId"));
    }

    @Test
    public void webPagesLoadUnderTheirTitleFromTheServer() throws Exception {
        MainActivity main = tab(login(PHONE, PASSWORD), 1);
        click(main, R.id.huanjiao);
        // Each entry is the type extra, the expected title and the server path; a null type gives
        // the default page.
        String[][] pages = {{null, "图文问诊", "/h5/html/pictureAdvice.html"}, {"about", "关于我们", "/h5/aboutUs.html"},
            {"user", "用户协议", "/h5/agreement.html"}, {"clause", "服务条款", "/h5/agreement.html"},
            {"news", "新闻热点中心", "/h5/docH5Page/article.html"}};
        Activity h5 = AppHost.start(waitForStart(main));
        assertEquals("患教中心", text(h5, R.id.textView));
        assertEquals(server.baseUrl() + "/h5/docH5Page/index.html", loaded(h5));
        for (String[] page : pages) {
            h5 = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), H5Activity.class).putExtra("type", page[0]));
            assertEquals(page[1], text(h5, R.id.textView));
            assertEquals(server.baseUrl() + page[2], loaded(h5));
            // A real HTTP request to each loaded address must get status 200, so the test server
            // serves every page.
            assertEquals(200, ((HttpURLConnection) new URL(loaded(h5)).openConnection()).getResponseCode());
        }
        WebView web = (WebView) h5.findViewById(R.id.loadweb);
        // A tel: address must start an ACTION_VIEW intent carrying that address, while an address
        // on the test server loads in place.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:4001234567");
        Intent tel = shadowOf(h5).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW + " tel:4001234567", tel.getAction() + " " + tel.getDataString());
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, server.baseUrl() + "/h5/aboutUs.html");
        assertEquals(server.baseUrl() + "/h5/aboutUs.html", loaded(h5));
    }

    // ---- what a person does, and what the screens and the server hold ----

    private static MainActivity tab(MainActivity main, int index) throws Exception {
        ((RadioGroup) main.findViewById(R.id.main_tabs_container)).getChildAt(index).performClick();
        // Only 50 ms of settling; callers that need the tab's data wait on a condition with until.
        AppHost.settle(50);
        return main;
    }

    /** Logs in, taps the "me" tab and the item, and starts the screen it asks for. */
    private Activity open(String phone, int item, Class<?> screen) throws Exception {
        // Each call logs in afresh with the given phone and the shared password.
        MainActivity main = tab(login(phone, PASSWORD), 2);
        click(main, item);
        Intent intent = waitForStart(main);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return AppHost.start(intent);
    }

    private Activity open(int item, Class<?> screen) throws Exception {
        return open(PHONE, item, screen);
    }

    /** Registers NEW_PHONE at the server as the register screen does; returns the new doctor id. */
    private static String register() throws Exception {
        // The two requests are a code request with type 6, then regist with the code read back
        // through lastCode; the new id is read from the doctor row keyed by phone.
        String api = server.baseUrl() + "/health/health/v2_0/";
        get(api + "consumer/getRegistCode?mobile=" + NEW_PHONE + "&type=6");
        get(api + "doctorAPP/regist?mobile=" + NEW_PHONE + "&password=" + PASSWORD + "&code=" + server.lastCode(NEW_PHONE, "6"));
        return TestStore.rows(server, "doctor", "phone", NEW_PHONE).get(0).get("id").getAsString();
    }

    private static String get(String url) throws Exception {
        InputStream in = new URL(url).openStream();
        try {
            // The \A delimiter makes the whole stream one token; next throws
            // NoSuchElementException on an empty body, and finally closes the stream either way.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        } finally {
            in.close();
        }
    }

    /** Opens a picker dialog, moves it by the given rows and confirms. */
    private static void pick(Activity screen, int lay, int rows) throws Exception {
        click(screen, lay);
        Dialog dialog = ShadowDialog.getLatestDialog();
        View picker = dialog.findViewById(R.id.view);
        // The touch starts at the picker's centre, and one row is a fifth of its height: with a
        // height of 500, row is 100.
        float x = picker.getWidth() / 2f;
        float y = picker.getHeight() / 2f;
        float row = picker.getHeight() / 5f;
        long t = SystemClock.uptimeMillis();
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= Math.abs(rows); i++) {
            // Moves go one row per step against the sign of rows: rows = 2 from y = 250 gives
            // moves to 150 and 50.
            picker.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y - Math.signum(rows) * i * row, 0));
        }
        // The up event lands where the last move ended, y - rows * row, before OK confirms the
        // dialog.
        picker.dispatchTouchEvent(MotionEvent.obtain(t, t + 99, MotionEvent.ACTION_UP, x, y - rows * row, 0));
        dialog.findViewById(R.id.ok).performClick();
    }

    /** Drags the list down at its top (first page again) or up at its bottom (next page). */
    private static void pull(Activity screen, boolean down) throws Exception {
        PullToRefreshScrollView view = (PullToRefreshScrollView) screen.findViewById(R.id.swipe_listView1);
        // Scrolls the inner view to its top for a pull down, or by the first child's height to its
        // bottom for a pull up.
        view.getRefreshableView().scrollTo(0, down ? 0 : view.getRefreshableView().getChildAt(0).getHeight());
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        long t = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 20; i++) {
            // Twenty moves of 20 px drag 400 px in all, and the up event lands at that same 400 px
            // offset.
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y + (down ? 20 : -20) * i, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 99, MotionEvent.ACTION_UP, x, y + (down ? 400 : -400), 0));
        AppHost.settle(50);
    }

    /** The server gives the doctor a new chat token, so it refuses what this session asks next. */
    private static void refuseSession() {
        // The store row keyed by PHONE gets a new rongcloudToken; get(0) throws if no such doctor
        // exists.
        TestStore.rows(server, "doctor", "phone", PHONE).get(0).addProperty("rongcloudToken", "7-d.renewed");
    }

    private static String extras(Intent i) {
        // The defaults 9 and 0 for the int extras mark an absent extra in the joined string;
        // absent string extras show as null.
        return i.getIntExtra("type", 9) + " " + i.getStringExtra("id") + " " + i.getStringExtra("serviceid") + " "
                + i.getStringExtra("price") + " " + i.getStringExtra("time") + " " + i.getStringExtra("period") + " "
                + i.getIntExtra("chattype", 0);
    }

    private static String grid(Activity screen, int position) {
        // The grid adapter's item at the position, turned into a string.
        return String.valueOf(((AdapterView<?>) screen.findViewById(R.id.gridView)).getAdapter().getItem(position));
    }

    private static int drawable(Activity screen, int id) {
        // The resource id the image's drawable was created from, so icons are compared by id.
        return shadowOf(((ImageView) screen.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    private static String loaded(Activity h5) {
        return shadowOf((WebView) h5.findViewById(R.id.loadweb)).getLastLoadedUrl();
    }

    private static Callable<Boolean> drawableIs(final Activity screen, final int id, final int res) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return drawable(screen, id) == res;
            }
        };
    }

    private static Callable<Boolean> textIs(final Activity screen, final int id, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(screen, id).equals(value);
            }
        };
    }

    private static Callable<Boolean> visible(final Activity screen, final int id) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return screen.findViewById(id).getVisibility() == View.VISIBLE;
            }
        };
    }

    private static Callable<Boolean> countIs(final AdapterView<?> list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() == count;
            }
        };
    }

    /** The app's own toast view (CustomToast) shows the text. */
    private static Callable<Boolean> toastIs(final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Only a toast whose view is a TextView can match; any other toast view counts as
                // not matching.
                return ShadowToast.getLatestToast() != null && ShadowToast.getLatestToast().getView() instanceof TextView
                        && value.equals(((TextView) ShadowToast.getLatestToast().getView()).getText().toString());
            }
        };
    }

    private static Callable<Boolean> saved(final String serviceId, final String field, final String value) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // get(0) throws if no service row has this id; the field is compared as a string,
                // so 20 and "20" both match "20".
                JsonObject row = TestStore.rows(server, "doctor_service", "id", serviceId).get(0);
                return row.get(field).getAsString().equals(value);
            }
        };
    }
}
