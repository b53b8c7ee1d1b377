/*
 * Opens the me tab as the seeded doctor and taps each row, checking the intent that row starts.
 * The profile, experience, introduction and card rows must carry the doctor's data as extras. The
 * remaining five rows only need to target the right activity class.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.elrivia.client.bean.Doc;
import com.elrivia.client.start.AppHost;

import org.junit.Test;

import java.util.List;

public class MeTabTest extends DoctorCase {

    @Test
    public void meTabShowsDoctorAndOpensEachScreenWithItsExtras() throws Exception {
        MainActivity main = meTab(PHONE, PASSWORD);
        shows(main, "张医生\n  北京协和医院");

        click(main, R.id.my_self);
        Intent self = waitForStart(main);
        assertEquals("张医生", ((Doc) self.getSerializableExtra("data")).getObject().getName());
        assertEquals("7", self.getStringExtra("id"));
        click(main, R.id.my_experience);
        // The experience row passes a serializable list, and the seeded doctor has exactly one
        // entry.
        List<?> experiences = (List<?>) waitForStart(main).getSerializableExtra("data");
        assertEquals(1, experiences.size());
        click(main, R.id.my_intro);
        Intent intro = waitForStart(main);
        assertEquals("从事心血管内科临床工作十余年。", intro.getStringExtra("str"));
        assertEquals("高血压、冠心病的诊治", intro.getStringExtra("str1"));
        assertEquals("7", intro.getStringExtra("id"));
        click(main, R.id.my_card);
        Intent card = waitForStart(main);
        assertEquals("主治医师", ((Doc) card.getSerializableExtra("data")).getObject().getPosition());

        // items and screens are parallel arrays: the row at index i must start the activity named
        // at the same index in the view package.
        int[] items = {R.id.my_account, R.id.my_comments, R.id.my_inquiry, R.id.my_patients, R.id.my_setting};
        String[] screens = {"AccountActivity", "CommentListActivity", "InquiryActivity", "PatientManagerActivity1",
                "SetingActivity"};
        for (int i = 0; i < items.length; i++) {
            click(main, items[i]);
            assertEquals("com.elrivia.client.view." + screens[i], waitForStart(main).getComponent().getClassName());
        }
    }
}
