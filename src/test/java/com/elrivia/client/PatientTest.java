/*
 * Exercises the doctor's patient screens. The manager lists groups first, then patients ordered by
 * pinyin letter; the tests also cover a group's members and its add-patients picker, and a
 * patient's detail with chat and remark. The list adapter and the group comparator are also tested
 * on their own. Five of the eight tests start from patientManager, which logs in and builds the
 * manager through an ActivityController so that it can later be paused and resumed to reload. Rows
 * are read by binding adapter views directly, and network results are awaited through until before
 * asserting.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.elrivia.client.bean.Patienter;
import com.elrivia.client.server.pinyin.Group;
import com.elrivia.client.server.pinyin.GroupPinyinComparator;
import com.elrivia.client.start.AppHost;
import com.elrivia.client.view.DetailActivity;
import com.elrivia.client.view.GroupActivity;
import com.elrivia.client.view.PatientManagerActivity1;
import com.elrivia.client.view.adapter.PatientListAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.rong.imkit.RongIM;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.Callable;

/** Patient management, a group and its new patients, a patient's detail, chat and remark. */
public class PatientTest extends AppCase {

    /** From the start: log in, the "me" tab, its patients row; the patient manager, shown. */
    private ActivityController<PatientManagerActivity1> patientManager() throws Exception {
        MainActivity main = login(PHONE, PASSWORD);
        ((RadioGroup) main.findViewById(R.id.main_tabs_container)).getChildAt(2).performClick();
        AppHost.settle(50);
        click(main, R.id.my_patients);
        // The manager gets its own controller, not AppHost, so tests can drive pause and resume on
        // it. setup runs it through create, start and resume.
        ActivityController<PatientManagerActivity1> pm =
                Robolectric.buildActivity(PatientManagerActivity1.class, waitForStart(main)).setup();
        // Six rows: the one seeded group and five patients, as listed in the first test.
        assertTrue(rows(pm.get(), 6));
        return pm;
    }

    private static ListView list(Activity a) {
        return (ListView) a.findViewById(R.id.listview);
    }

    /** Waits for the list to hold n rows (a footer counts). */
    private static boolean rows(final Activity a, final int n) throws Exception {
        return until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // The adapter may not be set before the first load, so null is checked before
                // counting.
                return list(a).getAdapter() != null && list(a).getAdapter().getCount() == n;
            }
        });
    }

    /** A row as shown: "letter heading:name" when the row starts a letter, else the name. */
    private static String row(Activity a, int position) {
        View v = list(a).getAdapter().getView(position, null, list(a));
        TextView letter = (TextView) v.findViewById(R.id.letter);
        String name = ((TextView) v.findViewById(R.id.item_txt)).getText().toString();
        // Only the first patient under each letter shows a heading. A group row has no letter
        // view, so findViewById returns null and the row reads as its plain name.
        return letter != null && letter.getVisibility() == View.VISIBLE ? letter.getText() + ":" + name : name;
    }

    private static Intent tapRow(Activity a, int position) throws Exception {
        // The click goes through the list's item-click listener, the same path as a tap, and the
        // started intent is returned for its extras.
        list(a).performItemClick(list(a).getAdapter().getView(position, null, list(a)), position, 0);
        return waitForStart(a);
    }

    /** Touches the side bar on one of its 27 letters A..Z, #. */
    private static void touchLetter(Activity a, char letter) {
        View bar = a.findViewById(R.id.sidebarview);
        // The bar is split into 27 equal bands and the touch lands in the middle of one. For 'L',
        // (11 + 0.5) / 27 ≈ 0.426 of the bar's height. The formula fits A..Z, which are the only
        // letters the tests pass.
        float y = (letter - 'A' + 0.5f) / 27 * bar.getHeight();
        // A down and then an up at the same point make one tap on that band.
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 5, y, 0));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** The group's patient count as shown ("" while hidden). */
    private static String footer(Activity a) {
        TextView foot = (TextView) a.findViewById(R.id.tv_foot);
        // Returning an empty string while the footer is hidden lets callers compare against fixed
        // text either way.
        return foot.getVisibility() == View.VISIBLE ? foot.getText().toString() : "";
    }

    private static boolean finishing(final Activity a) throws Exception {
        return until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
    }

    @Test
    public void patientManagerListsGroupsThenPatientsByPinyinAndOpensThem() throws Exception {
        // Groups come first, then patients by the first letter of their pinyin. So a name written
        // in Latin letters sorts under T among the Chinese names.
        PatientManagerActivity1 pm = patientManager().get();
        String[] shown = {"高血压组", "C:陈静", "L:李明", "T:Tom Smith", "W:王芳", "Z:赵强"};
        for (int i = 0; i < shown.length; i++) {
            assertEquals(shown[i], row(pm, i));
        }
        // getItemAtPosition gives the bean behind each row. The group row yields a GroupBean; a
        // patient row yields a PatientBean, whose consumer holds the name.
        assertEquals("高血压组", ((Patienter.MapBean.GroupBean) list(pm).getItemAtPosition(0)).getName());
        assertEquals("赵强", ((Patienter.MapBean.PatientBean) list(pm).getItemAtPosition(5)).getConsumer().getName());
        touchLetter(pm, 'L');
        // Position 2 is the first patient under L: position 0 is the group and position 1 is the
        // only C patient.
        assertEquals(2, list(pm).getSelectedItemPosition());
        touchLetter(pm, 'A');
        assertEquals("a letter without patients leaves the list", 2, list(pm).getSelectedItemPosition());

        Intent group = tapRow(pm, 0);
        assertEquals(GroupActivity.class.getName(), group.getComponent().getClassName());
        // The group intent carries its tid and name. The patient intent carries cid as a string
        // and docid as an int.
        assertEquals(120, group.getIntExtra("tid", 0));
        assertEquals("高血压组", group.getStringExtra("name"));
        Intent detail = tapRow(pm, 5);
        assertEquals("104", detail.getStringExtra("cid"));
        assertEquals(113, detail.getIntExtra("docid", 0));
    }

    @Test
    public void newGroupNeedsANameAndIsListedOnReturn() throws Exception {
        ActivityController<PatientManagerActivity1> pm = patientManager();
        // rightimg opens the add-group screen. Saving with an empty name is refused by a toast and
        // keeps the screen open.
        click(pm.get(), R.id.rightimg);
        Activity add = AppHost.start(waitForStart(pm.get()));
        click(add, R.id.edit);
        assertEquals("请填写组名！", toast());
        assertTrue(!add.isFinishing());
        type(add, R.id.namechange, "糖尿病组");
        click(add, R.id.edit);
        assertTrue(finishing(add));
        // Pausing and resuming the manager makes it reload. The new group then appears as a
        // seventh row, at position 1 right after the existing group.
        pm.pause().resume();
        assertTrue(rows(pm.get(), 7));
        assertEquals("糖尿病组", row(pm.get(), 1));
    }

    @Test
    public void groupListsItsPatientsAndAddsTheTickedOnes() throws Exception {
        Intent intent = tapRow(patientManager().get(), 0);
        // The group screen is built with a controller, like the manager, so a later pause and
        // resume reloads its members.
        ActivityController<GroupActivity> group = Robolectric.buildActivity(GroupActivity.class, intent).setup();
        // Three rows: two members plus the count footer, which the rows helper counts.
        assertTrue(rows(group.get(), 3));
        assertEquals("L:李明", row(group.get(), 0));
        assertEquals("Z:赵强", row(group.get(), 1));
        assertEquals("2位患者", footer(group.get()));

        click(group.get(), R.id.edit);
        Intent pick = waitForStart(group.get());
        assertEquals(120, pick.getIntExtra("groupid", 0));
        Activity addp = AppHost.start(pick);
        // The picker lists the five patients plus a count row, six in all.
        assertTrue(rows(addp, 6));
        for (int i = 0; i < 5; i++) {
            row(addp, i);  // binding the rows marks the group's members (statu 1)
        }
        list(addp).performItemClick(null, 0, 0);  // 陈静: ticked
        list(addp).performItemClick(null, 1, 0);  // 李明: already in the group, stays
        list(addp).performItemClick(null, 4, 0);  // 王芳: ticked,
        list(addp).performItemClick(null, 4, 0);  // then unticked
        list(addp).performItemClick(null, 5, 0);  // the count row: no patient
        click(addp, R.id.edit);
        assertTrue(finishing(addp));
        group.pause().resume();
        // Only the newly ticked patient is added. The group now has three members, and the new one
        // sorts first, under C.
        assertTrue(rows(group.get(), 4));
        assertEquals("C:陈静", row(group.get(), 0));
        assertEquals("3位患者", footer(group.get()));
    }

    @Test
    public void patientDetailShowsThePatientOpensAChatAndSavesTheRemark() throws Exception {
        Intent intent = tapRow(patientManager().get(), 5);
        Activity detail = detail(intent);
        assertEquals("男 61 血压控制欠佳", text(detail, R.id.sex) + " " + text(detail, R.id.age) + " " + text(detail, R.id.disb));

        click(detail, R.id.sendmsg);
        Intent chat = waitForStart(detail);
        // The chat target is the consumer id with a -c suffix. The RongIM user info for that
        // target must already hold the patient's name.
        assertEquals("104-c", chat.getStringExtra("targetId"));
        assertEquals("赵强", chat.getStringExtra("title"));
        assertEquals("赵强", RongIM.getInstance().getUserInfo("104-c").getName());

        // Passing the original intent lets savesRemark reopen the same detail afterwards.
        savesRemark(detail, intent);
    }

    @Test
    public void remarkOnAGroupsPatientIsSavedAndShownNextTime() throws Exception {
        Activity group = AppHost.start(tapRow(patientManager().get(), 0));
        assertTrue(rows(group, 3));
        // Row 1 of the group list is the Z patient. Its intent carries the same docid as when
        // opened from the manager.
        Intent intent = tapRow(group, 1);
        assertEquals(113, intent.getIntExtra("docid", 0));
        savesRemark(detail(intent), intent);
    }

    @Test
    public void sendMessageOnAPatientTheServerDoesNotKnowOpensNoChat() throws Exception {
        login(PHONE, PASSWORD);
        // The server does not know this cid, so the detail loads no patient. Tapping send message
        // must then start nothing.
        Activity detail = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), DetailActivity.class).putExtra("cid", "999"));
        // The pause gives the failed load time to finish before the tap.
        AppHost.settle(500);
        click(detail, R.id.sendmsg);
        assertNull(shadowOf(detail).getNextStartedActivity());
    }

    @Test
    public void recyclerListShowsEveryPatientBetweenItsHeadAndCount() {
        // Three patients, one under C and two under L, are built straight from JSON with no server
        // involved.
        List<Patienter.MapBean.PatientBean> patients = new Gson().fromJson("[{\"firstLetter\":\"C\",\"consumer\":{\"name\":\"陈静\"}},"
                + "{\"firstLetter\":\"L\",\"consumer\":{\"name\":\"李明\"}},{\"firstLetter\":\"L\",\"consumer\":{\"name\":\"刘洋\"}}]",
                new TypeToken<List<Patienter.MapBean.PatientBean>>() { }.getType());
        PatientListAdapter adapter = new PatientListAdapter(RuntimeEnvironment.getApplication());
        adapter.addAll(patients);
        StringBuilder shown = new StringBuilder();
        // Position 0, the head, is skipped. The loop binds every later position, including the
        // count row at the end.
        for (int i = 1; i < adapter.getItemCount(); i++) {
            // Each position gets a fresh holder of its own view type, so the count row is bound
            // with its own layout.
            RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            TextView letter = (TextView) holder.itemView.findViewById(R.id.letter);
            // The count row has no letter view, so its text is read from tv_foot instead of
            // item_txt.
            TextView name = (TextView) holder.itemView.findViewById(letter == null ? R.id.tv_foot : R.id.item_txt);
            shown.append(letter != null && letter.getVisibility() == View.VISIBLE ? letter.getText() + ":" : "").append(name.getText()).append(' ');
        }
        // The second L patient shows no heading, and the count row reports three contacts.
        assertEquals("C:陈静 L:李明 刘洋 3位联系人 ", shown.toString());
    }

    @Test
    public void groupsWithTheSameLetterSortAsEqual() {
        Group at = new Gson().fromJson("{\"letters\":\"@\"}", Group.class);
        // Equal letters must compare as 0, even for a non-letter such as @.
        assertEquals(0, GroupPinyinComparator.getInstance().compare(at, new Gson().fromJson("{\"letters\":\"@\"}", Group.class)));
    }

    /** Starts 赵强's detail screen and waits for it to show him. */
    private static Activity detail(Intent intent) throws Exception {
        final Activity detail = AppHost.start(intent);
        // Waiting for the name field means the detail's load has finished before any field is
        // read.
        assertTrue(until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(detail, R.id.name).equals("赵强");
            }
        }));
        return detail;
    }

    /** 备注 on the detail: an empty remark refused, 按时服药 saved on his doctor_consumer row and shown when the detail opens again. */
    private static void savesRemark(Activity detail, Intent intent) throws Exception {
        click(detail, R.id.disblayout);
        Intent remark = waitForStart(detail);
        // The remark editor's id extra is the docid, 113, not the patient's cid, 104.
        assertEquals("113", remark.getStringExtra("id"));
        Activity edit = AppHost.start(remark);
        // The editor is prefilled with the remark the detail showed.
        assertEquals("血压控制欠佳", text(edit, R.id.disb));
        type(edit, R.id.disb, "");
        click(edit, R.id.edit);
        assertEquals("备注不能为空！", toast());
        type(edit, R.id.disb, "按时服药");
        click(edit, R.id.edit);
        assertTrue(finishing(edit));

        // The detail is started afresh from the original intent. Seeing the new text there proves
        // the remark was stored on the server, not just shown locally.
        final Activity again = AppHost.start(intent);
        assertTrue(until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(again, R.id.disb).equals("按时服药");
            }
        }));
    }
}
