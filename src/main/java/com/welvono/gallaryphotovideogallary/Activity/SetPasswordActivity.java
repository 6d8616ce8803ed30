/*
 * Sets or changes the password and security number stored in the "MY_PREF" preferences, using the
 * button's own label as the screen's mode. onCreate picks the mode: "SET" when neither value is
 * stored, "OK" when both are. In "OK" mode a click checks the typed number against the stored one.
 * On a match it shows the password fields and relabels the button "SET", so the following click
 * validates and saves. Saving and the back path both open MainActivity2 and finish this screen.
 */
package com.welvono.gallaryphotovideogallary.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvono.gallaryphotovideogallary.Ad.FullScreen;
import com.welvono.gallaryphotovideogallary.Ad.SmallNativeCommon;
import com.welvono.gallaryphotovideogallary.Ad.TemplateView;
import com.welvono.gallaryphotovideogallary.R;

public class SetPasswordActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etNewEnterPassword, etConfirmEnterPassword, etSecurityNumber;
    private Button btnSetNewPassword;
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ImageView ivBackForSetPasswordActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_set_password);

        FullScreen.FullScreenAdShow(this);
        ImageView banner = findViewById(R.id.banner);
        FrameLayout nativeContainer = findViewById(R.id.native_container);
        TemplateView templateAd = findViewById(R.id.template_ad);
        new SmallNativeCommon(this, nativeContainer, banner, templateAd);

        // Called after the ad setup but before the preference check below, which needs the bound
        // views.
        bindView();

        sharedPreferences = getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
        if (sharedPreferences.getString("MY_NUMBER", "").equals("") && sharedPreferences.getString("MY_PASSWORD", "").equals("")) {
            etNewEnterPassword.setVisibility(View.VISIBLE);
            etConfirmEnterPassword.setVisibility(View.VISIBLE);
            etSecurityNumber.setVisibility(View.VISIBLE);
            btnSetNewPassword.setText("SET");
        } else if (!sharedPreferences.getString("MY_NUMBER", "").equals("") && !sharedPreferences.getString("MY_PASSWORD", "").equals("")) {
            etNewEnterPassword.setVisibility(View.GONE);
            etConfirmEnterPassword.setVisibility(View.GONE);
            etSecurityNumber.setVisibility(View.VISIBLE);
            btnSetNewPassword.setText("OK");
        }
    }

    private void bindView() {

        etNewEnterPassword = findViewById(R.id.etNewEnterPassword);
        etConfirmEnterPassword = findViewById(R.id.etConfirmEnterPassword);
        etSecurityNumber = findViewById(R.id.etSecurityNumber);
        btnSetNewPassword = findViewById(R.id.btnSetNewPassword);
        ivBackForSetPasswordActivity = findViewById(R.id.ivBackForSetPasswordActivity);
        ivBackForSetPasswordActivity.setOnClickListener(this);

        btnSetNewPassword.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSetNewPassword:

                // The label is upper-cased before comparing, so a label of "Set" or "set" also
                // selects this branch.
                if (btnSetNewPassword.getText().toString().toUpperCase().equals("SET")) {
                    // Each field must trim to exactly 4 characters. Checks run in the order new
                    // password, confirmation, number, and the first failure puts an error on that
                    // field only.
                    if (etNewEnterPassword.getText().toString().trim().length() != 0
                            && etNewEnterPassword.getText().toString().trim().length() == 4) {
                        if (etConfirmEnterPassword.getText().toString().trim().length() != 0
                                && etConfirmEnterPassword.getText().toString().trim().length() == 4) {
                            if (etSecurityNumber.getText().toString().trim().length() != 0
                                    && etSecurityNumber.getText().toString().trim().length() == 4) {
                                // The two passwords are compared only after all three lengths
                                // pass. For example, "1234" and "1243" both pass the length checks
                                // but fail here with a toast.
                                if (etNewEnterPassword.getText().toString().trim().equals(etConfirmEnterPassword.getText().toString().trim())) {

                                    // All three keys go into one synchronous commit before
                                    // MainActivity2 is started.
                                    editor = sharedPreferences.edit();
                                    editor.putString("MY_PASSWORD", etNewEnterPassword.getText().toString().trim());
                                    editor.putString("MY_NUMBER", etSecurityNumber.getText().toString().trim());
                                    editor.putString("MY_ISPASSWORDSET", "true");
                                    editor.commit();
                                    startActivity(new Intent(SetPasswordActivity.this, MainActivity2.class));
                                    finish();
                                } else {
                                    Toast.makeText(this, "Password doesn't match", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                etSecurityNumber.setError("Enter Proper Number");
                            }
                        } else {
                            etConfirmEnterPassword.setError("Enter Proper Field");
                        }
                    } else {
                        etNewEnterPassword.setError("Enter Proper Field");
                    }
                } else if (btnSetNewPassword.getText().toString().toUpperCase().equals("OK")) {
                    // The trimmed entry must equal the stored MY_NUMBER exactly; the password
                    // fields stay hidden until this passes.
                    if (etSecurityNumber.getText().toString().trim().equals(sharedPreferences.getString("MY_NUMBER", ""))) {
                        etNewEnterPassword.setVisibility(View.VISIBLE);
                        etConfirmEnterPassword.setVisibility(View.VISIBLE);
                        btnSetNewPassword.setText("SET");
                    } else {
                        Toast.makeText(this, "Incorrect Security Number...", Toast.LENGTH_SHORT).show();
                    }
                }

                break;


            case R.id.ivBackForSetPasswordActivity:
                // Routed through onBackPressed so the icon and the system back key share one exit
                // path.
                onBackPressed();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes this activity; the explicit start then opens MainActivity2 rather than
        // only returning to the screen below.
        super.onBackPressed();
        startActivity(new Intent(SetPasswordActivity.this, MainActivity2.class));
        finish();
    }
}
