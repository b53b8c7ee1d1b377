/*
 * Tests the doctor's profile screen: editing name, sex, hospital, department and job while
 * unverified, saving a department chosen at the shown hospital, reporting failed saves, and
 * uploading an avatar from the gallery and from the camera. Child screens are opened from the
 * profile and closed with back. Each change is then expected on the doctor record that doctor()
 * returns. Avatar checks compare the bytes served at the stored icon URL with the chosen image
 * file.
 */
package com.elrivia.client;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.elrivia.client.start.AppHost;
import com.elrivia.client.util.PreferencesUtils;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.concurrent.Callable;

public class ProfileTest extends DoctorCase {

    @Test
    public void unverifiedDoctorChangesNameSexHospitalDepartmentAndJob() throws Exception {
        Activity self = open(meTab(PHONE, PASSWORD), R.id.my_self);
        shows(self, "张医生\n  性别\n  男\n  医院\n  北京协和医院\n  科室\n  心内科\n  职称\n  主治医师\n  医生认证\n  未认证");

        Activity name = open(self, R.id.namestr);
        click(name, R.id.edit);
        // Saving an empty name is refused with a toast.
        assertEquals("不能为空！", toast());
        type(name, R.id.namechange, "李医生");
        click(name, R.id.edit);
        back(self, name);
        Activity sex = open(self, R.id.sexlay);
        click(sex, R.id.sex_woman);
        back(self, sex);

        Activity province = open(self, R.id.yylay);
        pick(province, "广东省");
        Activity city = AppHost.start(waitForStart(province));
        pick(city, "深圳市");
        Activity hospital = AppHost.start(waitForStart(city));
        pick(hospital, "深圳市人民医院");
        back(city, hospital);
        back(province, city);
        back(self, province);

        Activity department = open(self, R.id.yydepart);
        row(department, R.id.listView, 1);
        row(department, R.id.sublistView, 1);
        back(self, department);
        Activity job = open(self, R.id.yyjob);
        row(job, R.id.listView, 0);
        back(self, job);

        // The job is polled first, so the record is read only once that last change has been
        // stored.
        assertTrue(until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return doctor().get("position").getAsString().equals("主任医师");
            }
        }));
        JsonObject doctor = doctor();
        assertEquals("李医生", doctor.get("name").getAsString());
        assertEquals("女", doctor.get("sex").getAsString());
        assertEquals("深圳市人民医院", doctor.get("hospital").getAsString());
        // Top row 1 and then sub row 1 store this department.
        assertEquals("骨科", doctor.get("department").getAsString());
    }

    @Test
    public void departmentAloneIsSavedAtTheShownHospital() throws Exception {
        save("department", "{\"name\":\"眼科\",\"hospital\":\"北京协和医院\",\"children\":[\"白内障科\"]}");
        Activity self = open(meTab(PHONE, PASSWORD), R.id.my_self);
        Activity department = open(self, R.id.yydepart);
        row(department, R.id.listView, 4);
        row(department, R.id.sublistView, 0);
        back(self, department);
        // Choosing the new department's only child stores that child as the doctor's department.
        assertTrue(until(() -> doctor().get("department").getAsString().equals("白内障科")));
        // 眼科 stays a department of 北京协和医院 only
        String common = post(Api.getdepart, "token=" + PreferencesUtils.getString("token"));
        assertFalse(common, common.contains("眼科"));
    }

    @Test
    public void changesThatFailToSaveAreReported() throws Exception {
        Activity self = open(meTab(PHONE, PASSWORD), R.id.my_self);
        Activity sex = open(self, R.id.sexlay);
        click(sex, R.id.sex_woman);
        Activity department = open(self, R.id.yydepart);
        row(department, R.id.listView, 1);
        row(department, R.id.sublistView, 1);
        Activity job = open(self, R.id.yyjob);
        row(job, R.id.listView, 0);
        // The URLs are kept so that finally can restore them for later tests.
        String[] urls = {Api.updateinfo, Api.getdepart, Api.getpos};
        Api.updateinfo = Api.getdepart = Api.getpos = "http://127.0.0.1:1/"; // the network is down
        try {
            for (Activity child : new Activity[] {sex, department, job}) {
                // The toast shadow is reset for each child, so each wait sees that child's failure
                // rather than the previous one.
                ShadowToast.reset();
                // Each change is sent when its screen closes, so the back press triggers the
                // failing request.
                back(self, child);
                assertTrue(until(() -> "修改失败！".equals(toast())));
            }
        } finally {
            Api.updateinfo = urls[0];
            Api.getdepart = urls[1];
            Api.getpos = urls[2];
        }
    }

    @Test
    public void avatarFromGalleryAndCameraIsUploadedAndSaved() throws Exception {
        final Activity self = open(meTab(PHONE, PASSWORD), R.id.my_self);
        // The gallery pick must upload exactly the bytes of this one-colour image file.
        File gallery = image(0xFF3366CC);
        fromGallery(self, R.id.photolay, gallery);
        assertArrayEquals(Files.readAllBytes(gallery.toPath()), iconBytes(""));

        // External storage is set to mounted before the camera item is chosen.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(self, R.id.photolay);
        ShadowDialog.getLatestDialog().findViewById(R.id.item_popupwindows_camera).performClick();
        Intent camera = waitForStart(self);
        AppHost.settle(1000);
        File photo = image(0xFFCC3333);
        // No camera runs here, so the photo is written to the output URI the app asked for, and a
        // successful result is then fed back.
        Files.copy(photo.toPath(), new File(((Uri) camera.getParcelableExtra("output")).getPath()).toPath(),
                StandardCopyOption.REPLACE_EXISTING);
        // The current icon is read first, so iconBytes waits for a different one.
        String first = doctor().get("icon").getAsString();
        shadowOf(self).receiveResult(camera, Activity.RESULT_OK, null);
        assertArrayEquals(Files.readAllBytes(photo.toPath()), iconBytes(first));
        assertEquals("上传成功", toast());
    }

    /** Waits for updateDoctor to store an icon other than the given one and returns what its URL serves. */
    static byte[] iconBytes(final String old) throws Exception {
        assertTrue(until(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                return !doctor().get("icon").getAsString().equals(old);
            }
        }));
        // The record is read again after the wait, so the bytes come from the new icon URL.
        return read(new URL(doctor().get("icon").getAsString()).openStream());
    }
}
