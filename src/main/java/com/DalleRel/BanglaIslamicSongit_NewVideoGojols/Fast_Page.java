/*
 * Acts as the app's entry screen. onCreate reads a boolean from private preferences, and either
 * hands off to the consent screen and closes itself, or inflates the main layout and wires its
 * buttons. The two static arrays are parallel, so index i pairs a button id with the activity
 * class that button opens.
 */
package com.DalleRel.BanglaIslamicSongit_NewVideoGojols;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item.Page10_List;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item.Page1_List;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item.Page2_List;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item.Page3_List;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item.Page4_List;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item.Page5_List;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item.Page6_List;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item.Page7_List;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item.Page8_List;
import com.DalleRel.BanglaIslamicSongit_NewVideoGojols.Video_Item.Page9_List;

/**
 * The main page and the launcher: ten buttons, the n-th opening PageN_List. Until the user has
 * agreed to the privacy policy ("status" in "MyPref"), it opens Privacy_Policy instead.
 */
public class Fast_Page extends AppCompatActivity {
    /**
     * Must keep the same length and order as PAGES. The loop in onCreate runs to BUTTONS.length
     * and indexes PAGES with the same i, so a shorter PAGES throws ArrayIndexOutOfBoundsException.
     */
    static final int[] BUTTONS = {R.id.btnpage1, R.id.btnpage2, R.id.btnpage3, R.id.btnpage4,
            R.id.btnpage5, R.id.btnpage6, R.id.btnpage7, R.id.btnpage8, R.id.btnpage9, R.id.btnpage10};
    static final Class<?>[] PAGES = {Page1_List.class, Page2_List.class, Page3_List.class,
            Page4_List.class, Page5_List.class, Page6_List.class, Page7_List.class, Page8_List.class,
            Page9_List.class, Page10_List.class};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing flag reads as false, so a fresh install always takes this branch. The return
        // skips setContentView, so no buttons are wired on an activity that is already finishing.
        if (!getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE).getBoolean("status", false)) {
            startActivity(new Intent(this, Privacy_Policy.class));
            finish();
            return;
        }
        setContentView(R.layout.fast_page);
        for (int i = 0; i < BUTTONS.length; i++) {
            // Copied into a final local so each anonymous listener keeps its own class. For
            // example, i = 2 binds btnpage3 to Page3_List.
            final Class<?> page = PAGES[i];
            findViewById(BUTTONS[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    startActivity(new Intent(Fast_Page.this, page));
                }
            });
        }
    }
}
