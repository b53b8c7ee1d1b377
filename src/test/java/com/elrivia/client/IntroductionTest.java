/*
 * Drives the introduction editor opened from the me tab. Each empty field must be refused with its
 * own toast, and a full save must close the screen and store both texts on the doctor record.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.google.gson.JsonObject;

import org.junit.Test;

public class IntroductionTest extends DoctorCase {

    @Test
    public void introductionAndSpecialtyAreRequiredThenStored() throws Exception {
        final Activity update = open(meTab(PHONE, PASSWORD), R.id.my_intro);
        type(update, R.id.disb, "");
        click(update, R.id.edit);
        assertEquals("简介不能为空！", toast());
        type(update, R.id.disb, "心内科副主任，从医二十年。");
        type(update, R.id.good, "");
        click(update, R.id.edit);
        assertEquals("擅长不能为空！", toast());
        type(update, R.id.good, "心律失常");
        click(update, R.id.edit);
        // The save goes over the network, so the test polls until the editor finishes before it
        // reads the stored record.
        assertTrue(until(() -> update.isFinishing()));
        JsonObject doctor = doctor();
        assertEquals("心内科副主任，从医二十年。", doctor.get("intro").getAsString());
        assertEquals("心律失常", doctor.get("goodAt").getAsString());
    }
}
