/*
 * Finds the videos in the hidden folder and lists them in the grid, then lets the user play,
 * multi-select, delete, share or unhide them. ShowDialog runs Filewalker on a worker thread and
 * copies Glob.fileList into videoList on the UI thread. A tap starts PlayVideoActivity with the
 * position set both in Glob.intViewPagerPosition and as string extras. A long press routes taps to
 * onItemClick, which keeps positions in the static selectedImagePosition. Delete, share and unhide
 * read those positions from videoList, and each ends by clearing the selection and leaving
 * multi-select.
 */
package com.welvono.gallaryphotovideogallary.Activity;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welvono.gallaryphotovideogallary.Ad.FullScreen;
import com.welvono.gallaryphotovideogallary.Ad.SmallNativeCommon;
import com.welvono.gallaryphotovideogallary.Ad.TemplateView;
import com.welvono.gallaryphotovideogallary.Adapter.HiddenVideoListAdapter;
import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.MyAnimationUtils;
import com.welvono.gallaryphotovideogallary.Other_Class.Filewalker;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;
import com.welvono.gallaryphotovideogallary.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.Collections;

import net.igenius.customcheckbox.CustomCheckBox;

/**
 * Grid of videos from the hidden video folder. A long press turns on multi-select, and the
 * overflow menu then deletes, shares or unhides the chosen videos. The list and selection are
 * static, so each onCreate replaces the ones left by an earlier instance.
 */
public class HiddenVideoActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    public GridView gvHiddenVideo;
    private ImageView ivBackForHiddenVideoActivity;
    /**
     * Its walk runs on ShowDialog's worker thread, and its results are read back from
     * Glob.fileList after the walk.
     */
    public Filewalker filewalker;
    public HiddenVideoListAdapter hiddenVideoListAdapter;
    /**
     * The grid's own list. It takes the files that the walk put in Glob.fileList on the UI thread,
     * once the walk is done.
     */
    public static ArrayList<Album> videoList;
    public ImageView ivMore;
    /**
     * Positions in videoList of the picked items, in the order they were tapped. onItemClick
     * checks contains before adding, so a position appears at most once.
     */
    public static ArrayList<Integer> selectedImagePosition;
    /**
     * While true, onItemClick toggles selection instead of playing. onBackPressed and
     * ShowDialogUnHide clear it, and opening the overflow menu sets it.
     */
    public boolean blnIsMultiSelectOn = false;
    private ArrayList<Album> directoryList;

    /**
     * If this is visible, onBackPressed slides it down.
     */
    private LinearLayout llDirectotyContainer;
    private ListView lvDirectoryList;
    /**
     * Reset in onCreate and set to true by either item-click listener, just before it opens the
     * player, which clears it when it closes.
     */
    public static boolean blnIsFromHiddenVideo;
    /**
     * Rebuilt with a fresh listener on every tap of ivMore.
     */
    private PopupMenu popup;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_video);

        FullScreen.FullScreenAdShow(this);
        ImageView banner = findViewById(R.id.banner);
        FrameLayout nativeframe = findViewById(R.id.native_container);
        TemplateView template = findViewById(R.id.template_ad);

        new SmallNativeCommon(this, nativeframe, banner, template);

        bindView();
        // Static, so this drops any selection left by an earlier instance before the walk fills
        // the grid.
        selectedImagePosition = new ArrayList<>();
        blnIsFromHiddenVideo = false;
        filewalker = new Filewalker();
        // Cleared before the walk so that onPostExecute's addAll takes only this walk's results
        // and none from an earlier one.
        Glob.fileList.clear();

        // Runs asynchronously. The adapter below is attached at once, over a list that stays empty
        // until the walk is done.
        new ShowDialog().execute();
        // onPostExecute is posted to the main thread, so it cannot run before onCreate returns,
        // and by then videoList and the adapter are set.
        videoList = new ArrayList<>();
        hiddenVideoListAdapter = new HiddenVideoListAdapter(videoList, this);
        gvHiddenVideo.setAdapter(hiddenVideoListAdapter);

        // This first listener plays the tapped video at once, with no online check and no
        // selection handling.
        gvHiddenVideo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int intViewPagerPosition, long id) {

                blnIsFromHiddenVideo = true;
                Intent viewPagerIntent = new Intent(HiddenVideoActivity.this, PlayVideoActivity.class);
                // The player gets the position in two ways: through the shared Glob field, and as
                // a string under both extra keys.
                Glob.intViewPagerPosition = intViewPagerPosition;
                viewPagerIntent.putExtra("position", String.valueOf(intViewPagerPosition));
                viewPagerIntent.putExtra("viewPagerPosition", String.valueOf(intViewPagerPosition));
                startActivity(viewPagerIntent);
            }
        });

        gvHiddenVideo.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, int i, long l) {
                blnIsMultiSelectOn = true;
                // From here on the activity's own onItemClick handles taps. The swap stays after
                // multi-select ends, so later plain taps take that method's else branch.
                gvHiddenVideo.setOnItemClickListener(HiddenVideoActivity.this);
                ivMore.setVisibility(View.VISIBLE);
                // Returning true consumes the long press, so no click follows it; the pressed item
                // itself is not selected.
                return true;
            }
        });
    }

    /**
     * In multi-select a tap toggles membership. Example: with [3] selected, tapping 3 gives [] and
     * a plain background, and tapping 5 gives [3, 5] with 5 checked.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int intViewPagerPosition, long id) {
        if (blnIsMultiSelectOn) {

            CustomCheckBox cbIsSelected = view.findViewById(R.id.cbIsVideoSelected);

            if (selectedImagePosition.contains(intViewPagerPosition)) {
                // Integer.valueOf makes this remove(Object), which removes the value. remove(int)
                // would treat the position as an index; with [7, 2] and position 2, that index is
                // out of range.
                selectedImagePosition.remove(Integer.valueOf(intViewPagerPosition));
                view.setBackgroundResource(R.drawable.gridviewitem);
                cbIsSelected.setChecked(false);
                cbIsSelected.setVisibility(View.GONE);
            } else {
                selectedImagePosition.add(intViewPagerPosition);
                view.setBackgroundResource(R.drawable.gridviewitemselected);
                cbIsSelected.setChecked(true);
                cbIsSelected.setVisibility(View.VISIBLE);
            }
        } else {
            blnIsFromHiddenVideo = true;
            // Online, the user is first asked whether to open a store page. Offline, the player
            // starts straight away.
            if(isOnline()){
                openAlertDialog(intViewPagerPosition);
            }else {
                Intent viewPagerIntent = new Intent(HiddenVideoActivity.this, PlayVideoActivity.class);
                Glob.intViewPagerPosition = intViewPagerPosition;
                viewPagerIntent.putExtra("position", String.valueOf(intViewPagerPosition));
                viewPagerIntent.putExtra("viewPagerPosition", String.valueOf(intViewPagerPosition));
                startActivity(viewPagerIntent);
            }
        }
    }

    /**
     * Yes opens the store page and does not start the player; No starts the player with the same
     * position data as a plain tap.
     */
    private void openAlertDialog(final int intViewPagerPosition) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Download Indian Video Player");
        builder.setMessage("Do you want to try our Indian Video Player ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri
                            .parse("https://play.google.com/store/apps/details?id="
                                    + "menhair.hdvideoplayer")));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(HiddenVideoActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG)
                            .show();
                }
                dialogInterface.dismiss();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                Intent viewPagerIntent = new Intent(HiddenVideoActivity.this, PlayVideoActivity.class);
                Glob.intViewPagerPosition = intViewPagerPosition;
                viewPagerIntent.putExtra("position", String.valueOf(intViewPagerPosition));
                viewPagerIntent.putExtra("viewPagerPosition", String.valueOf(intViewPagerPosition));
                startActivity(viewPagerIntent);
                dialogInterface.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * True when there is an active network that is connected or connecting. getActiveNetworkInfo
     * returns null when there is none, which gives false.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    private void bindView() {
        gvHiddenVideo = findViewById(R.id.gvHiddenVideo);

        ivBackForHiddenVideoActivity = findViewById(R.id.ivBackForHiddenVideoActivity);
        ivBackForHiddenVideoActivity.setOnClickListener(this);

        ivMore = findViewById(R.id.ivMore);
        ivMore.setOnClickListener(this);

        llDirectotyContainer = findViewById(R.id.llDirectotyContainer);
        lvDirectoryList = findViewById(R.id.lvDirectoryList);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivBackForHiddenVideoActivity:
                onBackPressed();
                break;
            case R.id.ivMore:
                // Opening the menu also turns on multi-select, so the onBackPressed calls made by
                // delete, share and unhide end multi-select rather than leaving the screen.
                blnIsMultiSelectOn = true;
                popup = new PopupMenu(HiddenVideoActivity.this, ivMore);
                popup.getMenuInflater().inflate(R.menu.video_edit_options, popup.getMenu());
                //registering popup with OnMenuItemClickListener
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menuDelete:
                                // Delete and share need at least one item picked. Unhide below has
                                // no such check; with nothing picked, its copy loop does nothing
                                // and the delete step has no positions to use.
                                if (selectedImagePosition.size() > 0) {
                                    deleteDialog();
                                } else {
                                    Toast.makeText(HiddenVideoActivity.this, "Please Select Image First", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case R.id.menuShare:
                                if (selectedImagePosition.size() > 0) {
                                    share();
                                } else {
                                    Toast.makeText(HiddenVideoActivity.this, "Please Select Image First", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case R.id.menuunHide:
                                new ShowDialogCopy().execute();
                                break;
                        }

                        return true;
                    }
                });

                //showing popup menu
                popup.show();

                break;
        }
    }

    /**
     * Copies each path into destPath under its own name; a directory's children go into
     * destPath/<directory name>. Example: /h/a.mp4 becomes destPath/a.mp4. Each entry has its own
     * try, so one failure does not stop the rest.
     */
    public void copy_paste(ArrayList<String> selectedOBJ, String destPath) {
        for (int i = 0; i < selectedOBJ.size(); i++) {
            try {
                File source = new File(selectedOBJ.get(i));
                File dest = new File(destPath, source.getName());
                if (source.isDirectory()) {
                    for (String child : source.list()) {

                        copyFileOrDirectory(new File(source, child).getPath(), dest.getPath());
                    }
                } else {
                    copyFile(source, dest);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Recursive: a file goes to dstDir/<name>, and a directory becomes the new parent for its
     * children. Example: /h/d holding v.mp4 with dstDir /out gives /out/d/v.mp4.
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {

        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());

            if (src.isDirectory()) {
                for (String child : src.list()) {
                    copyFileOrDirectory(new File(src, child).getPath(), dst.getPath());
                }
            } else {
                copyFile(src, dst);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Copy failures are only logged; the gallery is refreshed after a successful copy.
    public void copyFile(File sourceFile, File destFile) throws IOException {

        // Missing parent folders are created first, then an empty target file, and the channel
        // copy writes into that target.
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        try {
            FileChannel source = new FileInputStream(sourceFile).getChannel();
            FileChannel destination = null;
            try {
                destination = new FileOutputStream(destFile).getChannel();
                // transferFrom copies from position 0 up to source.size() bytes and returns the
                // count it moved. ShowDialogCopy later compares source and copy with
                // Glob.isWholeCopy.
                destination.transferFrom(source, 0, source.size());
            } finally {
                // The finally block closes both channels even if the transfer throws; destination
                // is null only if opening it failed.
                source.close();
                if (destination != null) {
                    destination.close();
                }
            }
            refreshGallery(destFile.getPath());
            Log.e("galleryRefreshed", "galleryRefreshed");
        } catch (Throwable ex) {
            ex.printStackTrace();
        }

    }


    /**
     * Sends every selected video in one ACTION_SEND_MULTIPLE chooser, with file URIs built from
     * the paths in videoList, in selection order.
     */
    public void share() {

        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND_MULTIPLE);

        // Initialize data to be shared
        String message = "Selected files to share.";
        share.putExtra(Intent.EXTRA_SUBJECT, message);
        share.setType("video/*");


        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < selectedImagePosition.size(); i++) {
            File file = new File(videoList.get(selectedImagePosition.get(i)).strImagePath);
            uris.add(Uri.fromFile(file));
        }

        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        Intent chooser = Intent.createChooser(share, "Select App From List");
        startActivity(chooser);
        // With multi-select on, this only clears the selection and hides ivMore; the screen stays
        // open behind the chooser.
        onBackPressed();
    }

    /**
     * Back works in two stages: the first press leaves multi-select and clears the selection, and
     * the next one finishes this screen and opens MainActivity2.
     */
    @Override
    public void onBackPressed() {
        if (llDirectotyContainer.getVisibility() == View.VISIBLE) {
            MyAnimationUtils.SlideDown(llDirectotyContainer, this);
        }
        if (blnIsMultiSelectOn) {
            blnIsMultiSelectOn = false;
            ivMore.setVisibility(View.INVISIBLE);
            selectedImagePosition.clear();
            hiddenVideoListAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
            // MainActivity2 is started explicitly after the default back handling, and this
            // activity then finishes.
            startActivity(new Intent(this,MainActivity2.class));
            finish();
            selectedImagePosition.clear();
            hiddenVideoListAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Asks the media scanner to rescan one file, so the system gallery picks up copies, renames
     * and deletions.
     */
    public void refreshGallery(String path) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri uri = Uri.fromFile(new File(path));
        intent.setData(uri);
        sendBroadcast(intent);
    }


    /**
     * Yes deletes the selected files. No keeps them and ends multi-select through onBackPressed.
     */
    public void deleteDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation ?");
        builder.setMessage("Are you sure you want to delete this files ?");

        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                deleteSelectedFiles();
                dialog.dismiss();

            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                onBackPressed();
                dialog.dismiss();
            }
        });

        builder.create();
        builder.show();

    }


    public void deleteSelectedFiles() {
        // Remove from the highest position down so earlier removals don't shift later ones
        Collections.sort(selectedImagePosition, Collections.<Integer>reverseOrder());
        // Example: [2, 5] is sorted to [5, 2]. Removing row 5 first leaves row 2 at its index. A
        // file that does not exist, or fails to delete, stays in the list.
        for (int i = 0; i < selectedImagePosition.size(); i++) {
            File from = new File(videoList.get(selectedImagePosition.get(i)).strImagePath);
            if (from.exists())
                if (from.delete()) {
                    refreshGallery(videoList.get(selectedImagePosition.get(i)).strImagePath);
                    // intValue() makes this remove(int), which removes by index.
                    videoList.remove(selectedImagePosition.get(i).intValue());
                }
        }
        hiddenVideoListAdapter.notifyDataSetChanged();
        selectedImagePosition.clear();
        // The selection is cleared first, then this call ends multi-select while it is on;
        // otherwise it leaves the screen.
        onBackPressed();
    }


    /**
     * Moves the selected files into the app folder by rename, with a progress dialog that cannot
     * be cancelled.
     */
    public class ShowDialogUnHide extends AsyncTask {
        private ProgressDialog dialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(HiddenVideoActivity.this);
            dialog.setTitle("Please Wait");
            dialog.setMessage("Unhiding Selected Files");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {


            for (int i = 0; i < selectedImagePosition.size(); i++) {

                File from = new File(videoList.get(selectedImagePosition.get(i)).strImagePath);
                String destPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Glob.app_name;
                File to = new File(destPath, from.getName());
                from.renameTo(to);

                // Both paths are scanned, so the gallery drops the old entry and adds the new one.
                refreshGallery(from.getPath());
                refreshGallery(to.getPath());


            }

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                videoList.remove(selectedImagePosition.get(i));
            }
            // Resets the grid, selection, menu button and mode directly, without going through
            // onBackPressed.
            hiddenVideoListAdapter.notifyDataSetChanged();
            selectedImagePosition.clear();
            ivMore.setVisibility(View.INVISIBLE);
            blnIsMultiSelectOn = false;

            dialog.dismiss();

        }
    }


    /**
     * Unhides by copying into the app folder under external storage, then deleting the hidden
     * originals whose copy is whole.
     */
    public class ShowDialogCopy extends AsyncTask {
        private ProgressDialog dialog;
        /**
         * Built when the task is created; doInBackground and onPostExecute both use it to find
         * each copy.
         */
        private String destPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Glob.app_name;
        public int position;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(HiddenVideoActivity.this);
            dialog.setTitle("Please Wait");
            dialog.setMessage("Unhiding Your Files");
            dialog.setCancelable(false);
            dialog.show();
        }


        @Override
        public Object doInBackground(Object[] objects) {
            // Paths are gathered on the worker thread from the static list and selection, so these
            // must not change while the copy runs.
            ArrayList<String> selectedOBJ = new ArrayList<>();
            for (int i = 0; i < selectedImagePosition.size(); i++) {

                selectedOBJ.add(videoList.get(selectedImagePosition.get(i)).strImagePath);

            }
            copy_paste(selectedOBJ, destPath);

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            dialog.dismiss();
            // The originals are deleted only once the copy has finished, and one whose copy is
            // not whole stays hidden.
            int intSelected = selectedImagePosition.size();
            // Going from the end means remove(i), which removes by index, never shifts an entry
            // that has not been checked. Example: with 3 picked, i runs 2, 1, 0.
            for (int i = intSelected - 1; i >= 0; i--) {
                File from = new File(videoList.get(selectedImagePosition.get(i)).strImagePath);
                File to = new File(destPath, from.getName());
                if (!Glob.isWholeCopy(from, to)) {
                    selectedImagePosition.remove(i);
                }
            }
            // Example: 3 picked and one copy not whole leaves 2, which differs from 3, so the
            // partial-failure message is shown.
            Toast.makeText(HiddenVideoActivity.this, selectedImagePosition.size() == intSelected ? "Files Unhide successfully" : "Some Files Could Not Be Unhidden", Toast.LENGTH_LONG).show();
            // Deletes only the positions still selected, whose copies passed the check.
            deleteSelectedFiles();
        }
    }


    /**
     * Loads the grid: it walks the hidden video folder on a worker thread, then fills the list on
     * the UI thread.
     */
    private class ShowDialog extends AsyncTask {

        private ProgressDialog dialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            dialog = new ProgressDialog(HiddenVideoActivity.this);
            dialog.setTitle("Please Wait");
            dialog.setMessage("Loading Hidden Images");
            dialog.setCancelable(false);
            dialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // The folder name is appended straight onto the storage root, with no separator added
            // between them.
            filewalker.walk(Environment.getExternalStorageDirectory().getAbsolutePath() + Glob.strHiddenVideoFolderName);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            dialog.dismiss();
            // Runs on the UI thread after the walk, so the adapter's list changes only on that
            // thread.
            videoList.addAll(Glob.fileList);
            hiddenVideoListAdapter.notifyDataSetChanged();
        }
    }


}
