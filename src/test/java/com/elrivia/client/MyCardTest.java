package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.elrivia.client.start.AppHost;

import org.junit.Test;

public class MyCardTest extends DoctorCase {

    @Test
    public void cardShowsDoctorAndQrImage() throws Exception {
        Activity card = open(meTab(PHONE, PASSWORD), R.id.my_card);
        shows(card, "张医生\n  主治医师\n  北京协和医院\n  心内科");
        final ImageView qr = (ImageView) card.findViewById(R.id.card);
        assertTrue(until(() -> qr.getDrawable() instanceof BitmapDrawable));
        Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        assertEquals(300, image.getWidth());
        boolean dark = false;
        for (int x = 0; x < image.getWidth(); x += 3) {
            dark |= image.getPixel(x, x) == 0xFF000000;
        }
        assertTrue("no QR modules drawn", dark);
    }
}
