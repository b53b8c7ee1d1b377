/*
 * Drives the practice-experience editor through its required fields in order. Each save is refused
 * with a toast naming the next missing field: hospital, department, title, then start date. The
 * hospital comes from a chain of province, city and hospital screens whose results are passed back
 * from the innermost outward. After the save the screen closes, the reopened list shows the
 * existing entry and the new one, and the server holds two.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import com.elrivia.client.start.AppHost;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class ExperienceTest extends DoctorCase {

    @Test
    public void experienceNeedsEachFieldThenIsStoredAndListed() throws Exception {
        MainActivity main = meTab(PHONE, PASSWORD);
        Activity experience = open(main, R.id.my_experience);
        click(experience, R.id.addlayout);
        TableLayout table = (TableLayout) experience.findViewById(R.id.alertTableLayout);
        // The new row is the table's last child; the picks below fill this row.
        View row = table.getChildAt(table.getChildCount() - 1);
        click(experience, R.id.edit);
        assertEquals("请先选择医院！", toast());

        row.findViewById(R.id.yylayout).performClick();
        Activity province = AppHost.start(waitForStart(experience));
        pick(province, "北京市");
        Activity city = AppHost.start(waitForStart(province));
        pick(city, "北京市");
        Activity hospital = AppHost.start(waitForStart(city));
        pick(hospital, "北京协和医院");
        // Each screen receives its child's result before passing its own back, so the hospital
        // reaches the editor.
        back(city, hospital);
        back(province, city);
        back(experience, province);
        click(experience, R.id.edit);
        assertEquals("请选择科室！", toast());

        row.findViewById(R.id.keshi).performClick();
        Activity department = AppHost.start(waitForStart(experience));
        // Taps the row at index 2 once the server's departments have arrived.
        row(department, R.id.sublistView, 2);
        back(experience, department);
        click(experience, R.id.edit);
        assertEquals("请选择职称！", toast());

        row.findViewById(R.id.job).performClick();
        Activity job = AppHost.start(waitForStart(experience));
        row(job, R.id.listView, 1);
        back(experience, job);
        click(experience, R.id.edit);
        assertEquals("请先选择时间！", toast());

        row.findViewById(R.id.time).performClick();
        AlertDialog time = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting the dialog's preset date fills the start as yyyy-MM-dd and reveals the
        // end-date field.
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        AppHost.settle(50);
        String start = ((TextView) row.findViewById(R.id.time)).getText().toString();
        assertTrue(start, start.matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(View.VISIBLE, row.findViewById(R.id.end_time).getVisibility());
        click(experience, R.id.edit);
        // With every field set, the save closes the screen.
        assertTrue(until(() -> experience.isFinishing()));

        Activity listed = reopen(main, R.id.my_experience,
                "住院医师\n  2008-09~2013-06\n  北京协和医院\n  呼吸内科\n  副主任医师\n  " + start + "~");
        click(listed, R.id.edit); // done without a new row
        assertTrue(listed.isFinishing());
        // Two entries: the one the server started with and the one just added.
        assertEquals(2, doctor().getAsJsonArray("doctorExperiences").size());
    }
}
