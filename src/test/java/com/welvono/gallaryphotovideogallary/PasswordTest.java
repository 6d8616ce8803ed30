/*
 * Drives the two password screens against the "MY_PREF" preferences, where MY_PASSWORD, MY_NUMBER
 * and MY_ISPASSWORDSET all hold strings. Each call to enter() is one submit: three fields filled,
 * one button clicked. Each screen has two modes chosen by what is stored. With nothing stored,
 * SetPasswordActivity shows SET and LockActivity shows Ok. With a password and number stored, they
 * show OK and Set and hide the new-password field until the right security number is given.
 */
package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.welvono.gallaryphotovideogallary.Activity.LockActivity;
import com.welvono.gallaryphotovideogallary.Activity.MainActivity2;
import com.welvono.gallaryphotovideogallary.Activity.SetPasswordActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The first password and security number, the security number unlocking a new one, and
 * changing the password with the security number.
 */
public class PasswordTest extends GalleryTest {

    /**
     * The same preferences file the screens read and write.
     */
    private SharedPreferences prefs() {
        return app.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);
    }

    /**
     * Text is set even in fields that are GONE; the screen's mode decides which of them the click
     * uses.
     */
    private void enter(android.app.Activity screen, String password, String confirm, String number) {
        ((EditText) screen.findViewById(R.id.etNewEnterPassword)).setText(password);
        ((EditText) screen.findViewById(R.id.etConfirmEnterPassword)).setText(confirm);
        ((EditText) screen.findViewById(R.id.etSecurityNumber)).setText(number);
        screen.findViewById(R.id.btnSetNewPassword).performClick();
    }

    /**
     * Returns the field's error text, or null when no error is set.
     */
    private CharSequence error(android.app.Activity screen, int id) {
        return ((EditText) screen.findViewById(id)).getError();
    }

    @Test
    public void firstPasswordNeedsFourDigitsTwiceAndANumber() {
        SetPasswordActivity screen = start(SetPasswordActivity.class);
        assertEquals("SET", ((Button) screen.findViewById(R.id.btnSetNewPassword)).getText().toString());

        // Each short value fails on its own field: "123" on the password, "12" on the
        // confirmation, "56" on the security number.
        enter(screen, "123", "123", "5678");
        assertEquals("Enter Proper Field", error(screen, R.id.etNewEnterPassword).toString());
        enter(screen, "1234", "12", "5678");
        assertEquals("Enter Proper Field", error(screen, R.id.etConfirmEnterPassword).toString());
        enter(screen, "1234", "1234", "56");
        assertEquals("Enter Proper Number", error(screen, R.id.etSecurityNumber).toString());
        enter(screen, "1234", "4321", "5678");
        // A mismatch only toasts: nothing is stored and no screen starts.
        assertEquals("Password doesn't match", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("MY_PASSWORD", ""));
        assertNull(nextStarted());

        // A valid set stores all three keys, the flag as the string "true", then opens the main
        // screen.
        enter(screen, "1234", "1234", "5678");
        assertEquals("1234", prefs().getString("MY_PASSWORD", ""));
        assertEquals("5678", prefs().getString("MY_NUMBER", ""));
        assertEquals("true", prefs().getString("MY_ISPASSWORDSET", ""));
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void securityNumberUnlocksSettingANewPassword() {
        // commit() writes before returning, so the values are stored before the screen starts.
        prefs().edit().putString("MY_PASSWORD", "1234").putString("MY_NUMBER", "5678").commit();
        SetPasswordActivity screen = start(SetPasswordActivity.class);
        Button btnSetNewPassword = screen.findViewById(R.id.btnSetNewPassword);
        assertEquals("OK", btnSetNewPassword.getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.etNewEnterPassword).getVisibility());

        // A wrong number toasts and keeps the password fields hidden.
        enter(screen, "", "", "0000");
        assertEquals("Incorrect Security Number...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, screen.findViewById(R.id.etNewEnterPassword).getVisibility());

        // The right number switches the button to SET and shows the fields; the next submit stores
        // the new password.
        enter(screen, "", "", "5678");
        assertEquals("SET", btnSetNewPassword.getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.etNewEnterPassword).getVisibility());
        enter(screen, "9999", "9999", "5678");
        assertEquals("9999", prefs().getString("MY_PASSWORD", ""));
    }

    @Test
    public void lockScreenSetsFirstNumberAndPassword() {
        LockActivity screen = start(LockActivity.class);
        assertEquals("Ok", ((Button) screen.findViewById(R.id.btnSetNewPassword)).getText().toString());
        // A short number stores nothing.
        enter(screen, "1234", "1234", "56");
        assertEquals("", prefs().getString("MY_NUMBER", ""));

        enter(screen, "1234", "1234", "5678");
        assertEquals("5678", prefs().getString("MY_NUMBER", ""));
        assertEquals("1234", prefs().getString("MY_PASSWORD", ""));
        assertEquals("true", prefs().getString("MY_ISPASSWORDSET", ""));
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void lockScreenChangesPasswordOnlyWithRightNumber() {
        prefs().edit().putString("MY_PASSWORD", "1234").putString("MY_NUMBER", "5678").commit();
        LockActivity screen = start(LockActivity.class);
        assertEquals("Set", ((Button) screen.findViewById(R.id.btnSetNewPassword)).getText().toString());
        assertEquals(View.GONE, screen.findViewById(R.id.etNewEnterPassword).getVisibility());

        // A wrong number leaves the password and keeps the fields hidden.
        enter(screen, "1111", "1111", "0000");
        assertEquals("1234", prefs().getString("MY_PASSWORD", ""));
        assertEquals(View.GONE, screen.findViewById(R.id.etNewEnterPassword).getVisibility());

        // The right number reveals the fields in the same click, but the mismatch keeps the old
        // password.
        enter(screen, "1111", "2222", "5678");
        assertEquals(View.VISIBLE, screen.findViewById(R.id.etNewEnterPassword).getVisibility());
        assertEquals("Enter Proper Password", ShadowToast.getTextOfLatestToast());
        assertEquals("1234", prefs().getString("MY_PASSWORD", ""));

        // The number and a matching pair in one submit change the password and open the main
        // screen.
        enter(screen, "1111", "1111", "5678");
        assertEquals("1111", prefs().getString("MY_PASSWORD", ""));
        assertEquals(MainActivity2.class.getName(), nextStarted().getComponent().getClassName());
    }
}
