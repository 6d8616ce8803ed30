/*
 * Shows, in a grid, the images whose MediaStore path contains a folder name passed in the
 * launching intent, and lets the user pick several of them to share, delete, hide, move or copy.
 * loadImageList fills the static imageList on create and on every resume; grid position n shows
 * imageList.get(n), and selectedImagePosition holds the positions picked while multi-select is on,
 * which a long press or the edit button turns on. The edit popup routes each action: delete (after
 * a confirmation) and share act at once, hide starts a background copy into a hidden folder, and
 * move or copy first open a chooser of image folders built from MediaStore buckets, whose tap
 * starts the matching task. Move and hide copy files through copy_paste and copyFile, then on the
 * UI thread delete originals highest position first, drop them from imageList, and call
 * onBackPressed to close the chooser and leave multi-select. Each file it copies or deletes is
 * reported to the media scanner by broadcast.
 */
package com.welvono.gallaryphotovideogallary.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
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
import com.welvono.gallaryphotovideogallary.Adapter.DirectoryAdapter;
import com.welvono.gallaryphotovideogallary.Adapter.ImageListAdapter;
import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.MyAnimationUtils;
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
 * Acts as its own grid item click listener, and as the click listener for the back, edit and
 * chooser close buttons, which onClick tells apart by view id.
 */
public class ListOfImagesActivity extends AppCompatActivity implements
        AdapterView.OnItemClickListener, View.OnClickListener {

    public GridView gvFolderImages;
    public ImageListAdapter imageListAdapter;
    /**
     * Static, so one list is shared by every instance and reachable from other classes; onCreate
     * replaces it and loadImageList refills it in place.
     */
    public static ArrayList<Album> imageList;
    /**
     * Grid positions picked in multi-select, in tap order until a delete, move or hide sorts them
     * descending. It holds Integer objects, so removing one must go by value, not by index.
     */
    public static ArrayList<Integer> selectedImagePosition;
    /**
     * True while taps toggle selection instead of opening the editor; set by a long press or the
     * edit button, cleared by onBackPressed.
     */
    public boolean blnIsMultiSelectOn = false;
    public ImageView ivEdit;
    private ImageView ivBackForListOfImages;

    public LinearLayout llDirectotyContainer;
    public ListView lvDirectoryList;
    private ImageView ivCloseDirectoryChooser;
    /**
     * One Album per MediaStore bucket, rebuilt by bindDirectory; chooser position n is
     * directoryList.get(n).
     */
    public ArrayList<Album> directoryList;
    private Menu menu;
    private PopupMenu popup;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_images);
        // The full-screen ad is requested and the small native ad is bound to its container,
        // banner and template views before any image state is set up.
        FullScreen.FullScreenAdShow(ListOfImagesActivity.this);
        ImageView banner = findViewById(R.id.banner);
        FrameLayout nativeContainer = findViewById(R.id.native_container);
        TemplateView template_ad = findViewById(R.id.template_ad);

        new SmallNativeCommon(ListOfImagesActivity.this, nativeContainer, banner, template_ad);

        blnIsMultiSelectOn = false;
        selectedImagePosition = new ArrayList<>();
        imageList = new ArrayList<>();
        imageList.clear();
        // bindView must run before loadImageList, because loadImageList sets the adapter on the
        // grid that bindView looks up.
        bindView();
        loadImageList();
    }

    private void loadImageList() {
        // If the "name" extra is absent, string concatenation turns null into "null" and the
        // pattern becomes "%/null/%".
        String folder = getIntent().getStringExtra("name");
        Uri images;
        Cursor cursor;

        images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        // LIKE with the folder name wrapped in "/" and % matches a folder of that name anywhere in
        // the path. For example, "Camera" matches ".../DCIM/Camera/a.jpg" but not
        // ".../OldCamera/b.jpg".
        String selection = MediaStore.Images.ImageColumns.DATA + " like ? ";
        String[] selectionArgs = {"%/" + folder + "/%"};

        // With no projection every column is returned, and with no sort order the rows come in the
        // provider's default order.
        cursor = getContentResolver().query(images, null, selection, selectionArgs, null);
        ArrayList<String> temp = new ArrayList<>();
        // Cleared again here because onResume calls this method without going through onCreate.
        imageList.clear();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Album al = new Album();
                al.id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));

                if (!(temp.contains(al.id))) {
                    al.name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    al.coverId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    al.strImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    // Rows whose file is no longer on disk are left out, so each grid position
                    // maps to a file that existed when the list was read.
                    if (new File(al.strImagePath).exists()) {
                        imageList.add(al);
                        temp.add(al.strImagePath);
                    }
                } else {
                    imageList.get(temp.indexOf(al.id)).count++;
                }
            }
            cursor.close();
        }
        // A new adapter is built on each load, so the grid shows the list just read.
        imageListAdapter = new ImageListAdapter(imageList, ListOfImagesActivity.this);
        gvFolderImages.setAdapter(imageListAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int intViewPagerPosition, long id) {
        if (blnIsMultiSelectOn) {
            CustomCheckBox customCheckBox = view.findViewById(R.id.cbIsImageSelected);
            // Tapping a selected item unselects it. Integer.valueOf makes remove drop the value,
            // since remove(int) would drop by index. For example, with [5, 2] selected, tapping 2
            // leaves [5], while remove(2) would throw because the list has only two entries.
            if (selectedImagePosition.contains(intViewPagerPosition)) {
                selectedImagePosition.remove(Integer.valueOf(intViewPagerPosition));
                view.setBackgroundResource(R.drawable.gridviewitem);
                customCheckBox.setChecked(false);
                customCheckBox.setVisibility(View.GONE);
            } else {
                selectedImagePosition.add(intViewPagerPosition);
                view.setBackgroundResource(R.drawable.gridviewitemselected);
                customCheckBox.setChecked(true);
                customCheckBox.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside multi-select a tap opens the editor at this position, which is passed both
            // in Glob.intViewPagerPosition and as a string extra, with request code 110; onResume
            // reloads the list when this screen comes back.
            Intent i = new Intent(ListOfImagesActivity.this, ImageEditActivity.class);
            Glob.intViewPagerPosition = intViewPagerPosition;
            i.putExtra("position", String.valueOf(intViewPagerPosition));
            startActivityForResult(i, 110);
        }
    }

    private void bindView() {
        gvFolderImages = findViewById(R.id.gvFolderImages);
        gvFolderImages.setOnItemClickListener(this);
        ivBackForListOfImages = findViewById(R.id.ivBackForListOfImages);
        ivBackForListOfImages.setOnClickListener(this);
        ivEdit = findViewById(R.id.ivEdit);
        ivEdit.setOnClickListener(this);
        lvDirectoryList = findViewById(R.id.lvDirectoryList);
        llDirectotyContainer = findViewById(R.id.llDirectotyContainer);
        ivCloseDirectoryChooser = findViewById(R.id.ivCloseDirectoryChooser);
        ivCloseDirectoryChooser.setOnClickListener(this);

        // Chooser row taps start the task picked by the Glob flags that the Move or Copy menu item
        // set; if neither flag is set, the tap does nothing.
        lvDirectoryList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (Glob.blnMove) {
                    new ShowDialogMove(position).execute();
                } else if (Glob.blnCopy) {
                    new ShowDialogCopy(position).execute();
                }
            }
        });

        // A long press only turns multi-select on and shows the edit button; it does not select
        // the pressed item. Returning true consumes the press, so no click follows it.
        gvFolderImages.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                blnIsMultiSelectOn = true;
                gvFolderImages.setOnItemClickListener(ListOfImagesActivity.this);
                ivEdit.setVisibility(View.VISIBLE);
                return true;
            }
        });

    }


    @Override
    public void onBackPressed() {
        // Closing the chooser does not end the handling: the same press goes on to leave
        // multi-select or to close the screen.
        if (llDirectotyContainer.getVisibility() == View.VISIBLE) {
            MyAnimationUtils.SlideDown(llDirectotyContainer, this);
        }
        // In multi-select, back leaves that mode and clears the selection instead of closing the
        // screen; delete, share, move and hide call this method to reset this way.
        if (blnIsMultiSelectOn) {
            blnIsMultiSelectOn = false;
            ivEdit.setVisibility(View.INVISIBLE);
            selectedImagePosition.clear();
            imageListAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
            finish();
            selectedImagePosition.clear();
            imageListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackForListOfImages:
                finish();
                break;
            case R.id.ivCloseDirectoryChooser:
                MyAnimationUtils.SlideDown(llDirectotyContainer, this);
                break;
            case R.id.ivEdit:
                blnIsMultiSelectOn = true;
                // A fresh popup is built on each tap of the edit button.
                popup = new PopupMenu(ListOfImagesActivity.this, ivEdit);
                popup.getMenuInflater().inflate(R.menu.image_edit_options, popup.getMenu());
                menu = popup.getMenu();
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            // Delete, hide and share need at least one selected image; move and
                            // copy only set the Glob flags and open the folder chooser, whose tap
                            // then starts the task.
                            case R.id.menuMoveToHidden:
                                if (selectedImagePosition.size() > 0) {
                                    new ShowDialogForHideFiles().execute();
                                } else {
                                    Toast.makeText(ListOfImagesActivity.this, "Please Select Image First", Toast.LENGTH_SHORT).show();
                                }
                                break;
                            case R.id.menuDelete:
                                if (selectedImagePosition.size() > 0) {
                                    deleteDialog();
                                } else {
                                    Toast.makeText(ListOfImagesActivity.this, "Please Select Image First", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case R.id.menuMove:
                                Glob.blnMove = true;
                                Glob.blnCopy = false;
                                bindDirectory(lvDirectoryList, llDirectotyContainer);
                                break;
                            case R.id.menuCopy:
                                Glob.blnMove = false;
                                Glob.blnCopy = true;
                                bindDirectory(lvDirectoryList, llDirectotyContainer);
                                break;
                            case R.id.menuShare:
                                if (selectedImagePosition.size() > 0) {
                                    share();
                                } else {
                                    Toast.makeText(ListOfImagesActivity.this, "Please Select Image First", Toast.LENGTH_LONG).show();
                                }
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
                break;

        }
    }

    public void share() {

        final Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Selected files to share.");
        shareIntent.setType("image/*");

    /* the attachment */

        ArrayList<Uri> list = new ArrayList<>();

        // The URIs are built from the current selection before onBackPressed clears it below.
        for (int i = 0; i < selectedImagePosition.size(); i++) {
            list.add(Uri.fromFile(new File(imageList.get(selectedImagePosition.get(i)).strImagePath)));
        }
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, list);
        startActivity(Intent.createChooser(shareIntent, "Select App From List"));
        // Leaves multi-select right after starting the chooser; the selected paths are already in
        // the intent.
        onBackPressed();
    }

    public void deleteDialog() {
        // Asks for confirmation. Yes deletes the selected files; both answers end with
        // onBackPressed, which leaves multi-select and clears the selection.
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);

        alertDialogBuilder.setTitle("Confirmation ?");
        alertDialogBuilder
                .setMessage("Are you sure you want to delete this files ?").setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Log.e("selectedPosition", String.valueOf(selectedImagePosition.size()));
                Log.e("imageListSize", String.valueOf(imageList.size()));
                // Highest positions first, so removals do not shift the positions still to be handled
                Collections.sort(selectedImagePosition, Collections.reverseOrder());
                // Example: a selection of [1, 4, 2] sorts to [4, 2, 1]; removing 4, then 2, then 1
                // leaves each remaining index still pointing at the item that was selected.
                for (int i = 0; i < selectedImagePosition.size(); i++) {
                    final File file = new File(imageList.get(selectedImagePosition.get(i)).strImagePath);
                    if (file.exists()) {
                        // Only a file that is actually deleted is reported to the media scanner
                        // and dropped from the list. A file that fails to delete stays in
                        // imageList, which does not disturb the lower positions still to come.
                        if (file.delete()) {
                            // The path is read before the remove on the next line, while the index
                            // still points at this file.
                            refreshGallery(imageList.get(selectedImagePosition.get(i)).strImagePath);
                            imageList.remove((int) selectedImagePosition.get(i));
                        }
                    }

                }
                imageListAdapter.notifyDataSetChanged();
                selectedImagePosition.clear();
                onBackPressed();
                dialog.dismiss();
            }
        }).setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onBackPressed();
                dialog.dismiss();
            }
        });
        alertDialogBuilder.create();
        alertDialogBuilder.show();

    }

    public void bindDirectory(ListView lv, LinearLayout llFadeLayout) {
        // Builds the folder chooser from every image in MediaStore, grouped by BUCKET_ID, then
        // slides the chooser up.
        directoryList = new ArrayList<>();
        directoryList.clear();
        Uri images;
        Cursor cursor;

        images = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        // Only the four columns read below are fetched.
        cursor = getContentResolver().query(images, new String[]{MediaStore.Images.ImageColumns._ID,
                MediaStore.Images.ImageColumns.BUCKET_ID, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.DATA}, null, null, null);
        ArrayList<String> temp = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Album al = new Album();
                al.id = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_ID));

                // The first image seen in a bucket gives the entry its name, cover id and path;
                // each later image of that bucket only adds one to the entry's count. Example:
                // rows in buckets A, B, A give two entries, with A counted once more.
                if (!(temp.contains(al.id))) {
                    al.name = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME));
                    al.coverId = cursor.getLong(cursor.getColumnIndex(MediaStore.Images.ImageColumns._ID));
                    al.strImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    directoryList.add(al);
                    temp.add(al.id);
                } else {
                    directoryList.get(temp.indexOf(al.id)).count++;
                }

            }
            cursor.close();
        }

        lv.setAdapter(new DirectoryAdapter(directoryList, this));
        MyAnimationUtils.SlideUp(llFadeLayout, this);

    }

    /**
     * Copies each path into destinationPath under its own name; a directory becomes
     * destinationPath/name, and its children are copied recursively by copyFileOrDirectory.
     */
    public void copy_paste(ArrayList<String> toBeCopy, String destinationPath) {

        for (int i = 0; i < toBeCopy.size(); i++) {
            // The try sits inside the loop, so an exception for one entry is printed and the
            // remaining entries are still copied.
            try {
                File source = new File(toBeCopy.get(i));
                File dest = new File(destinationPath, source.getName());

                if (source.isDirectory()) {
                    String[] files = source.list();
                    for (String file : files) {
                        File srcFile = new File(source, file);
                        copyFileOrDirectory(srcFile.getPath(), dest.getPath());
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
     * Recursive copy that mirrors the tree under destPath. Example: srcPath /a/b, a folder holding
     * c.jpg, with destPath /x, gives /x/b/c.jpg, because the recursion passes /x/b as the new
     * destPath. Folders are made by copyFile's mkdirs only when a file is written into them, so an
     * empty folder is not recreated.
     */
    public void copyFileOrDirectory(String srcPath, String destPath) {

        try {
            File src = new File(srcPath);
            File dest = new File(destPath, src.getName());
            if (src.isDirectory()) {
                String files[] = src.list();
                for (String file : files) {
                    File srcFile = new File(src, file);
                    copyFileOrDirectory(srcFile.getPath(), dest.getPath());
                }
            } else {
                copyFile(src, dest);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Creates missing parent folders, then writes sourceFile's bytes into destFile. A file already
     * at destFile is truncated and overwritten, unless it is sourceFile itself, which is left as
     * it is. Errors during the transfer are logged, not thrown.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        // Canonical paths resolve "." and ".." parts and symbolic links, so two spellings of one
        // file compare equal.
        if (sourceFile.getCanonicalFile().equals(destFile.getCanonicalFile())) {
            return;
        }
        if (!destFile.getParentFile().exists()) {
            destFile.getParentFile().mkdirs();
        }

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        FileChannel source;
        FileChannel destination = null;

        try {
            source = new FileInputStream(sourceFile).getChannel();
            try {
                destination = new FileOutputStream(destFile).getChannel();
                // Writes from position 0 of the destination, for source.size() bytes.
                destination.transferFrom(source, 0, source.size());
            } finally {
                // Both channels close even if opening the destination or the transfer throws.
                source.close();
                if (destination != null) {
                    destination.close();
                }
            }
            // Reached only when the transfer and both closes succeeded, so only a fully written
            // file is reported to the media scanner.
            refreshGallery(destFile.getPath());
            Log.e("galleryRefreshed", "galleryRefreshed");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner, by broadcast, to rescan one path, so that MediaStore adds a new file
     * or drops a deleted one. sendBroadcast returns before the scan is done.
     */
    public void refreshGallery(String filePath) {
        Intent i = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        i.setData(Uri.fromFile(new File(filePath)));
        sendBroadcast(i);

    }


    @Override
    public void onResume() {
        super.onResume();
        loadImageList();
    }

    /**
     * A move done as copy then delete. Files are copied in the background; the originals whose
     * copy is whole are then deleted and dropped from imageList on the UI thread.
     */
    public class ShowDialogMove extends AsyncTask {

        private ProgressDialog progressDialog;
        public int position;
        private String destPath;


        /**
         * destPath is the chooser entry's sample image path with the file name cut off. Example:
         * /sdcard/Pictures/Trip/a.jpg gives /sdcard/Pictures/Trip.
         */
        public ShowDialogMove(int position) {
            this.position = position;
            destPath = directoryList.get(position).strImagePath.substring(0, directoryList.get(position).strImagePath.lastIndexOf("/"));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ListOfImagesActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Copying Your Files");
            // The dialog cannot be cancelled, so the user waits until the copy has finished.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Paths are collected here, on the background thread, from the shared imageList and
            // selection.
            ArrayList<String> toBecopy = new ArrayList<>();
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                toBecopy.add(imageList.get(selectedImagePosition.get(i)).strImagePath);
            }
            copy_paste(toBecopy, destPath);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            progressDialog.dismiss();
            // The toast is shown before any original is deleted, and it names the destination
            // folder even when some originals stay.
            Toast.makeText(ListOfImagesActivity.this, "Files Moved To " + destPath, Toast.LENGTH_LONG).show();
            // Highest positions first, so removals do not shift the positions still to be handled
            Collections.sort(selectedImagePosition, Collections.reverseOrder());
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                File file = new File(imageList.get(selectedImagePosition.get(i)).strImagePath);
                // An original stays when its copy failed or is the original itself.
                File copy = new File(destPath, file.getName());
                if (Glob.isWholeCopy(file, copy)) {
                    if (file.delete()) {
                        refreshGallery(file.getPath());
                        imageList.remove((int) selectedImagePosition.get(i));
                    }
                }
            }

            imageListAdapter.notifyDataSetChanged();
            selectedImagePosition.clear();
            // Slides the chooser down and leaves multi-select in one call.
            onBackPressed();

        }
    }

    /**
     * Hides the selected images. It copies them into the folder named by
     * Glob.strHiddenImageFolderName, appended directly to the external storage root path, then
     * deletes each original whose copy Glob.isWholeCopy accepts.
     */
    public class ShowDialogForHideFiles extends AsyncTask {

        private ProgressDialog progressDialog;


        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ListOfImagesActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Hidding Files");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {


            ArrayList<String> toBecopy = new ArrayList<>();
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                toBecopy.add(imageList.get(selectedImagePosition.get(i)).strImagePath);
            }

            String path = Environment.getExternalStorageDirectory().getAbsolutePath();
            copy_paste(toBecopy, path + Glob.strHiddenImageFolderName);

            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            // Highest positions first, so removals do not shift the positions still to be handled
            Collections.sort(selectedImagePosition, Collections.reverseOrder());
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                File file = new File(imageList.get(selectedImagePosition.get(i)).strImagePath);
                // An original stays when its copy failed or is the original itself.
                File copy = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + Glob.strHiddenImageFolderName, file.getName());
                if (Glob.isWholeCopy(file, copy)) {
                    if (file.delete()) {
                        refreshGallery(file.getPath());
                        imageList.remove((int) selectedImagePosition.get(i));
                    }
                }
            }
            imageListAdapter.notifyDataSetChanged();
            selectedImagePosition.clear();
            // Unlike the move task, the progress dialog stays up until the originals are deleted
            // and the list is updated.
            progressDialog.dismiss();
            onBackPressed();

        }
    }

    /**
     * Copies the selected images into the chosen folder and leaves the originals, imageList and
     * the selection untouched.
     */
    public class ShowDialogCopy extends AsyncTask {

        private ProgressDialog progressDialog;
        public int position;
        private String destPath;


        public ShowDialogCopy(int position) {
            this.position = position;
            destPath = directoryList.get(position).strImagePath.substring(0, directoryList.get(position).strImagePath.lastIndexOf("/"));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ListOfImagesActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Copying Your Files");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            ArrayList<String> toBecopy = new ArrayList<>();
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                toBecopy.add(imageList.get(selectedImagePosition.get(i)).strImagePath);
            }
            copy_paste(toBecopy, destPath);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);

            progressDialog.dismiss();
            // There is no onBackPressed here, so multi-select, the selection and the open chooser
            // all stay as they were.
            Toast.makeText(ListOfImagesActivity.this, "Files Copied To " + destPath, Toast.LENGTH_LONG).show();
        }
    }


}
