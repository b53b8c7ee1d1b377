/*
 * Walks the doctor verification flow. A new registration lands on the first verification screen,
 * where name, hospital (through province, city and hospital pickers), department and job are
 * chosen; the second screen refuses to submit without a certificate photo and then a section
 * phone, and a full submit reaches the main screen. The server's doctor record is then checked
 * field by field. The other tests check that a cancelled photo slot stays out of the uploaded
 * list, that resubmitting keeps the server's certificate value, and that a verified doctor can
 * change only the name and avatar.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.elrivia.client.start.AppHost;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.concurrent.Callable;

public class VerificationTest extends DoctorCase {

    @Test
    public void newDoctorGivesProfileThenCertificatesAndReachesMainScreen() throws Exception {
        Activity login = AppHost.next(AppHost.launch());
        Activity register = open(login, R.id.register);
        type(register, R.id.editText2, "13900000002");
        click(register, R.id.check);
        AppHost.settle(500);
        // lastCode reads the code the test server issued for this number and type "6", so the test
        // types the same code the register screen requested.
        type(register, R.id.checknum, server.lastCode("13900000002", "6"));
        type(register, R.id.editText21, "abc123");
        click(register, R.id.submit);
        // waitForStart returns the intent the register screen started, and AppHost.start builds
        // that screen from it.
        Activity first = AppHost.start(waitForStart(register));
        assertEquals("com.elrivia.client.view.AuthenticationaActivity", first.getClass().getName());

        Activity name = open(first, R.id.docname);
        type(name, R.id.namechange, "新医生");
        click(name, R.id.edit);
        // Each opened child screen is closed back to its parent before the next item is opened.
        back(first, name);
        Activity province = open(first, R.id.yylay);
        pick(province, "上海市");
        Activity city = AppHost.start(waitForStart(province));
        pick(city, "上海市");
        Activity hospital = AppHost.start(waitForStart(city));
        pick(hospital, "复旦大学附属中山医院");
        // The picker screens are closed in reverse order of opening: hospital, then city, then
        // province.
        back(city, hospital);
        back(province, city);
        back(first, province);
        Activity department = open(first, R.id.yydepart);
        // Row 0 of the department list and row 3 of the job list are the choices whose texts the
        // record check below expects as department and position.
        row(department, R.id.sublistView, 0);
        back(first, department);
        Activity job = open(first, R.id.yyjob);
        row(job, R.id.listView, 3);
        back(first, job);

        Activity second = open(first, R.id.affirm);
        click(second, R.id.affirm);
        // With no photo the certificate toast comes first; the phone field is only checked once
        // photos are present.
        assertEquals("请上传执业证书或手持胸牌半身照！", toast());
        int[] photos = {R.id.photo1, R.id.photo2, R.id.photo3};
        for (int i = 0; i < photos.length; i++) {
            assertEquals(View.VISIBLE, second.findViewById(photos[i]).getVisibility());
            // Each slot must be visible before it is filled; 0xFF000000 + i gives an opaque colour
            // differing in the low byte (0, 1, 2), so the three files differ. The 1000 ms settle
            // lets each picked image be handled before the next slot.
            fromGallery(second, photos[i], image(0xFF000000 + i));
            AppHost.settle(1000);
        }
        click(second, R.id.affirm);
        assertEquals("请输入科室电话！", toast());
        type(second, R.id.phonenum, "02164041990");
        type(second, R.id.disb, "胸外科医生");
        type(second, R.id.good, "肺癌手术");
        click(second, R.id.affirm);
        assertEquals("com.elrivia.client.MainActivity", waitForStart(second).getComponent().getClassName());

        JsonObject doctor = doctor();
        assertEquals("新医生", doctor.get("name").getAsString());
        assertEquals("复旦大学附属中山医院", doctor.get("hospital").getAsString());
        assertEquals("心内科", doctor.get("department").getAsString());
        assertEquals("住院医师", doctor.get("position").getAsString());
        // authPic is stored comma-joined, so three filled slots must give three entries.
        assertEquals(3, doctor.get("authPic").getAsString().split(",").length);
        assertEquals("02164041990", doctor.get("sectionPhone").getAsString());
        assertEquals("胸外科医生", doctor.get("intro").getAsString());
        assertEquals("肺癌手术", doctor.get("goodAt").getAsString());
        assertTrue(doctor.get("isAuth").getAsBoolean());
    }

    @Test
    public void certificatesStayInTheirSlots() throws Exception {
        Activity self = open(meTab(PHONE, PASSWORD), R.id.my_self);
        final Activity verify = open(self, R.id.doc_authentiction);
        fromGallery(verify, R.id.photo1, image(0xFF00AA00));
        AppHost.settle(1000);
        click(verify, R.id.photo2);
        // Tapping the second slot and cancelling its dialog leaves that slot empty, so only one
        // picture is uploaded.
        ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_cancel).performClick();
        type(verify, R.id.phonenum, "01069156114");
        click(verify, R.id.affirm);
        assertTrue(until(() -> verify.isFinishing()));
        String uploaded = doctor().get("authPic").getAsString();
        assertEquals(1, uploaded.split(",").length);

        // Waiting for the saved section phone to appear shows the server's data has reached the
        // reopened screen before it is submitted unchanged.
        final Activity again = open(self, R.id.doc_authentiction); // the certificate comes from the server
        assertTrue(until(() -> AppHost.screen(again).contains("01069156114")));
        click(again, R.id.affirm);
        assertTrue(until(() -> again.isFinishing()));
        // Resubmitting without new photos must leave authPic exactly as first uploaded.
        assertEquals(uploaded, doctor().get("authPic").getAsString());
    }

    @Test
    public void verifiedDoctorMayChangeOnlyNameAndAvatar() throws Exception {
        MainActivity main = meTab(PHONE, PASSWORD);
        Activity self = open(main, R.id.my_self);
        Activity verify = open(self, R.id.doc_authentiction);
        fromGallery(verify, R.id.photo1, image(0xFF00AA00));
        AppHost.settle(1000);
        type(verify, R.id.phonenum, "01069156114");
        click(verify, R.id.affirm);
        // The anonymous Callable reads isAuth from the server's doctor record, so the test waits
        // until verification is stored.
        assertTrue(until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return doctor().get("isAuth").getAsBoolean();
            }
        }));

        // The profile screen is opened again with the verified label given as the text to expect
        // on it.
        self = reopen(main, R.id.my_self, "已认证");
        // Each locked item must show the same refusal toast and start no screen.
        for (int id : new int[] {R.id.yylay, R.id.yydepart, R.id.yyjob, R.id.sexlay, R.id.doc_authentiction}) {
            click(self, id);
            assertEquals("已认证用户不能修改信息", toast());
            assertNull(shadowOf(self).getNextStartedActivity());
        }
        Activity name = open(self, R.id.namestr);
        type(name, R.id.namechange, "王医生");
        click(name, R.id.edit);
        back(self, name);
        File avatar = image(0xFF123456);
        fromGallery(self, R.id.photolay, avatar);
        // The picked avatar file and the icon bytes read through ProfileTest.iconBytes must be the
        // same length.
        assertEquals(avatar.length(), ProfileTest.iconBytes("").length);
        assertEquals("王医生", doctor().get("name").getAsString());
    }
}
