/*
 * Shows, in a grid, the images whose file names start with a dot inside a folder named by the
 * "name" intent extra, and lets the user multi-select them to share, delete, copy or move to
 * another gallery folder. loadImageList fills the static imageList from MediaStore on create and
 * on every resume, and the grid positions collected in the static selectedImagePosition index into
 * that list for every bulk action. The edit popup sets Glob.blnMove or Glob.blnCopy and slides up
 * a folder list built by bindDirectory. Tapping a folder starts the matching AsyncTask, which
 * copies through copy_paste and copyFile; a move then deletes the originals, and each write or
 * delete is followed by a media-scanner broadcast.
 */
package com.welvono.gallaryphotovideogallary.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welvono.gallaryphotovideogallary.Adapter.DirectoryAdapter;
import com.welvono.gallaryphotovideogallary.Adapter.HiddenImageListAdapter;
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

public class ListOfHiddenImageActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {
    public GridView gvFolderImages;
    /**
     * Set to true just before ImageEditActivity is started from this screen; nothing here resets
     * it.
     */
    public static boolean blnIsFromHidden;
    /**
     * Static, so it outlives this instance; onCreate replaces it and loadImageList refills it. The
     * grid adapter and the selected positions both index into it.
     */
    public static ArrayList<Album> imageList;
    private ImageView ivBackForListOfImages;
    public ImageView ivEdit;
    private PopupMenu popup;
    public ListView lvDirectoryList;
    public LinearLayout llDirectotyContainer;
    private ImageView ivCloseDirectoryChooser;
    public ArrayList<Album> directoryList;
    public HiddenImageListAdapter imageListAdapter;
    /**
     * Grid positions into imageList, kept in tap order until a delete or move sorts them in
     * descending order before removing items.
     */
    public static ArrayList<Integer> selectedImagePosition;
    /**
     * When true, grid taps toggle selection instead of opening the editor. A long press or the
     * edit button turns it on, and back turns it off.
     */
    public boolean blnIsMultiSelectOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_hidden_images);
        blnIsMultiSelectOn = false;
        // Fresh selection and image lists on each create, so nothing is carried over from an
        // earlier instance.
        selectedImagePosition = new ArrayList<Integer>();
        imageList = new ArrayList<Album>();
        imageList.clear();
        bindView();
        loadImageList();
    }

    /**
     * Runs from both onCreate and onResume and rebuilds imageList from scratch each time, then
     * attaches a new adapter to the grid.
     */
    private void loadImageList() {
        final String foldername = getIntent().getStringExtra("name");
        // The LIKE pattern matches any DATA path with a folder of that name anywhere, so "Cam"
        // does not match ".../Camera/...". A missing "name" extra gives the pattern "%/null/%".
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA + " like ? ", new String[]{"%/" + foldername + "/%"}, null);
        // Holds the DATA path of each row kept, one entry per image added to imageList.
        ArrayList<String> list = new ArrayList<>();
        // Clearing here keeps the back-to-back calls from onCreate and onResume from listing each
        // image twice.
        imageList.clear();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Album albumModel = new Album();
                albumModel.id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID));
                if (!list.contains(albumModel.id)) {
                    albumModel.name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                    albumModel.coverId = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    albumModel.strImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    // Only files still on disk whose names start with a dot are kept: ".a.jpg" is
                    // listed, "a.jpg" is skipped.
                    if (new File(albumModel.strImagePath).exists()) {
                        if (new File(albumModel.strImagePath).getName().startsWith(".")) {
                            imageList.add(albumModel);
                            list.add(albumModel.strImagePath);
                        }
                    }
                } else {
                    imageList.get(list.indexOf(albumModel.id)).count++;
                }
            }
            cursor.close();
        }
        imageListAdapter = new HiddenImageListAdapter(imageList, this);
        gvFolderImages.setAdapter(imageListAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // In multi-select mode a tap toggles the item: its position is added to or removed from
        // selectedImagePosition, and its background and checkbox are switched to match.
        if (blnIsMultiSelectOn) {
            CustomCheckBox customCheckBox = view.findViewById(R.id.cbIsImageSelected);
            if (selectedImagePosition.contains(position)) {
                // Boxing makes this remove(Object), which removes by value: with [5, 2], removing
                // position 5 leaves [2], while remove(5) would treat 5 as an index and throw.
                selectedImagePosition.remove(new Integer(position));
                view.setBackgroundResource(R.drawable.gridviewitem);
                customCheckBox.setChecked(false);
                customCheckBox.setVisibility(View.GONE);
            } else {
                selectedImagePosition.add(new Integer(position));
                view.setBackgroundResource(R.drawable.gridviewitemselected);
                customCheckBox.setChecked(true);
                customCheckBox.setVisibility(View.VISIBLE);
            }
        } else {
            // Outside multi-select mode a tap opens the editor. The tapped position is passed both
            // in Glob.intViewPagerPosition and as a string extra.
            Intent intent = new Intent(ListOfHiddenImageActivity.this, ImageEditActivity.class);
            blnIsFromHidden = true;
            Glob.intViewPagerPosition = position;
            intent.putExtra("position", String.valueOf(position));
            startActivity(intent);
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

        // A tap in the folder chooser runs a move or a copy depending on which Glob flag the popup
        // menu set last; with neither flag set, nothing happens.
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
        // A long press only turns on multi-select mode and shows the edit button; it does not
        // select the pressed item. Returning true keeps a normal click from following.
        gvFolderImages.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                blnIsMultiSelectOn = true;
                gvFolderImages.setOnItemClickListener(ListOfHiddenImageActivity.this);
                ivEdit.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Sliding the chooser down does not end the handling, so the same press still goes on to
        // the multi-select check below.
        if (llDirectotyContainer.getVisibility() == View.VISIBLE) {
            MyAnimationUtils.SlideDown(llDirectotyContainer, this);
        }
        // A press during multi-select only leaves that mode and clears the selection. Only a press
        // outside it leaves the screen, starting MainActivity2 and finishing this activity.
        if (blnIsMultiSelectOn) {
            blnIsMultiSelectOn = false;
            ivEdit.setVisibility(View.INVISIBLE);
            selectedImagePosition.clear();
            imageListAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
            Intent i = new Intent(this, MainActivity2.class);
            startActivity(i);
            finish();
            selectedImagePosition.clear();
            imageListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackForListOfImages:
                onBackPressed();
                break;
            case R.id.ivCloseDirectoryChooser:
                MyAnimationUtils.SlideDown(llDirectotyContainer, this);
                break;

            // Opening the edit menu also switches on multi-select mode, so later grid taps select
            // items.
            case R.id.ivEdit:
                blnIsMultiSelectOn = true;
                popup = new PopupMenu(ListOfHiddenImageActivity.this, ivEdit);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.image_edit_options, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menuCopy:
                                Glob.blnMove = false;
                                Glob.blnCopy = true;
                                // Copy and move both open the same chooser; only the Glob flags
                                // decide what a folder tap does.
                                bindDirectory(lvDirectoryList, llDirectotyContainer);
                                break;
                            case R.id.menuMove:
                                Glob.blnMove = true;
                                Glob.blnCopy = false;
                                bindDirectory(lvDirectoryList, llDirectotyContainer);
                                break;
                            case R.id.menuShare:
                                // Share and delete need at least one selected image; otherwise
                                // only a toast is shown.
                                if (selectedImagePosition.size() > 0) {
                                    share();
                                } else {
                                    Toast.makeText(ListOfHiddenImageActivity.this, "Please Select Image First", Toast.LENGTH_LONG).show();
                                }
                                break;

                            case R.id.menuDelete:
                                if (selectedImagePosition.size() > 0) {
                                    deleteDialog();
                                } else {
                                    Toast.makeText(ListOfHiddenImageActivity.this, "Please Select Image First", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case R.id.menuMoveToHidden:
                                if (selectedImagePosition.size() > 0) {
                                    for (int j = 0; j < selectedImagePosition.size(); j++) {
                                        File file_to_hide = new File(imageList.get(selectedImagePosition.get(j)).strImagePath);
                                        String file_to_hide_path = file_to_hide.getAbsolutePath();
                                        String name = file_to_hide.getName();
                                        File file_hided = new File(file_to_hide_path, "." + name);
                                        String destpath = file_hided.getPath();
                                        Log.e("filedestPath", destpath);
                                    }

                                } else {
                                    Toast.makeText(ListOfHiddenImageActivity.this, "Please Select Image First", Toast.LENGTH_SHORT).show();
                                }
                                break;
                        }
                        return true;
                    }
                });
                //displaying the popup
                popup.show();
                break;
        }
    }

    /**
     * Sends every selected image as a file URI in one ACTION_SEND_MULTIPLE intent, in tap order.
     * Then it calls onBackPressed, which, while multi-select is on, clears the selection and
     * leaves the mode as the chooser opens.
     */
    public void share() {
        Intent share = new Intent();
        share.setAction(Intent.ACTION_SEND_MULTIPLE);
        share.putExtra(Intent.EXTRA_SUBJECT, "Selected files to share.");
        share.setType("image/*");
        ArrayList<Uri> uris = new ArrayList<Uri>();
        for (int i = 0; i < selectedImagePosition.size(); i++) {
            File fileIn = new File(imageList.get(selectedImagePosition.get(i)).strImagePath);
            Uri u = Uri.fromFile(fileIn);
            uris.add(u);
        }
        share.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        startActivity(Intent.createChooser(share, "Select App From List"));
        onBackPressed();
    }

    /**
     * Asks for confirmation before deleting. Both buttons end with onBackPressed, so either answer
     * leaves multi-select mode.
     */
    public void deleteDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Confirmation ?");
        builder.setMessage("Are you sure you want to delete this files ?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Highest positions first, so removing from imageList doesn't shift the positions still to handle
                Collections.sort(selectedImagePosition, Collections.reverseOrder());
                // A selected file that is missing or fails to delete stays in imageList; only
                // files actually deleted are removed and rescanned.
                for (int j = 0; j < selectedImagePosition.size(); j++) {
                    File file = new File(imageList.get(selectedImagePosition.get(j)).strImagePath);
                    if (file.exists()) {
                        if (file.delete()) {
                            refreshGallery(imageList.get(selectedImagePosition.get(j)).strImagePath);
                            // The int cast picks remove(int), which removes by index, rather than
                            // remove(Object), which would search for an Integer that the Album
                            // list never holds.
                            imageList.remove((int) selectedImagePosition.get(j));
                        }
                    }
                }
                imageListAdapter.notifyDataSetChanged();
                selectedImagePosition.clear();
                onBackPressed();
                dialogInterface.dismiss();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                onBackPressed();
                dialogInterface.dismiss();
            }
        });
        builder.create();
        builder.show();
    }

    /**
     * Moves the selected images into the folder tapped in the chooser. A progress dialog shows
     * while doInBackground copies the files off the main thread, and onPostExecute, back on the
     * main thread, deletes each original and drops it from the grid.
     */
    public class ShowDialogMove extends AsyncTask {
        private ProgressDialog progressDialog;
        public int position;
        private String destPath;

        public ShowDialogMove(int i) {
            this.position = i;
            // The target is the folder of the tapped entry's cover image; for example,
            // ".../DCIM/Camera/a.jpg" gives ".../DCIM/Camera".
            destPath = directoryList.get(position).strImagePath.substring(0, directoryList.get(position).strImagePath.lastIndexOf("/"));
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            progressDialog = new ProgressDialog(ListOfHiddenImageActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Copying Your Files");
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            // Turns the selected positions into paths before copying; the positions are read again
            // in onPostExecute to find the originals to delete.
            ArrayList<String> selected_path = new ArrayList<String>();
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                selected_path.add(imageList.get(selectedImagePosition.get(i)).strImagePath);
            }
            copy_paste(selected_path, destPath);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {

            super.onPostExecute(o);
            progressDialog.dismiss();
            Toast.makeText(ListOfHiddenImageActivity.this, "Files Moved To " + destPath, Toast.LENGTH_LONG).show();
            // Highest positions first, so removing from imageList doesn't shift the positions still to handle
            Collections.sort(selectedImagePosition, Collections.reverseOrder());
            for (int j = 0; j < selectedImagePosition.size(); j++) {
                File file = new File(imageList.get(selectedImagePosition.get(j)).strImagePath);
                // An original stays when its copy failed or is the original itself.
                File copy = new File(destPath, file.getName());
                if (Glob.isWholeCopy(file, copy)) {
                    if (file.delete()) {
                        refreshGallery(file.getPath());
                        imageList.remove((int) selectedImagePosition.get(j));
                    }
                }
            }
            imageListAdapter.notifyDataSetChanged();
            selectedImagePosition.clear();
            onBackPressed();
        }
    }

    /**
     * Same copy as ShowDialogMove but with no deletion afterward. imageList and
     * selectedImagePosition are left unchanged, so multi-select stays on with the same selection.
     */
    public class ShowDialogCopy extends AsyncTask {
        private ProgressDialog progressDialog;
        public int position;
        private String destPath;

        public ShowDialogCopy(int i) {
            this.position = i;
            destPath = directoryList.get(position).strImagePath.substring(0, directoryList.get(position).strImagePath.lastIndexOf("/"));
        }

        @Override
        public void onPreExecute() {

            super.onPreExecute();
            progressDialog = new ProgressDialog(ListOfHiddenImageActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Copying Your Files");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            ArrayList<String> selected_path = new ArrayList<String>();
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                selected_path.add(imageList.get(selectedImagePosition.get(i)).strImagePath);
            }
            copy_paste(selected_path, destPath);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
            Toast.makeText(ListOfHiddenImageActivity.this, "Files Copied To " + destPath, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Lists every image bucket on external storage as one Album. The first row seen in a bucket
     * gives its name, cover id and path, and each later row of that bucket raises its count. For
     * example, three Camera images give one entry whose count is raised twice. The parameters hide
     * the fields of the same name.
     */
    public void bindDirectory(ListView lvDirectoryList, LinearLayout llDirectotyContainer) {
        directoryList = new ArrayList<Album>();
        directoryList.clear();
        final String[] projection = new String[]{MediaStore.MediaColumns._ID, MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.DATA};
        Cursor cursor = this.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        ArrayList<String> list = new ArrayList<>();
        if (cursor != null) {
            while (cursor.moveToNext()) {
                Album albumModel = new Album();
                albumModel.id = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_ID));
                if (!list.contains(albumModel.id)) {
                    albumModel.name = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME));
                    albumModel.coverId = cursor.getLong(cursor.getColumnIndex(MediaStore.MediaColumns._ID));
                    albumModel.strImagePath = cursor.getString(cursor.getColumnIndex(MediaStore.MediaColumns.DATA));
                    directoryList.add(albumModel);
                    list.add(albumModel.id);
                } else {
                    directoryList.get(list.indexOf(albumModel.id)).count++;
                }
            }
            cursor.close();
        }
        DirectoryAdapter directoryAdapter = new DirectoryAdapter(directoryList, this);
        lvDirectoryList.setAdapter(directoryAdapter);
        // The chooser slides up only after its adapter is set, so it opens already filled.
        MyAnimationUtils.SlideUp(llDirectotyContainer, this);
    }

    /**
     * Copies each source into dest under its own name. For a directory, its children are copied
     * into dest/<name> through copyFileOrDirectory. Exceptions are caught per item, so a failure
     * on one source still lets the next ones be copied.
     */
    public void copy_paste(ArrayList<String> source, String dest) {
        for (int i = 0; i < source.size(); i++) {
            try {
                File src = new File(source.get(i));
                File dst = new File(dest, src.getName());
                if (src.isDirectory()) {
                    String[] files = src.list();
                    for (String file : files) {
                        copyFileOrDirectory(new File(src, file).getPath(), dst.getPath());
                    }
                } else {
                    copyFile(src, dst);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Recursive step: copies srcDir into dstDir/<name of srcDir>. For example, "/a/b" and "/x"
     * give "/x/b", and each child of "/a/b" is then copied into "/x/b".
     */
    public void copyFileOrDirectory(String srcDir, String dstDir) {
        try {
            File src = new File(srcDir);
            File dst = new File(dstDir, src.getName());

            if (src.isDirectory()) {
                String files[] = src.list();
                for (String file : files) {
                    copyFileOrDirectory(new File(src, file).getPath(), dst.getPath());
                }
            } else {
                copyFile(src, dst);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The mkdirs and createNewFile calls are outside the try, so their IOException reaches the
     * caller. Errors during the copy itself are caught below. A file copied onto itself is left as
     * it is.
     */
    public void copyFile(File source, File dest) throws IOException {
        // Canonical paths resolve "." / ".." and symbolic links, so a move or copy into the folder
        // the file already lives in does nothing here.
        if (source.getCanonicalFile().equals(dest.getCanonicalFile())) {
            return;
        }
        // Missing parent folders of the destination are created before the empty destination file.
        if (!dest.getParentFile().exists())
            dest.getParentFile().mkdirs();

        if (!dest.exists()) {
            dest.createNewFile();
        }

        FileChannel src = null;
        FileChannel dst = null;
        try {
            try {
                src = new FileInputStream(source).getChannel();
                // FileOutputStream truncates an existing dest, so another file of the same name in
                // the target folder is overwritten.
                dst = new FileOutputStream(dest).getChannel();
                dst.transferFrom(src, 0, src.size());
            } finally {
                if (src != null) {
                    src.close();
                }
                if (dst != null) {
                    dst.close();
                }
            }
            // The scan runs only after both channels are closed without an exception, so failed
            // copies are not broadcast.
            refreshGallery(dest.getPath());
            Log.e("galleryRefreshed", "galleryRefreshed");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Asks the media scanner to scan the given path. It is used both after a file is written and
     * after one is deleted, so MediaStore picks up the new or removed file.
     */
    public void refreshGallery(String path) {
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(path));
        mediaScanIntent.setData(contentUri);
        this.sendBroadcast(mediaScanIntent);
    }

    /**
     * Reloads on every return to this screen, so changes made in the editor or elsewhere show in
     * the grid.
     */
    public void onResume() {
        super.onResume();
        loadImageList();
    }
}
