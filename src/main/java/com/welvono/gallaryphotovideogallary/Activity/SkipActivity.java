/*
 * Shows a skip screen from the ads manager library when its database reports records, and
 * otherwise goes straight to MainActivity2. The same record check decides back handling. With
 * records, back opens the library's design screen set up for exit; without records, it behaves as
 * the default back.
 */
package com.welvono.gallaryphotovideogallary.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.adsmanager.moreappadsp.SelectDesignActivity;
import com.adsmanager.moreappadsp.SkipDesigns.Skip04DesignActivity;
import com.adsmanager.moreappadsp.SkipDesigns.SkipListener;
import com.adsmanager.moreappadsp.adapter.OurAppDatabaseAdapter;
import com.adsmanager.moreappadsp.utils.CommonArray;
import com.welvono.gallaryphotovideogallary.CommonUtilities;
import com.welvono.gallaryphotovideogallary.R;

public class SkipActivity extends AppCompatActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_skip);
        LinearLayout linearLayout_skip = findViewById(R.id.skip);

        OurAppDatabaseAdapter db = new OurAppDatabaseAdapter(this);
        // A non-zero count selects the skip design, and zero bypasses it. The activity is not
        // finished on either path, so it stays below MainActivity2 on the back stack.
        int iRecordFoundOrNot = db.getRecordFoundOrNot();
        if (iRecordFoundOrNot != 0) {
            Skip04DesignActivity skipDesign = new Skip04DesignActivity();

            View viewSkip = skipDesign.SkipDesignInit(SkipActivity.this);
            linearLayout_skip.addView(viewSkip);

            skipDesign.setOnSkipClickListener(new SkipListener.OnSkipListener() {

                @Override
                public void onClick() {
                    Intent i = new Intent(SkipActivity.this, MainActivity2.class);
                    startActivity(i);

                }
            });

        } else {
            startActivity(new Intent(SkipActivity.this, MainActivity2.class));
        }
    }

    @Override
    public void onBackPressed() {

        OurAppDatabaseAdapter db = new OurAppDatabaseAdapter(this);
        int iRecordFoundOrNot = db.getRecordFoundOrNot();
        if (iRecordFoundOrNot != 0) {
            Intent intentAppList = new Intent(SkipActivity.this, SelectDesignActivity.class);
            // These static fields are assigned right before the launch: the design ID from
            // CommonUtilities and the type "ExitApp".
            CommonArray.DesignID = CommonUtilities.DESIGN_ID;
            CommonArray.DesignType = "ExitApp";
            startActivity(intentAppList);
        } else {
            // With no records, the default back handling applies and this activity is finished.
            super.onBackPressed();
        }
    }
}
