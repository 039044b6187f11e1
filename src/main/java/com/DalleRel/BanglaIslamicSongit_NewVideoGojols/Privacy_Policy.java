/*
 * Shows the bundled privacy policy page in a WebView, with a terms checkbox, an agree button and
 * an exit button. Two booleans in the "MyPref" shared preferences hold the state: "terms" follows
 * the checkbox, and "status" becomes true once the user agrees. The checkbox listener owns the
 * agree button's click handler. It adds the handler when the box is checked and removes it when
 * unchecked, so agreeing works only while the box is ticked. Agreeing saves the flag, opens
 * Fast_Page and closes this screen.
 */
package com.DalleRel.BanglaIslamicSongit_NewVideoGojols;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

public class Privacy_Policy extends AppCompatActivity {
    boolean isChecked = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy_policy);
        getSupportActionBar().hide();
        ((WebView) findViewById(R.id.webvew)).loadUrl("file:///android_asset/privacy_policy.html");
        final CheckBox checkBox = (CheckBox) findViewById(R.id.terms_condition);
        final SharedPreferences pref = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        final SharedPreferences.Editor editor = pref.edit();
        // Each key is written as false only when it is absent, so a value saved on an earlier
        // visit is kept.
        if (!pref.contains("terms")) {
            editor.putBoolean("terms", false);
            editor.commit();
        }
        if (!pref.contains("status")) {
            editor.putBoolean("status", false);
            editor.commit();
        }
        // Read before the listener exists; the value restores the checkbox to its saved state
        // further down.
        boolean checkBoxSatus = pref.getBoolean("terms", false);
        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editor.putBoolean("terms", true);
                    editor.commit();
                    // The agree button gets its listener when the box is checked; unchecking
                    // takes it off again.
                    Button btn = (Button) Privacy_Policy.this.findViewById(R.id.btnagree);
                    btn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            editor.putBoolean("status", true);
                            editor.commit();
                            Intent i = new Intent(Privacy_Policy.this, Fast_Page.class);
                            Privacy_Policy.this.startActivity(i);
                            Privacy_Policy.this.finish();
                        }
                    });
                    return;
                }
                editor.putBoolean("terms", false);
                editor.commit();
                Privacy_Policy.this.findViewById(R.id.btnagree).setOnClickListener(null);
            }
        });
        // This runs after the listener is registered, so the change fires it and attaches the
        // agree handler. Restoring the box any earlier would leave the agree button without a
        // handler.
        if (checkBoxSatus) {
            checkBox.setChecked(true);
        }
        Button extBtn = (Button) findViewById(R.id.btnexit);
        extBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.exit(0);
                Privacy_Policy.this.finish();
            }
        });
    }
}
