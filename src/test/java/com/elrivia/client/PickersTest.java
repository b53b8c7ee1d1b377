/*
 * Tests the location, hospital, department and job pickers reached from the doctor's profile. The
 * paging tests seed 22 extra rows through save, so each list needs a second page. A pull up
 * appends the rest, and a pull down resets to the first twenty. Other tests add a missing
 * hospital, department or job through the add screens and then check the doctor record. Two tests
 * redirect Api URLs to force failures and restore them in finally.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;

import com.elrivia.client.start.AppHost;
import com.elrivia.client.view.City2Activity;
import com.google.gson.JsonObject;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.net.URLEncoder;
import java.util.concurrent.Callable;

public class PickersTest extends DoctorCase {

    @Test
    public void provinceCityAndHospitalPageThroughServerLists() throws Exception {
        for (int i = 0; i < 22; i++) {
            save("location", "{\"name\":\"省" + i + "\",\"parentid\":0}");
            save("location", "{\"name\":\"市" + i + "\",\"parentid\":11}");
            save("hospital", "{\"name\":\"医院" + i + "\",\"city\":\"上海市\",\"province\":\"上海市\"}");
        }
        Activity province = open(open(meTab(PHONE, PASSWORD), R.id.my_self), R.id.yylay);
        // Each total is the 22 seeded rows plus the server's existing ones: 3 provinces, 1 city
        // under the picked province and 1 hospital in the picked city.
        pages(province, 25);
        pick(province, "上海市");
        Activity city = AppHost.start(waitForStart(province));
        pages(city, 23);
        pick(city, "上海市");
        Activity hospital = AppHost.start(waitForStart(city));
        pages(hospital, 23);
        // pages ends on the first page only. The last seeded hospital lies past the first 20, so
        // another pull up brings it back before it is picked.
        pull(hospital, false);
        pick(hospital, "医院21");
        // The hospital picker returns its choice as the name extra of its result intent.
        assertEquals("医院21", shadowOf(hospital).getResultIntent().getStringExtra("name"));
    }

    /** First page of 20 shown; pull up: the rest appended; pull down: the first page alone again. */
    private static void pages(final Activity list, final int total) throws Exception {
        assertTrue(until(rowsAre(list, 20)));
        AppHost.settle(300); // the screens load their first page twice (onCreate and onResume)
        pull(list, false);
        // The screen dump is the failure message, so a timeout shows what the list held.
        assertTrue(AppHost.screen(list), until(rowsAre(list, total)));
        pull(list, true);
        assertTrue(AppHost.screen(list), until(rowsAre(list, 20)));
        // Settling again and then reading the count directly checks that no late load changes the
        // list after it reached 20.
        AppHost.settle(300);
        assertEquals(20, rows(list));
    }

    private static Callable<Boolean> rowsAre(final Activity list, final int count) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(list) == count;
            }
        };
    }

    @Test
    public void missingHospitalDepartmentSubDepartmentAndJobAreAddedAndChosen() throws Exception {
        Activity self = open(meTab(PHONE, PASSWORD), R.id.my_self);
        Activity province = open(self, R.id.yylay);
        pick(province, "广东省");
        Activity city = AppHost.start(waitForStart(province));
        pick(city, "广州市");
        Activity hospital = AppHost.start(waitForStart(city));
        Activity add = open(hospital, R.id.btn);
        click(add, R.id.edit);
        // An empty hospital name is refused with a toast.
        assertEquals("重新输入", toast());
        type(add, R.id.hosname, "广州市第一人民医院");
        added(add);
        back(hospital, add);
        back(city, hospital);
        back(province, city);
        back(self, province);

        Activity department = open(self, R.id.yydepart);
        shows(department, "内科\n  外科\n  儿科\n  妇产科\n  其他\n  心内科\n  消化内科\n  呼吸内科\n  其他科室");
        row(department, R.id.listView, -1);
        add = AppHost.start(waitForStart(department));
        type(add, R.id.hosname, "中医科");
        click(add, R.id.edit);
        // Adding a top-level department also needs a child name, so saving with the name alone is
        // refused.
        assertEquals("请输入科室描述", toast());
        type(add, R.id.child, "针灸科");
        added(add);
        back(department, add);
        back(self, department);
        // The doctor's department becomes the child just added.
        assertEquals("针灸科", doctor().get("department").getAsString());

        department = open(self, R.id.yydepart);
        row(department, R.id.listView, 1);
        row(department, R.id.sublistView, -1);
        add = AppHost.start(waitForStart(department));
        // Here the parent is the row picked in the top list, so one name is enough.
        type(add, R.id.hosname, "手外科");
        added(add);
        back(department, add);
        back(self, department);

        Activity job = open(self, R.id.yyjob);
        shows(job, "主任医师\n  副主任医师\n  主治医师\n  住院医师\n  其他");
        row(job, R.id.listView, -1);
        add = AppHost.start(waitForStart(job));
        type(add, R.id.hosname, "主任中医师");
        added(add);
        back(job, add);
        back(self, job);

        shows(self, "广州市第一人民医院\n  科室\n  手外科\n  职称\n  主任中医师");
        // The position is polled first, so the record is read only once the job change has been
        // stored.
        assertTrue(until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return doctor().get("position").getAsString().equals("主任中医师");
            }
        }));
        JsonObject doctor = doctor();
        assertEquals("广州市第一人民医院", doctor.get("hospital").getAsString());
        assertEquals("手外科", doctor.get("department").getAsString());
    }

    /** Saves the add screen and waits until the server's answer closes it. */
    private static void added(final Activity add) throws Exception {
        click(add, R.id.edit);
        assertTrue(until(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return add.isFinishing();
            }
        }));
    }

    @Test
    public void city2ListsLocationChildrenAndHandsBackTheHospital() throws Exception {
        meTab(PHONE, PASSWORD);
        // City2 is started directly with a province id and name. Province 12 has two children.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), City2Activity.class).putExtra("id", "12").putExtra("name", "广东省");
        Activity city = AppHost.start(intent);
        pick(city, "深圳市");
        assertEquals(2, rows(city));
        Activity hospital = AppHost.start(waitForStart(city));
        pick(hospital, "深圳市人民医院");
        back(city, hospital);
        // After the hospital picker returns, City2 finishes with result code 1001 and passes the
        // hospital name on.
        assertEquals(1001, shadowOf(city).getResultCode());
        assertEquals("深圳市人民医院", shadowOf(city).getResultIntent().getStringExtra("name"));
    }

    @Test
    public void city2PagesThroughChildrenAndStopsRefreshingWhenTheServerFails() throws Exception {
        for (int i = 0; i < 22; i++) {
            save("location", "{\"name\":\"市" + i + "\",\"parentid\":12}");
        }
        meTab(PHONE, PASSWORD);
        Activity city = AppHost.start(new Intent(RuntimeEnvironment.getApplication(), City2Activity.class).putExtra("id", "12"));
        // The 22 cities seeded under 12 plus its 2 existing children give 24.
        pages(city, 24);
        final PullToRefreshScrollView ptr = (PullToRefreshScrollView) city.findViewById(R.id.swipe_listView1);
        // Api.docip is static, so it is restored in finally to keep the redirect from reaching
        // later tests.
        String docip = Api.docip;
        Api.docip = Api.ip + "/none?"; // the server answers 404
        try {
            pull(city, true);
            // The pull starts a refresh at once, and the failing load must still end it.
            assertTrue(ptr.isRefreshing());
            assertTrue(until(new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !ptr.isRefreshing();
                }
            }));
        } finally {
            Api.docip = docip;
        }
    }

    @Test
    public void departmentsOfAHospitalWithNoneListOnlyOther() throws Exception {
        for (int id = 40; id <= 43; id++) { // the common departments now belong to another hospital
            // Each department is changed through the generic apisave call, with its jsonstr
            // URL-encoded.
            post(Api.docip1, "md=apisave&object=department&id=" + id + "&jsonstr=" + URLEncoder.encode("{\"hospital\":\"其他医院\"}", "UTF-8"));
        }
        Activity department = open(open(meTab(PHONE, PASSWORD), R.id.my_self), R.id.yydepart);
        // With no departments of its own, the top list holds only the other entry and the sub list
        // is empty.
        shows(department, "其他");
        assertEquals(1, ((ListView) department.findViewById(R.id.listView)).getAdapter().getCount());
        assertEquals(0, ((ListView) department.findViewById(R.id.sublistView)).getAdapter().getCount());
    }
}
