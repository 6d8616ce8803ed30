/*
 * Shows a PIN lock in front of the hidden-images and hidden-videos entries, or shows the entries
 * straight away when no password has been saved. The layout's containers and keypad are bound
 * first, and the fragment is the click listener for all of them. The typed PIN is kept only in the
 * password field: each click reads it, changes it, then writes it back. A correct PIN swaps the
 * lock screen for the two entries, each of which opens its activity and finishes the host. The
 * static video flag is shared with VideosFragment.
 */
package com.welvono.gallaryphotovideogallary.Fragment;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.welvono.gallaryphotovideogallary.Activity.HiddenImagesActivity;
import com.welvono.gallaryphotovideogallary.Activity.HiddenVideoActivity;
import com.welvono.gallaryphotovideogallary.Activity.SetPasswordActivity;
import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;
import com.welvono.gallaryphotovideogallary.R;

import java.util.ArrayList;

public class HiddenFilesFragment extends Fragment implements View.OnClickListener {

    private View rootView;
    private ArrayList<Album> mAlbumsList;
    /**
     * Static, so it stays the same across instances: set to true before HiddenVideoActivity starts
     * and reset to false by VideosFragment when a video album is opened.
     */
    public static boolean blnIsVideo = false;

    private LinearLayout llLockScreenContainer,llImageContainer,llVideoContainer,llImageVideoContainer;
    private EditText etEnterPassword;
    private Button btn0, btn1, btn2, btn3, btn4, btn5, btn6, btn7, btn8, btn9, btnOk, btnForgotPassword, btnDelete;
    private SharedPreferences sharedPreferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Both the saved-password flag and the password itself are read from this preferences
        // file.
        sharedPreferences = getActivity().getSharedPreferences("MY_PREF", Context.MODE_PRIVATE);

        rootView = inflater.inflate(R.layout.fragment_hidden_files, container, false);

                // Must run before the visibility changes below and before any click, since they
                // use the fields bound here.
                bindViewForLock(rootView);

        // The flag is stored as a string; a missing key gives "false", and parseBoolean treats
        // anything other than "true" (any case) as false.
        Boolean blnIsPasswordSet = Boolean.parseBoolean(sharedPreferences.getString("MY_ISPASSWORDSET","false"));

        // With a password saved, the entries stay hidden until btnOk gets a matching PIN;
        // otherwise visibility is left as the layout inflates it.
        if(blnIsPasswordSet)
        {
            llLockScreenContainer.setVisibility(View.VISIBLE);
            llImageVideoContainer.setVisibility(View.GONE);
        }
        else
        {

            Toast.makeText(getActivity(), "Set Password For this Folder...", Toast.LENGTH_SHORT).show();


            loadHiddenFiles();
        }



        return rootView;
    }



    private void loadImageList()

    {

        // Empties the static Glob.fileList, so any code reading it afterwards sees no entries.
        Glob.fileList.clear();

    }

    private void bindViewForLock(View rootView)

    {

        llImageVideoContainer = rootView.findViewById(R.id.llImageVideoContainer);

        llImageContainer = rootView.findViewById(R.id.llImageContainer);

        llVideoContainer = rootView.findViewById(R.id.llVideoContainer);

        // The fragment handles the clicks on both entry containers and every keypad button in one
        // onClick switch.
        llImageContainer.setOnClickListener(this);

        llVideoContainer.setOnClickListener(this);





                llLockScreenContainer = rootView.findViewById(R.id.llLockScreenContainer);

                etEnterPassword = rootView.findViewById(R.id.etEnterPassword);

                btn0 = rootView.findViewById(R.id.btn0);

                btn1 = rootView.findViewById(R.id.btn1);

                btn2 = rootView.findViewById(R.id.btn2);

                btn3 = rootView.findViewById(R.id.btn3);

                btn4 = rootView.findViewById(R.id.btn4);

                btn5 = rootView.findViewById(R.id.btn5);

                btn6 = rootView.findViewById(R.id.btn6);

                btn7 = rootView.findViewById(R.id.btn7);

                btn8 = rootView.findViewById(R.id.btn8);

                btn9 = rootView.findViewById(R.id.btn9);

                btnOk = rootView.findViewById(R.id.btnOk);

                btnDelete = rootView.findViewById(R.id.btnDelete);

                btnForgotPassword = rootView.findViewById(R.id.btnForgotPassword);

        

        btn0.setOnClickListener(this);

        btn1.setOnClickListener(this);

        btn2.setOnClickListener(this);

        btn3.setOnClickListener(this);

        btn4.setOnClickListener(this);

        btn5.setOnClickListener(this);

        btn6.setOnClickListener(this);

        btn7.setOnClickListener(this);


        btn8.setOnClickListener(this);

        btn9.setOnClickListener(this);

        btnOk.setOnClickListener(this);

        btnDelete.setOnClickListener(this);

                btnForgotPassword.setOnClickListener(this);


    }





    private void loadHiddenFiles() {

        // Replaces mAlbumsList with an empty list; only the clearing of Glob.fileList is inside
        // the try, and a failure there is only logged.
        mAlbumsList = new ArrayList<>();

        mAlbumsList.clear();

        try {

            mAlbumsList = new ArrayList<>();

            loadImageList();

        } catch (Exception e) {

            Log.e("exception", e.getMessage());

        }
    }



    @Override

    public void onClick(View v)



    {

        // The field is the only place the PIN is kept, so every click starts from its current,
        // trimmed text.
        String strLockScreenPin = etEnterPassword.getText().toString().trim();

        switch (v.getId()) {
            case R.id.llImageContainer:
                // finish() removes the host activity from the back stack. The video flag is not
                // touched on this path.
                startActivity(new Intent(getActivity(), HiddenImagesActivity.class));
                getActivity().finish();
                break;

            case R.id.llVideoContainer:
                // Set before the activity starts so that it already reads true.
                blnIsVideo = true;
                startActivity(new Intent(getActivity(), HiddenVideoActivity.class));
                getActivity().finish();
                break;




            case R.id.btn0:

                // Each digit key appends its own label, e.g. a field holding "12" plus btn3
                // labelled "3" gives "123", which is written back after the switch.
                strLockScreenPin = strLockScreenPin + btn0.getText().toString();

                break;

            case R.id.btn1:

                strLockScreenPin = strLockScreenPin + btn1.getText().toString();

                break;

            case R.id.btn2:

                strLockScreenPin = strLockScreenPin + btn2.getText().toString();

                break;

            case R.id.btn3:

                strLockScreenPin = strLockScreenPin + btn3.getText().toString();

                break;

            case R.id.btn4:

                strLockScreenPin = strLockScreenPin + btn4.getText().toString();

                break;

            case R.id.btn5:

                strLockScreenPin = strLockScreenPin + btn5.getText().toString();

                break;

            case R.id.btn6:

                strLockScreenPin = strLockScreenPin + btn6.getText().toString();

                break;

            case R.id.btn7:

                strLockScreenPin = strLockScreenPin + btn7.getText().toString();

                break;

            case R.id.btn8:

                strLockScreenPin = strLockScreenPin + btn8.getText().toString();

                break;

            case R.id.btn9:

                strLockScreenPin = strLockScreenPin + btn9.getText().toString();

                break;

            case R.id.btnOk:

                String strPassword = sharedPreferences.getString("MY_PASSWORD","");




                        // Exact string match against the saved password. On a match the keypad and
                        // the field are hidden and the two entries are shown.
                        if(strPassword.equals(strLockScreenPin))
                        {
                            llImageVideoContainer.setVisibility(View.VISIBLE);
                            llLockScreenContainer.setVisibility(View.GONE);
                            etEnterPassword.setVisibility(View.GONE);
                        }
                        else
                        {
                            Toast.makeText(getActivity(), "Incorrect Password...", Toast.LENGTH_SHORT).show();
                            // Returns early, which skips the rewrite after the switch; the field
                            // keeps what was typed.
                            return;
                        }



                break;

            case R.id.btnDelete:
                // Removes the last character, e.g. "123" becomes "12". An empty field gets an
                // error message instead, and a single character is cleared.
                if(strLockScreenPin.length()==0)
                {
                    etEnterPassword.setError("Please Enter Password");
                }
                else if(strLockScreenPin.length()==1)
                {
                    etEnterPassword.setText("");
                }
                else {
                    etEnterPassword.setText(strLockScreenPin.substring(0, strLockScreenPin.length() - 1));
                }
                // Returns so that the rewrite below does not put back the unshortened PIN.
                return;




            case R.id.btnForgotPassword:
                        {

                            // Opens the password screen and finishes the host, as the entry
                            // containers do.
                            startActivity(new Intent(getActivity(), SetPasswordActivity.class));
                            getActivity().finish();
                            break;

                        }
        }

        etEnterPassword.requestFocus();

        // The field is cleared and then rewritten with the PIN built above. After a digit it shows
        // the extended PIN; in the other cases that reach here it shows the same text again.
        etEnterPassword.setText("");

        etEnterPassword.setText(strLockScreenPin);

    }



}
