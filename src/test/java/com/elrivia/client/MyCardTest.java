/*
 * Checks the doctor's card screen: its text lines, and a QR image that must decode to text
 * containing the name line. The name is then changed through the profile's name editor. Once the
 * record holds the new name, the reopened card must show a QR built from it.
 */
package com.elrivia.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

public class MyCardTest extends DoctorCase {

    @Test
    public void cardShowsDoctorAndQrImageOfTheCurrentCard() throws Exception {
        MainActivity main = meTab(PHONE, PASSWORD);
        Activity card = open(main, R.id.my_card);
        shows(card, "张医生\n  主治医师\n  北京协和医院\n  心内科");
        showsQr(card, "姓名：张医生");

        Activity self = open(main, R.id.my_self);
        Activity name = open(self, R.id.namestr);
        type(name, R.id.namechange, "李医生");
        click(name, R.id.edit);
        back(self, name);
        assertTrue(until(() -> doctor().get("name").getAsString().equals("李医生")));
        // The card is reopened rather than reused, so its QR is rebuilt from the record after the
        // rename.
        showsQr(reopen(main, R.id.my_card, "李医生"), "姓名：李医生");
    }

    /** Waits for the card's QR image (300 px) to decode to a text holding the line. */
    private static void showsQr(Activity card, String line) throws Exception {
        final ImageView qr = (ImageView) card.findViewById(R.id.card);
        assertTrue(until(() -> {
            if (!(qr.getDrawable() instanceof BitmapDrawable)) {
                return false;
            }
            Bitmap image = ((BitmapDrawable) qr.getDrawable()).getBitmap();
            assertEquals(300, image.getWidth());
            // ZXing takes ARGB pixels, so the bitmap is copied with a stride of its width into one
            // array of width times height, then binarized and decoded. While the drawable is not
            // yet a bitmap, the wait keeps going.
            int[] pixels = new int[image.getWidth() * image.getHeight()];
            image.getPixels(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
            return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                    new RGBLuminanceSource(image.getWidth(), image.getHeight(), pixels)))).getText().contains(line);
        }));
    }
}
