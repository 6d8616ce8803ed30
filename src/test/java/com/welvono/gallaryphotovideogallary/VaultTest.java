/*
 * Opens the vault, drawer row 2 of the main screen, and drives its keypad. With a stored password
 * and the set flag, the lock container shows and the image and video choices stay hidden until the
 * typed digits match. With no password stored, the vault opens at once with a toast. press()
 * clicks views by id in order, so a list of ids is a sequence of key presses.
 */
package com.welvono.gallaryphotovideogallary;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.welvono.gallaryphotovideogallary.Activity.HiddenImagesActivity;
import com.welvono.gallaryphotovideogallary.Activity.HiddenVideoActivity;
import com.welvono.gallaryphotovideogallary.Activity.MainActivity2;
import com.welvono.gallaryphotovideogallary.Activity.SetPasswordActivity;
import com.welvono.gallaryphotovideogallary.Fragment.HiddenFilesFragment;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The vault's keypad unlocks the hidden images and videos.
 */
public class VaultTest extends GalleryTest {

    private MainActivity2 openVault() {
        MainActivity2 main = start(MainActivity2.class);
        // Row 2 is the hidden-files section.
        tap((ListView) main.findViewById(R.id.lvDrawer), 2);
        return main;
    }

    private void press(MainActivity2 main, int... keys) {
        for (int key : keys) {
            main.findViewById(key).performClick();
        }
    }

    private String started() {
        // Throws NullPointerException when nothing was started, since nextStarted() can return
        // null.
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void keypadUnlocksAndOpensHiddenFiles() {
        app.getSharedPreferences("MY_PREF", Context.MODE_PRIVATE).edit()
                .putString("MY_PASSWORD", "1234").putString("MY_ISPASSWORDSET", "true").commit();
        MainActivity2 main = openVault();
        View llLockScreenContainer = main.findViewById(R.id.llLockScreenContainer);
        View llImageVideoContainer = main.findViewById(R.id.llImageVideoContainer);
        EditText etEnterPassword = main.findViewById(R.id.etEnterPassword);
        assertEquals(View.VISIBLE, llLockScreenContainer.getVisibility());
        assertEquals(View.GONE, llImageVideoContainer.getVisibility());

        press(main, R.id.btn1, R.id.btn2, R.id.btn5);
        assertEquals("125", etEnterPassword.getText().toString());
        // Delete drops the last digit: "125" becomes "12".
        press(main, R.id.btnDelete);
        assertEquals("12", etEnterPassword.getText().toString());
        // "12" does not match, so a toast shows and the vault stays locked.
        press(main, R.id.btnOk);
        assertEquals("Incorrect Password...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, llLockScreenContainer.getVisibility());
        assertEquals(View.GONE, llImageVideoContainer.getVisibility());

        // 3 and 4 are appended to the remaining "12", giving "1234", the stored password.
        press(main, R.id.btn3, R.id.btn4, R.id.btnOk);
        assertEquals(View.GONE, llLockScreenContainer.getVisibility());
        assertEquals(View.VISIBLE, llImageVideoContainer.getVisibility());

        press(main, R.id.llImageContainer);
        assertEquals(HiddenImagesActivity.class.getName(), started());
        // The video choice also sets the static HiddenFilesFragment.blnIsVideo flag.
        press(main, R.id.llVideoContainer);
        assertEquals(HiddenVideoActivity.class.getName(), started());
        assertTrue(HiddenFilesFragment.blnIsVideo);
    }

    @Test
    public void forgotOpensSetPasswordAndNoPasswordLeavesVaultOpen() {
        // No preferences are stored, so the vault toasts and shows the choices without asking for
        // a password.
        MainActivity2 main = openVault();
        assertEquals("Set Password For this Folder...", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, main.findViewById(R.id.llImageVideoContainer).getVisibility());
        press(main, R.id.btnForgotPassword);
        assertEquals(SetPasswordActivity.class.getName(), started());
    }
}
