/*
 * Lets the user save a 4-character password together with a 4-character security number, or
 * replace the password after proving the stored number. onCreate reads the "MY_PREF" preferences
 * to choose which fields start visible. onClick then branches on the static
 * MainActivity2.blnIsFromForgotPassword flag. In that mode a correct number only reveals the
 * password fields and clears the flag, so the next click takes the save path. The save path writes
 * MY_NUMBER, MY_PASSWORD and MY_ISPASSWORDSET to the same preferences file SetPasswordActivity
 * uses, then opens MainActivity2 and finishes.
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
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.welvono.gallaryphotovideogallary.Ad.FullScreen;
import com.welvono.gallaryphotovideogallary.Ad.SmallNativeCommon;
import com.welvono.gallaryphotovideogallary.Ad.TemplateView;
import com.welvono.gallaryphotovideogallary.R;

public class LockActivity extends AppCompatActivity implements View.OnClickListener {

    private EditText etSecurityNumber, etNewEnterPassword, etConfirmEnterPassword;
    private Button btnSetNewPassword;
    private LinearLayout llSetNewPasswordContainer;
    /**
     * Opened in onCreate and read again by onClick, so clicks depend on onCreate having run first.
     */
    private SharedPreferences sharedPreferences;
    private SharedPreferences.Editor editor;
    private ImageView ivBackForLockActivity;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock);
        // Must run before the visibility logic below, which uses the bound views.
        bindView();

        FullScreen.FullScreenAdShow(this);
        ImageView banner = findViewById(R.id.banner);
        FrameLayout nativeContainer = findViewById(R.id.native_container);
        TemplateView templateAd = findViewById(R.id.template_ad);
        new SmallNativeCommon(this, nativeContainer, banner, templateAd);

        sharedPreferences = getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);

        // A stored number means one was saved before, so the password fields start hidden and
        // appear once onClick accepts the number. A missing value reads as "" and selects the
        // first-time layout with all three fields shown.
        if (!sharedPreferences.getString("MY_NUMBER", "").equals("")) {
            etSecurityNumber.setVisibility(View.VISIBLE);

            etNewEnterPassword.setVisibility(View.GONE);
            etConfirmEnterPassword.setVisibility(View.GONE);
            btnSetNewPassword.setText("Set");
        } else {
            etSecurityNumber.setVisibility(View.VISIBLE);
            etNewEnterPassword.setVisibility(View.VISIBLE);
            etConfirmEnterPassword.setVisibility(View.VISIBLE);
            btnSetNewPassword.setText("Ok");
        }

    }

    private void bindView() {
        etSecurityNumber = findViewById(R.id.etSecurityNumber);
        etNewEnterPassword = findViewById(R.id.etNewEnterPassword);
        etConfirmEnterPassword = findViewById(R.id.etConfirmEnterPassword);
        btnSetNewPassword = findViewById(R.id.btnSetNewPassword);
        btnSetNewPassword.setOnClickListener(this);
        llSetNewPasswordContainer = findViewById(R.id.llSetNewPasswordContainer);
        ivBackForLockActivity = findViewById(R.id.ivBackForLockActivity);
        ivBackForLockActivity.setOnClickListener(this);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btnSetNewPassword:
                // Forgot-password mode: only a trimmed entry of exactly 4 characters equal to the
                // stored number passes. For example, stored "1234" and typed " 1234 " trims to
                // "1234" and succeeds. Clearing the flag sends the next click to the else branch,
                // where the same number matches and the new password can be saved.
                if (MainActivity2.blnIsFromForgotPassword) {
                    if (etSecurityNumber.getText().toString().trim().length() != 0
                            && etSecurityNumber.getText().toString().trim().length() == 4
                            && sharedPreferences.getString("MY_NUMBER", "").equals(etSecurityNumber.getText().toString().trim())) {
                        etSecurityNumber.setVisibility(View.VISIBLE);
                        etNewEnterPassword.setVisibility(View.VISIBLE);
                        etConfirmEnterPassword.setVisibility(View.VISIBLE);
                        MainActivity2.blnIsFromForgotPassword = false;
                    } else {
                        Toast.makeText(this, "Incorrect Security Number", Toast.LENGTH_SHORT).show();
                    }
                } else {

                    // With no number stored yet, a 4-digit number is the first one, saved below with
                    // the password.
                    if (sharedPreferences.getString("MY_NUMBER", "").equals("") && etSecurityNumber.getText().toString().trim().length() != 4) {
                        // Only reveals the fields; nothing is saved and no message is shown, so
                        // the user stays here until a 4-character number is typed.
                        etNewEnterPassword.setVisibility(View.VISIBLE);
                        etConfirmEnterPassword.setVisibility(View.VISIBLE);
                        etSecurityNumber.setVisibility(View.VISIBLE);
                    } else if (sharedPreferences.getString("MY_NUMBER", "").equals("")
                            || sharedPreferences.getString("MY_NUMBER", "").equals(etSecurityNumber.getText().toString().trim())) {
                        etNewEnterPassword.setVisibility(View.VISIBLE);
                        etConfirmEnterPassword.setVisibility(View.VISIBLE);
                        etSecurityNumber.setVisibility(View.VISIBLE);


                        // Both entries must trim to exactly 4 characters before they are compared;
                        // a wrong length shows the same message as a mismatch.
                        if (etNewEnterPassword.getText().toString().trim().length() == 4 && etNewEnterPassword.getText().toString().trim().length() != 0
                                && etConfirmEnterPassword.getText().toString().trim().length() == 4 && etConfirmEnterPassword.getText().toString().trim().length() == 4) {

                            if (etNewEnterPassword.getText().toString().trim().equals(etConfirmEnterPassword.getText().toString().trim())) {

                                // MY_NUMBER is rewritten from the field, which here is either the
                                // first 4-character number or equal to the stored one. commit
                                // writes synchronously, so the values are stored before
                                // MainActivity2 is started.
                                editor = getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit();
                                editor.putString("MY_NUMBER", etSecurityNumber.getText().toString().trim());
                                editor.putString("MY_PASSWORD", etNewEnterPassword.getText().toString().trim());
                                editor.putString("MY_ISPASSWORDSET", "true");
                                editor.commit();
                                startActivity(new Intent(LockActivity.this, MainActivity2.class));
                                finish();

                            } else {
                                Toast.makeText(this, "Enter Proper Password", Toast.LENGTH_SHORT).show();
                            }
                        } else {
                            Toast.makeText(this, "Enter Proper Password", Toast.LENGTH_SHORT).show();
                        }
                    }
                }

                break;


            // Leaves without saving and finishes this screen, so it is not kept on the back stack.
            case R.id.ivBackForLockActivity:
                startActivity(new Intent(LockActivity.this, MainActivity2.class));
                finish();
                break;
        }
    }
}
