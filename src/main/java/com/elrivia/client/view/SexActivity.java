/*
 * Screen with a back arrow and two rows. On create it ticks the row that matches the incoming
 * "type" extra, and a tap on either row ends the screen with that value. The back arrow finishes
 * without setting a result, so the caller gets the default canceled result.
 */
package com.elrivia.client.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.client.R;

/**
 * Picks the doctor's sex, 男 or 女. The current one (extra "type") is ticked; tapping a row
 * returns it to the caller as extra "sex1" with result code 1005.
 */
public class SexActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sex);
        ImageView reuturnimg = (ImageView) findViewById(R.id.reuturnimg);
        TextView textView = (TextView) findViewById(R.id.textView);
        textView.setText("性别");
        reuturnimg.setImageResource(R.drawable.fanhuijiantou);
        reuturnimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        String type = getIntent().getStringExtra("type");
        // The constant comes first, so a missing (null) extra or any other value leaves both rows
        // unticked without throwing.
        if ("男".equals(type)) {
            findViewById(R.id.sex_man_check).setVisibility(View.VISIBLE);
        } else if ("女".equals(type)) {
            findViewById(R.id.sex_woman_check).setVisibility(View.VISIBLE);
        }
        findViewById(R.id.sex_man).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back("男");
            }
        });
        findViewById(R.id.sex_woman).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                back("女");
            }
        });
    }

    private void back(String sex) {
        Intent intent = new Intent();
        intent.putExtra("sex1", sex);
        // Uses result code 1005 rather than RESULT_OK, so the caller must check for 1005 to accept
        // the choice.
        setResult(1005, intent);
        // finish comes after setResult so the caller's onActivityResult receives this result.
        finish();
    }
}
