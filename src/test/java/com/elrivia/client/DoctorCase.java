package com.elrivia.client;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import com.elrivia.client.start.AppHost;
import com.elrivia.client.util.PreferencesUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.Callable;

/** What the doctor tests share: the "me" tab, child screens and their results, lists, pictures, the stored doctor. */
public abstract class DoctorCase extends AppCase {

    /** Logs in through the login screen and shows the "me" tab (third tab) once it shows the doctor. */
    protected MainActivity meTab(String phone, String password) throws Exception {
        final MainActivity main = login(phone, password);
        ((RadioGroup) main.findViewById(R.id.main_tabs_container)).getChildAt(2).performClick();
        assertTrue(until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                TextView name = (TextView) main.findViewById(R.id.my_name);
                return name != null && name.getText().length() > 0;
            }
        }));
        return main;
    }

    /** Waits until the screen shows the texts (AppHost.screen order). */
    protected static void shows(final Activity activity, final String texts) throws Exception {
        assertTrue(AppHost.screen(activity), until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AppHost.screen(activity).contains(texts);
            }
        }));
    }

    /** Back on the "me" tab (it reloads the doctor when shown again), opens an item until its screen shows the texts. */
    protected static Activity reopen(MainActivity main, int item, String texts) throws Exception {
        RadioGroup tabs = (RadioGroup) main.findViewById(R.id.main_tabs_container);
        Activity screen = null;
        for (int i = 0; i < 10 && (screen == null || !AppHost.screen(screen).contains(texts)); i++) {
            tabs.getChildAt(1).performClick();
            tabs.getChildAt(2).performClick();
            AppHost.settle(300);
            screen = open(main, item);
        }
        shows(screen, texts);
        return screen;
    }

    /** Taps a view and starts the screen it asks for. */
    protected static Activity open(Activity from, int id) throws Exception {
        click(from, id);
        return AppHost.start(waitForStart(from));
    }

    /** Hands the result the child screen set back to the screen that started it. */
    protected static void back(Activity parent, Activity child) throws Exception {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        AppHost.settle(100);
    }

    /** Waits for the text in a province/city/hospital list and taps its row. */
    protected static void pick(final Activity list, final String text) throws Exception {
        final ListView view = (ListView) list.findViewById(R.id.listdata);
        final int[] at = {-1};
        assertTrue(text + " not in " + AppHost.screen(list), until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                for (int i = 0; i < view.getAdapter().getCount(); i++) {
                    TextView row = (TextView) view.getAdapter().getView(i, null, view).findViewById(R.id.pname);
                    at[0] = row.getText().toString().equals(text) ? i : at[0];
                }
                return at[0] >= 0;
            }
        }));
        view.performItemClick(null, at[0], 0);
    }

    /** Taps a row of a plain list once the server's rows are in. */
    protected static void row(Activity activity, int listId, final int position) throws Exception {
        final ListView list = (ListView) activity.findViewById(listId);
        assertTrue(until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.getAdapter().getCount() > Math.max(position, 0);
            }
        }));
        list.performItemClick(null, position < 0 ? list.getAdapter().getCount() + position : position, 0);
    }

    /** Pulls the pull-to-refresh list down from its top or up from its bottom, as a finger would. */
    protected static void pull(Activity activity, boolean down) throws Exception {
        PullToRefreshScrollView ptr = (PullToRefreshScrollView) activity.findViewById(R.id.swipe_listView1);
        ScrollView scroll = ptr.getRefreshableView();
        scroll.scrollTo(0, down ? 0 : scroll.getChildAt(0).getHeight());
        long t = SystemClock.uptimeMillis();
        float y = down ? 10 : ptr.getHeight() - 10;
        int step = down ? 50 : -50;
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, y, 0));
        for (int i = 1; i <= 12; i++) {
            ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, 100, y + i * step, 0));
        }
        ptr.dispatchTouchEvent(MotionEvent.obtain(t, t + 200, MotionEvent.ACTION_UP, 100, y + 12 * step, 0));
    }

    protected static int rows(Activity activity) {
        return ((ListView) activity.findViewById(R.id.listdata)).getAdapter().getCount();
    }

    /** A PNG picture of one colour in a temp file. */
    protected static File image(int color) throws Exception {
        File file = File.createTempFile("picture", ".png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        FileOutputStream out = new FileOutputStream(file);
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file;
    }

    /** Taps a photo view, picks the gallery in the sheet and answers the pick with the file. */
    protected static void fromGallery(Activity activity, int photoId, File file) throws Exception {
        click(activity, photoId);
        ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_Photo).performClick();
        Intent pick = waitForStart(activity);
        AppHost.settle(1000); // the person chooses while the upload token and key arrive
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }

    /** The doctor as findDoctorById returns it now. */
    protected static JsonObject doctor() throws Exception {
        String reply = post(Api.getdoc, "token=" + PreferencesUtils.getString("token"));
        return JsonParser.parseString(reply).getAsJsonObject().getAsJsonObject("object");
    }

    /** Stores a row through the object API, as the back office does. */
    protected static void save(String object, String json) throws Exception {
        post(Api.docip1, "md=apisave&object=" + object + "&jsonstr=" + URLEncoder.encode(json, "UTF-8"));
    }

    protected static String post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setDoOutput(true);
        c.getOutputStream().write(form.getBytes("UTF-8"));
        return new String(read(c.getInputStream()), "UTF-8");
    }

    protected static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
