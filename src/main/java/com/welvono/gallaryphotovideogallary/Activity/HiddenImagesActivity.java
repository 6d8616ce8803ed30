/*
 * Lists the images found in a hidden folder in a grid and lets the user open, delete, share or
 * move them back out. onCreate starts a background walk that fills Glob.fileList; when the walk
 * ends, its results are copied into the static imageList that backs the adapter. A long press
 * switches the grid into multi-select, where taps toggle grid positions in the static
 * selectedImagePosition list. The ivEdit popup menu then acts on those positions. onBackPressed
 * either leaves multi-select or returns to MainActivity2.
 */
package com.welvono.gallaryphotovideogallary.Activity;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.welvono.gallaryphotovideogallary.Ad.FullScreen;
import com.welvono.gallaryphotovideogallary.Ad.SmallNativeCommon;
import com.welvono.gallaryphotovideogallary.Ad.TemplateView;
import com.welvono.gallaryphotovideogallary.HiddenAdapter.HiddenImagesAdapter;
import com.welvono.gallaryphotovideogallary.Model.Album;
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

public class HiddenImagesActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Set true when an image is opened from this screen or when multi-select is left. Set false
     * only when the user leaves for the main screen.
     */
    public static boolean blnIsFromHidden=false;
    /**
     * Backing list for the grid adapter. It is replaced with a new list in onCreate and after an
     * unhide, so each replacement also needs a new adapter.
     */
    public static ArrayList<Album> imageList;
    public Filewalker filewalker;
    public GridView gvHiddenImages;
    public HiddenImagesAdapter hiddenImagesAdapter;
    /**
     * Decides whether onItemClick toggles a selection or opens the tapped image in the editor.
     */
    public boolean blnIsMultiSelectOn = false;
    /**
     * Grid positions, which are indexes into imageList. They stay valid only while imageList is
     * not reordered or shrunk underneath them.
     */
    public static ArrayList<Integer> selectedImagePosition;

    public ImageView ivEdit;
    private ImageView ivBackForHiddenImages;
    private PopupMenu popup;
    private Menu menu;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hidden_images);

        FullScreen.FullScreenAdShow(HiddenImagesActivity.this);
        ImageView banner = findViewById(R.id.banner);
        FrameLayout frameLayout = findViewById(R.id.native_container);
        TemplateView templateAd = findViewById(R.id.template_ad);
        new SmallNativeCommon(this, frameLayout, banner, templateAd);

        // A new list for each instance, because the static field could still hold positions from
        // an earlier visit to this screen.
        selectedImagePosition = new ArrayList<>();
        selectedImagePosition.clear();

        bindView();
        // Emptied before the walk starts, so onPostExecute copies only this walk's files into the
        // grid.
        Glob.fileList.clear();
        filewalker = new Filewalker();
        blnIsMultiSelectOn = false;

        new ShowDialog().execute();
        // The walk fills Glob.fileList off the UI thread. The grid has its own list, which takes
        // the walked files on the UI thread once the walk is done.
        imageList = new ArrayList<>();

        hiddenImagesAdapter = new HiddenImagesAdapter(imageList,this);
        gvHiddenImages.setAdapter(hiddenImagesAdapter);

        // The first tap handler opens the editor at the tapped position. A long press replaces it
        // with the activity's own onItemClick, and only onCreate installs it again.
        gvHiddenImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                blnIsFromHidden = true;
                Glob.intViewPagerPosition = i;
                startActivity(new Intent(HiddenImagesActivity.this, ImageEditActivity.class));
                finish();
            }
        });

    }

    private void bindView() {
        ivEdit = findViewById(R.id.ivEdit);
        ivEdit.setOnClickListener(this);
        ivBackForHiddenImages = findViewById(R.id.ivBackForHiddenImages);
        ivBackForHiddenImages.setOnClickListener(this);


        gvHiddenImages = findViewById(R.id.gvHiddenImages);
        gvHiddenImages.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {

                // Returning true consumes the long press, so no click fires after it. The pressed
                // item itself is not selected; only later taps toggle items.
                blnIsMultiSelectOn = true;
                gvHiddenImages.setOnItemClickListener(HiddenImagesActivity.this);
                ivEdit.setVisibility(View.VISIBLE);

                return true;
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int i, long id) {
        if (blnIsMultiSelectOn) {

            // The check box and background show the selection. They are set here, on the tapped
            // view, rather than through the adapter.
            CustomCheckBox cb = view.findViewById(R.id.cbIsVideoSelected);
            if (selectedImagePosition.contains(i)) {
                // i is boxed so that List.remove deletes the value i, not the element at index i.
                selectedImagePosition.remove(new Integer(i));
                view.setBackgroundResource(R.drawable.gridviewitem);
                cb.setChecked(false);
                cb.setVisibility(View.GONE);
            } else {
                selectedImagePosition.add(i);
                view.setBackgroundResource(R.drawable.gridviewitemselected);
                cb.setChecked(true);
                cb.setVisibility(View.VISIBLE);

            }

        } else {
            // The position goes both into Glob.intViewPagerPosition and into a string extra, and
            // this screen then finishes.
            Intent intent = new Intent(this, ImageEditActivity.class);
            Glob.intViewPagerPosition = i;
            intent.putExtra("position", String.valueOf(i));
            startActivity(intent);
            finish();
        }
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if (id == R.id.ivBackForHiddenImages) {
            onBackPressed();
        } else if (id == R.id.ivEdit) {
            blnIsMultiSelectOn = true;
            // The menu is rebuilt on each tap of ivEdit, and multi-select is forced on so back
            // handling will clear it.
            popup = new PopupMenu(HiddenImagesActivity.this, ivEdit);
            popup.getMenuInflater()
                    .inflate(R.menu.video_edit_options, popup.getMenu());
            menu = popup.getMenu();
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                public boolean onMenuItemClick(MenuItem item) {

                    int itemId = item.getItemId();
                    // Delete and share both need at least one selection; otherwise only a toast is
                    // shown.
                    if (itemId == R.id.menuDelete) {
                        if (selectedImagePosition.size() > 0) {
                            deleteDialog();
                        } else {
                            Toast.makeText(HiddenImagesActivity.this, "Please Select Image First", Toast.LENGTH_LONG).show();
                        }
                    } else if (itemId == R.id.menuShare) {
                        if (selectedImagePosition.size() > 0) {
                            share();
                        } else {
                            Toast.makeText(HiddenImagesActivity.this, "Please Select Image First", Toast.LENGTH_LONG).show();
                        }
                    } else if (itemId == R.id.menuunHide) {
                        // Unhide renames each selected file into the Glob.app_name folder under
                        // external storage. Both paths are scanned, so the media store drops the
                        // old entry and picks up the new one.
                        for (int i = 0; i < selectedImagePosition.size(); i++) {
                            File from = new File(imageList.get(selectedImagePosition.get(i)).strImagePath);
                            File to = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Glob.app_name, from.getName());

                            if (from.renameTo(to)) {
                                refreshGallery(from.getAbsolutePath());
                                refreshGallery(to.getAbsolutePath());
                                imageList.remove(selectedImagePosition.get(i));
                            }
                        }
                        // The grid is reloaded from disk. The walk is started before imageList is
                        // replaced, but its onPostExecute runs later on the UI thread and reads
                        // the field then, so results land in the new list. onBackPressed then
                        // leaves multi-select.
                        Glob.fileList.clear();
                        imageList.clear();
                        new ShowDialog().execute();
                        imageList = new ArrayList<>();
                        hiddenImagesAdapter = new HiddenImagesAdapter(imageList, HiddenImagesActivity.this);
                        gvHiddenImages.setAdapter(hiddenImagesAdapter);
                        selectedImagePosition.clear();
                        onBackPressed();
                    }
                    return true;
                }
            });
            popup.show();
        }
    }


    // Copies multiple files or directories.
    public void copy_paste(ArrayList<String> scourcepath, String dest_path) {
        // For a directory, each child is copied into dest, a folder named after the source,
        // through copyFileOrDirectory. An exception on one source is logged and the loop moves on
        // to the next.
        for (int i = 0; i < scourcepath.size(); i++) {
            try {
                File source = new File(scourcepath.get(i));
                File dest = new File(dest_path, source.getName());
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

    // Copies a single file or directory recursively.
    public void copyFileOrDirectory(String srcDir, String dstDir) {

        // Each call copies into dstDir/srcName and recurses with that path as the new parent, so
        // the tree shape is kept. Example: /a/b holding c copied to /x gives /x/b/c. An empty
        // directory produces nothing.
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

    // File copy with channels; copy errors are only logged.
    public void copyFile(File sourceFile, File destFile) throws IOException {
        // The parent folders and an empty target file are created before the streams open.
        // FileOutputStream then truncates the target, so an existing file is overwritten.
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }
        FileChannel source = null;
        FileChannel destination = null;
        try {
            source = new FileInputStream(sourceFile).getChannel();
            destination = new FileOutputStream(destFile).getChannel();
            destination.transferFrom(source, 0, source.size());
            source.close();
            destination.close();
            // The scan is requested only after both channels are closed, so the scanner sees the
            // finished file.
            refreshGallery(destFile.getPath());
        } catch (IOException e) {
            // On a copy error both channels are closed. If a close fails, that error is logged and
            // the method returns.
            try {
                if (source != null) {
                    source.close();
                }
                if (destination != null) {
                    destination.close();
                }
            } catch (IOException closeException) {
                closeException.printStackTrace();
                return;
            }
            e.printStackTrace();
        }
    }

    public void share() {
        Intent intent = new Intent();
        // Each selected image is sent as a file Uri in one multi-item share. After the chooser
        // opens, onBackPressed leaves multi-select.
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Selected files to share.");
        intent.setType("image/*");

        ArrayList<Uri> files = new ArrayList<Uri>();

        for (int i = 0; i < selectedImagePosition.size(); i++) {
            File file = new File(imageList.get(selectedImagePosition.get(i)).strImagePath);
            Uri uri = Uri.fromFile(file);
            files.add(uri);
        }

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        startActivity(Intent.createChooser(intent, "Select App From List"));
        onBackPressed();

    }

    public void refreshGallery(String path) {
        // Asks the media scanner to rescan one path. The same call serves both paths that gain a
        // file and paths that lose one.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File file = new File(path);
        Uri contentUri = Uri.fromFile(file);
        mediaScanIntent.setData(contentUri);
        sendBroadcast(mediaScanIntent);
    }


    // Delete confirmation.
    public void deleteDialog() {



        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(HiddenImagesActivity.this);
        alertDialog.setTitle("Confirmation ?");
        alertDialog.setMessage("Are you sure you want to delete this files ?");

        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int which) {
                // Highest positions first, so removals don't shift the ones still to come.
                Collections.sort(selectedImagePosition, Collections.reverseOrder());
                for (int i = 0; i < selectedImagePosition.size(); i++) {
                    // Files that are missing or cannot be deleted stay in the list and stay on
                    // disk.
                    File file = new File(imageList.get(selectedImagePosition.get(i)).strImagePath);

                    if (file.exists()) {
                        if (file.delete()) {

                            refreshGallery(imageList.get(selectedImagePosition.get(i)).strImagePath);
                            // The cast picks remove(int index). Worked example: selections [1, 4]
                            // sort to [4, 1]; index 4 is removed first, so index 1 still points at
                            // the same image.
                            imageList.remove((int) selectedImagePosition.get(i));
                        }
                    }

                }
                // The grid is refreshed once after all removals, then the selection is cleared and
                // multi-select is left through onBackPressed.
                hiddenImagesAdapter.notifyDataSetChanged();
                selectedImagePosition.clear();
                onBackPressed();
                dialog.dismiss();
            }
        });

        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // Choosing "No" also leaves multi-select and drops the whole selection.
                onBackPressed();
                dialog.dismiss();
            }
        });

        alertDialog.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The first back press only leaves multi-select: it hides ivEdit, clears the selection and
        // redraws the grid.
        if (blnIsMultiSelectOn) {
            blnIsMultiSelectOn = false;
            ivEdit.setVisibility(View.INVISIBLE);
            selectedImagePosition.clear();
            hiddenImagesAdapter.notifyDataSetChanged();
            blnIsFromHidden = true;
        } else {
            // Outside multi-select, back opens MainActivity2 and finishes this screen.
            super.onBackPressed();
            blnIsFromHidden = false;
            startActivity(new Intent(this, MainActivity2.class));
            finish();
            selectedImagePosition.clear();
            hiddenImagesAdapter.notifyDataSetChanged();
        }
    }


    /**
     * Copies the selected images into the Glob.app_name folder behind a progress dialog that
     * cannot be cancelled. The originals are left in place.
     */
    public class ShowDialogCopy extends AsyncTask {

        private String destPath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Glob.app_name;
        private ProgressDialog progressDialog;
        public int position;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(HiddenImagesActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Unhiding Your Files");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            ArrayList<String> files = new ArrayList<>();
            // Paths are read from the shared selection and image lists on the background thread.
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                files.add(imageList.get(selectedImagePosition.get(i)).strImagePath);
            }

            copy_paste(files, Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Glob.app_name);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
            Toast.makeText(HiddenImagesActivity.this, "Files Unhide successfully", Toast.LENGTH_LONG).show();
        }
    }


    // Loads the hidden images folder.
    private class ShowDialog extends AsyncTask {

        private ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(HiddenImagesActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Loading Hidden Images");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] params) {
            // The hidden folder name is appended straight to the storage root with no separator
            // added, so the folder name must supply its own leading "/".
            filewalker.walk(Environment.getExternalStorageDirectory().getAbsolutePath() + Glob.strHiddenImageFolderName);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
            // Runs on the UI thread after the walk and adds the walked files to whatever list
            // imageList holds at that moment.
            imageList.addAll(Glob.fileList);
            hiddenImagesAdapter.notifyDataSetChanged();
        }
    }
}
