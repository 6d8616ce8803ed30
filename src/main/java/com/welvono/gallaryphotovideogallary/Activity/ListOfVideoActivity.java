/*
 * Shows the videos of one folder in a grid and lets the user play, select, delete, share, copy,
 * move or hide them. onCreate wires the views through bindView and then fills the static videoList
 * through loadVideoList. A tap either opens the player or, in multi-select mode, toggles the
 * position in the static selectedImagePosition list that every later action reads. The edit popup
 * picks the action: copy and move set the shared Glob.blnCopy or Glob.blnMove flag and open a
 * folder chooser built by bindDirectory, and a tap in that chooser starts a background task that
 * copies the files through copy_paste and copyFile. The move and hide tasks then delete each
 * original whose copy is whole and drop its entry, working from the highest position down, and
 * every change on disk is announced through refreshGallery.
 */
package com.welvono.gallaryphotovideogallary.Activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuInflater;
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
import com.welvono.gallaryphotovideogallary.Adapter.VideoListAdapter;
import com.welvono.gallaryphotovideogallary.Fragment.HiddenFilesFragment;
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

@SuppressLint("WrongConstant")
public class ListOfVideoActivity extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * videoList is static, so it outlives any one instance of this screen. onCreate resets it each
     * time the screen opens.
     */
    public static ArrayList<Album> videoList;
    /**
     * Set by loadVideoList. Delete and the move tasks call notifyDataSetChanged on it after they
     * change videoList, so the grid shows the removals.
     */
    public VideoListAdapter videoListAdapter;
    /**
     * Holds one Album per media bucket, rebuilt by bindDirectory each time the chooser opens. The
     * move and copy task constructors index into it with the tapped chooser row.
     */
    public ArrayList<Album> directoryList;
    /**
     * Holds grid positions, which are indexes into videoList, in tap order until a delete or move
     * sorts them. Static like videoList, so onCreate gives it a fresh list.
     */
    public static ArrayList<Integer> selectedImagePosition;
    /**
     * Panel around lvDirectoryList. bindDirectory slides it up; the close button and back press
     * slide it down.
     */
    public LinearLayout llDirectotyContainer;
    public ListView lvDirectoryList;
    public ImageView ivEdit;
    public GridView gvFolderVideos;
    /**
     * Chooses what a grid tap does: toggle selection when true, open the player when false. A long
     * press or the edit button turns it on, and onBackPressed turns it off.
     */
    public boolean blnIsMultiSelectOn = false;
    private ImageView ivBackForListOfImages;
    /**
     * Built anew on each edit tap, so menu listeners never carry over between taps.
     */
    private PopupMenu popup;
    private ImageView ivCloseDirectoryChooser;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list_of_video);
        FullScreen.FullScreenAdShow(ListOfVideoActivity.this);
        ImageView banner = findViewById(R.id.banner);
        FrameLayout frameLayout = findViewById(R.id.native_container);
        TemplateView templateView = findViewById(R.id.template_ad);
        new SmallNativeCommon(ListOfVideoActivity.this, frameLayout, banner, templateView);
        // The selection is static and would otherwise keep positions from an earlier visit that
        // may not match the new list.
        blnIsMultiSelectOn = false;
        selectedImagePosition = new ArrayList<>();
        videoList = new ArrayList<>();
        videoList.clear();
        // bindView must run first: loadVideoList sets its adapter on gvFolderVideos, which is
        // still null until bindView finds it.
        bindView();
        loadVideoList();
    }

    /**
     * Builds videoList from the video media store rows whose file path holds a folder named by the
     * "name" extra anywhere. For example, "Camera" matches "/DCIM/Camera/a.mp4" but not
     * "/OldCamera/b.mp4". Rows whose file no longer exists on disk are skipped.
     */
    private void loadVideoList() {
        Intent intent = getIntent();
        String folderName = intent.getStringExtra("name");
        // The "name" extra is joined into the LIKE pattern, so a missing extra gives the pattern
        // "%/null/%". The Images column constants name the same shared columns as the Video ones,
        // so the query still runs against the video table.
        Cursor videoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, null, MediaStore.Images.Media.DATA + " like ? ", new String[]{"%/" + folderName + "/%"}, null);
        ArrayList<String> TempAlbumsList = new ArrayList<>();
        videoList.clear();
        if (videoCursor != null) {
            while (videoCursor.moveToNext()) {
                Album video = new Album();
                video.id = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                if (!TempAlbumsList.contains(video.id)) {
                    video.name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    video.coverId = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Images.Media._ID));
                    video.strImagePath = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    // In hidden mode only dot-prefixed files are kept: "/x/.clip.mp4" is listed
                    // and "/x/clip.mp4" is dropped. Outside hidden mode every existing file is
                    // listed.
                    if (HiddenFilesFragment.blnIsVideo) {
                        if (new File(video.strImagePath).exists()) {
                            if (new File(video.strImagePath).getName().startsWith(".")) {
                                videoList.add(video);
                                TempAlbumsList.add(video.strImagePath);
                            }
                        }
                    } else {
                        if (new File(video.strImagePath).exists()) {
                            videoList.add(video);
                            TempAlbumsList.add(video.strImagePath);
                        }
                    }
                } else {
                    videoList.get(TempAlbumsList.indexOf(video.id)).count++;
                }
            }
            // The cursor is closed only when the query returned one. A null cursor leaves
            // videoList empty and the grid blank.
            videoCursor.close();
        }

        // The adapter is rebuilt on each load and kept in the field, so later code can call
        // notifyDataSetChanged on it.
        videoListAdapter = new VideoListAdapter(videoList,ListOfVideoActivity.this);
        gvFolderVideos.setAdapter(videoListAdapter);
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // In multi-select mode a tap only flips that cell's selection and its check box; it never
        // opens the player.
        if (blnIsMultiSelectOn) {
            CustomCheckBox cbIsVideoSelected = view.findViewById(R.id.cbIsVideoSelected);
            if (selectedImagePosition.contains(i)) {
                // Integer.valueOf picks the remove(Object) overload, so the value i is removed,
                // not the entry at index i.
                selectedImagePosition.remove(Integer.valueOf(i));
                view.setBackgroundResource(R.drawable.gridviewitem);
                cbIsVideoSelected.setChecked(false);

                cbIsVideoSelected.setVisibility(View.GONE);
            } else {
                selectedImagePosition.add(i);
                view.setBackgroundResource(R.drawable.gridviewitemselected);
                cbIsVideoSelected.setChecked(true);
                cbIsVideoSelected.setVisibility(View.VISIBLE);
            }
        } else {
            // The tapped position is passed twice, as string extras and through the shared
            // Glob.intViewPagerPosition. It indexes videoList, which stays static for the player
            // to read.
            Intent intent = new Intent(ListOfVideoActivity.this, PlayVideoActivity.class);
            Glob.intViewPagerPosition = i;
            intent.putExtra("position", String.valueOf(i));
            intent.putExtra("viewPagerPosition", String.valueOf(i));
            startActivity(intent);
        }
    }

    /**
     * Returns false when there is no active network, and otherwise whether that network is
     * connected or connecting.
     */
    public boolean isOnline() {
        ConnectivityManager cm =
                (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    /**
     * The Yes button opens an external store page in a viewer app. The No button opens the player
     * the same way a plain grid tap does, passing the button's which value as the position.
     */
    private void openAlertDialog(int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(ListOfVideoActivity.this);

        // Setting Dialog Title
        alertDialog.setTitle("Download Multiple Video Player. ");

        // Setting Dialog Message
        alertDialog.setMessage("Do you want to try our Multiple Video Player At Same Time ?");

        // on pressing Yes button
        alertDialog.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                // If no installed app can handle the view intent, startActivity throws
                // ActivityNotFoundException, and a toast is shown instead of a crash.
                try {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("https://play.google.com/store/apps/details?id=menhair.multiplevideos&hl=en")));
                } catch (ActivityNotFoundException anfe) {
                    Toast.makeText(ListOfVideoActivity.this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
                }
                dialog.dismiss();
            }
        });

        // on pressing No button
        alertDialog.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent intent = new Intent(ListOfVideoActivity.this, PlayVideoActivity.class);
                Glob.intViewPagerPosition = which;
                intent.putExtra("position", String.valueOf(which));
                intent.putExtra("viewPagerPosition", String.valueOf(which));
                startActivity(intent);
                dialog.dismiss();
            }
        });

        // Showing Alert Message
        alertDialog.create();
        alertDialog.show();
    }

    private void bindView() {
        gvFolderVideos = findViewById(R.id.gvFolderVideos);
        gvFolderVideos.setOnItemClickListener(this);
        ivBackForListOfImages = findViewById(R.id.ivBackForListOfImages);
        ivBackForListOfImages.setOnClickListener(this);
        ivEdit = findViewById(R.id.ivEdit);
        ivEdit.setOnClickListener(this);
        lvDirectoryList = findViewById(R.id.lvDirectoryList);
        llDirectotyContainer = findViewById(R.id.llDirectotyContainer);
        ivCloseDirectoryChooser = findViewById(R.id.ivCloseDirectoryChooser);
        ivCloseDirectoryChooser.setOnClickListener(this);
        // A chooser row starts a move or a copy into that row's folder, depending on which Glob
        // flag the edit popup set. With neither flag set, the tap does nothing.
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
        // A long press only turns on multi-select and shows the edit button; it selects nothing.
        // Returning true consumes the press, so no ordinary click follows it.
        gvFolderVideos.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                blnIsMultiSelectOn = true;
                gvFolderVideos.setOnItemClickListener(ListOfVideoActivity.this);
                ivEdit.setVisibility(View.VISIBLE);
                return true;
            }
        });
    }

    @Override
    public void onBackPressed() {
        // The chooser slides down on any back press, while the rest of the method still runs.
        if (llDirectotyContainer.getVisibility() == View.VISIBLE) {
            MyAnimationUtils.SlideDown(llDirectotyContainer, ListOfVideoActivity.this);
        }
        // The first back press only leaves multi-select and drops the selection. A back press
        // outside multi-select closes the screen. share, delete and the move tasks call this
        // method to leave multi-select after they finish.
        if (blnIsMultiSelectOn) {
            blnIsMultiSelectOn = false;
            ivEdit.setVisibility(View.INVISIBLE);
            selectedImagePosition.clear();
            videoListAdapter.notifyDataSetChanged();
        } else {
            super.onBackPressed();
            finish();
            selectedImagePosition.clear();
            videoListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBackForListOfImages:
                finish();
                break;
            case R.id.ivCloseDirectoryChooser:
                MyAnimationUtils.SlideDown(llDirectotyContainer, ListOfVideoActivity.this);
                break;
            case R.id.ivEdit:
                // Pressing edit also turns on multi-select, so the onBackPressed calls made after
                // an action leave multi-select rather than closing the screen.
                blnIsMultiSelectOn = true;
                popup = new PopupMenu(ListOfVideoActivity.this, ivEdit);
                MenuInflater inflater = popup.getMenuInflater();
                inflater.inflate(R.menu.image_edit_options, popup.getMenu());
                popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {

                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.menuCopy:
                                // Exactly one of the two flags is set before the chooser opens,
                                // and the chooser's row listener reads them to pick a move or a
                                // copy.
                                Glob.blnMove = false;
                                Glob.blnCopy = true;
                                bindDirectory(lvDirectoryList, llDirectotyContainer);
                                break;
                            case R.id.menuMove:
                                Glob.blnMove = true;
                                Glob.blnCopy = false;
                                bindDirectory(lvDirectoryList, llDirectotyContainer);
                                break;
                            case R.id.menuDelete:
                                // Delete and share need at least one selected position. Copy and
                                // move open the chooser even with none, and then copy nothing.
                                if (selectedImagePosition.size() > 0) {
                                    deleteDialog();
                                } else {
                                    Toast.makeText(ListOfVideoActivity.this, "Please Select Video First", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case R.id.menuShare:
                                if (selectedImagePosition.size() > 0) {
                                    share();
                                } else {
                                    Toast.makeText(ListOfVideoActivity.this, "Please Select Image First", Toast.LENGTH_LONG).show();
                                }
                                break;
                            case R.id.menuMoveToHidden:
                                // Hiding runs without a selection check. With nothing selected it
                                // copies nothing but still shows its toast.
                                new ShowDialogMoveToHidden().execute();
                                break;
                        }
                        return true;
                    }
                });
                popup.show();
                break;
        }
    }

    /**
     * Sends all selected videos in one multi-item intent through the system chooser, with file
     * URIs taken from their videoList paths.
     */
    public void share() {
        final Intent intent = new Intent();
        final ArrayList<Uri> files = new ArrayList<Uri>();
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Selected files to share.");
        intent.setType("video/*");

        // Each selected position is read back through videoList, so positions must still match the
        // list as it was when they were tapped.
        for (int i = 0; i < selectedImagePosition.size(); i++) {
            File file = new File(videoList.get(selectedImagePosition.get(i)).strImagePath);
            files.add(Uri.fromFile(file));
        }

        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, files);
        startActivity(Intent.createChooser(intent, "Select App From List"));
        // Leaves multi-select right after the chooser starts, so the selection is already cleared
        // when the user returns.
        onBackPressed();
    }

    public void deleteDialog() {
        AlertDialog.Builder alert = new AlertDialog.Builder(ListOfVideoActivity.this);
        alert.setTitle("Confirmation ?");
        alert.setMessage("Are you sure you want to delete this files ?");
        alert.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            // Deletes the selected files on disk. Each file deleted is announced to the media
            // scanner and then removed from videoList.
            public void onClick(DialogInterface dialog, int id) {
                Log.e("selectedPosition", String.valueOf(selectedImagePosition.size()));
                Log.e("videoListSize", String.valueOf(videoList.size()));
                // remove from the highest position down so earlier removals don't shift later positions
                Collections.sort(selectedImagePosition, Collections.reverseOrder());
                for (int i = 0; i < selectedImagePosition.size(); i++) {
                    File file = new File(videoList.get(selectedImagePosition.get(i)).strImagePath);
                    // A missing file, or one that fails to delete, keeps its grid entry. Its
                    // position is still cleared with the rest of the selection below.
                    if (file.exists()) {
                        if (file.delete()) {
                            refreshGallery(videoList.get(selectedImagePosition.get(i)).strImagePath);
                            // The int cast picks remove(int index) instead of remove(Object), so
                            // the entry at that position is removed.
                            videoList.remove((int) selectedImagePosition.get(i));
                        }
                    }
                }
                videoListAdapter.notifyDataSetChanged();
                selectedImagePosition.clear();
                // Both buttons leave multi-select mode and clear the selection, so a declined
                // delete also drops the selection.
                onBackPressed();
                dialog.dismiss();
            }
        });
        alert.setNegativeButton("No", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onBackPressed();
                dialog.dismiss();
            }
        });
        alert.create();
        alert.show();
    }

    /**
     * Lists every folder that holds videos, as the target choices for copy and move, then slides
     * the chooser panel up.
     */
    public void bindDirectory(ListView lvDirectoryList, LinearLayout llDirectotyContainer) {
        directoryList = new ArrayList<>();
        directoryList.clear();
        String[] projection = new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID, MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA};
        // No selection filter is given, so every video row is read, and each one counts toward its
        // folder.
        Cursor videoCursor = getContentResolver().query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, null, null, null);
        ArrayList<String> TempAlbumsList = new ArrayList<>();
        if (videoCursor != null) {
            while (videoCursor.moveToNext()) {
                Album album = new Album();
                album.id = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                // Rows are grouped by bucket id. The first row of a bucket supplies its name,
                // cover id and path, and each further row only raises count. For example, three
                // rows in one bucket give a single entry whose count went up twice.
                if (!TempAlbumsList.contains(album.id)) {
                    album.name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    album.coverId = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media._ID));
                    album.strImagePath = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    directoryList.add(album);
                    TempAlbumsList.add(album.id);
                } else {
                    directoryList.get(TempAlbumsList.indexOf(album.id)).count++;
                }
            }
            videoCursor.close();
        }
        lvDirectoryList.setAdapter(new DirectoryAdapter(directoryList, ListOfVideoActivity.this));
        MyAnimationUtils.SlideUp(llDirectotyContainer, ListOfVideoActivity.this);
    }

    /**
     * Copies each path into outputPath under its own file name. A directory is copied recursively,
     * its children landing under outputPath/directory name.
     */
    public void copy_paste(ArrayList<String> inputPath, String outputPath) {
        for (int i = 0; i < inputPath.size(); i++) {
            try {
                File source = new File(inputPath.get(i));
                File dest = new File(outputPath, source.getName());

                if (source.isDirectory()) {
                    String files[] = source.list();
                    for (String file : files) {
                        copyFileOrDirectory(new File(source, file).getPath(), dest.getPath());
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
     * Recursive step: src goes under dstDir with its own name. For example, "/a/Clips" holding
     * "x.mp4", copied into "/b", gives "/b/Clips/x.mp4".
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
     * mkdirs and createNewFile run outside the try, so their IOException reaches the caller.
     * Errors during the copy itself are only printed. A file copied onto itself is left as it is.
     */
    public void copyFile(File sourceFile, File destFile) throws IOException {
        if (sourceFile.getCanonicalFile().equals(destFile.getCanonicalFile())) {
            return;
        }

        // Missing parent folders are created first, so a target folder that does not yet exist
        // still works.
        if (!destFile.getParentFile().exists())
            destFile.getParentFile().mkdirs();

        if (!destFile.exists()) {
            destFile.createNewFile();
        }

        try {
            // Streams the whole source into the destination through file channels, starting at
            // position zero.
            FileChannel source = new FileInputStream(sourceFile).getChannel();
            FileChannel destination = null;
            try {
                destination = new FileOutputStream(destFile).getChannel();
                destination.transferFrom(source, 0, source.size());
            } finally {
                source.close();
                if (destination != null) {
                    destination.close();
                }
            }
            // The media scanner is told about the new file only after a copy ran without throwing.
            refreshGallery(destFile.getPath());
            Log.e("galleryRefreshed", "galleryRefreshed");
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Broadcasts a media scan request for this one path, so the media store adds a new file or
     * drops a deleted one. Delete, copy, move and hide all call it.
     */
    public void refreshGallery(String strPath) {
        Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        intent.setData(Uri.fromFile(new File(strPath)));
        sendBroadcast(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Moves the selected videos into a chosen folder: copies them in the background, then on the
     * main thread deletes each original and drops its grid entry.
     */
    public class ShowDialogMove extends AsyncTask {

        public int position;
        private ProgressDialog progressDialog;
        private String destPath;

        public ShowDialogMove(int position) {
            this.position = position;
            // The target folder is the parent of the chooser entry's sample file. For example,
            // "/storage/emulated/0/Movies/a.mp4" gives "/storage/emulated/0/Movies".
            destPath = directoryList.get(position).strImagePath.substring(0, directoryList.get(position).strImagePath.lastIndexOf("/"));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ListOfVideoActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Copying Your Files");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            ArrayList<String> filesPath = new ArrayList<>();
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                filesPath.add(videoList.get(selectedImagePosition.get(i)).strImagePath);
            }
            copy_paste(filesPath, destPath);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
            // The toast shows the target folder, and appears before the originals are deleted
            // below.
            Toast.makeText(ListOfVideoActivity.this, "Files Moved To " + destPath, Toast.LENGTH_LONG).show();
            // remove from the highest position down so earlier removals don't shift later positions
            Collections.sort(selectedImagePosition, Collections.reverseOrder());
            // Only entries whose original file was deleted are removed from the grid. An original
            // stays when its copy failed or is the original itself.
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                File file = new File(videoList.get(selectedImagePosition.get(i)).strImagePath);
                File copy = new File(destPath, file.getName());
                if (Glob.isWholeCopy(file, copy)) {
                    if (file.delete()) {
                        refreshGallery(videoList.get(selectedImagePosition.get(i)).strImagePath);
                        videoList.remove((int) selectedImagePosition.get(i));
                    }
                }
            }
            videoListAdapter.notifyDataSetChanged();
            selectedImagePosition.clear();
            onBackPressed();
        }
    }

    /**
     * Copies the selected videos into a chosen folder and changes nothing else. Originals stay,
     * and so do videoList, the selection and multi-select mode.
     */
    public class ShowDialogCopy extends AsyncTask {

        public int position;
        private ProgressDialog progressDialog;
        private String destPath;

        public ShowDialogCopy(int position) {
            this.position = position;
            destPath = directoryList.get(position).strImagePath.substring(0, directoryList.get(position).strImagePath.lastIndexOf("/"));
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ListOfVideoActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Copying Your Files");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            ArrayList<String> filesPath = new ArrayList<>();
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                filesPath.add(videoList.get(selectedImagePosition.get(i)).strImagePath);
            }
            copy_paste(filesPath, destPath);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
            // Unlike the move tasks, this method calls neither onBackPressed nor clear, so the
            // same selection stays active for another action.
            Toast.makeText(ListOfVideoActivity.this, "Files Copied To " + destPath, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Hides the selected videos by copying them into the hidden video folder under external
     * storage, then deleting each original whose copy is whole and removing its entry.
     */
    public class ShowDialogMoveToHidden extends AsyncTask {

        private ProgressDialog progressDialog;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ListOfVideoActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Copying Your Files");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            ArrayList<String> filesPath = new ArrayList<>();
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                filesPath.add(videoList.get(selectedImagePosition.get(i)).strImagePath);
            }
            // The target is the external storage root joined with Glob.strHiddenVideoFolderName.
            // onPostExecute builds each copy's path from the same pair, so both steps look in one
            // folder.
            copy_paste(filesPath, Environment.getExternalStorageDirectory().getAbsolutePath() + Glob.strHiddenVideoFolderName);
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
            Toast.makeText(ListOfVideoActivity.this, "Files Moved To Hidden Directory", Toast.LENGTH_LONG).show();
            // remove from the highest position down so earlier removals don't shift later positions
            Collections.sort(selectedImagePosition, Collections.reverseOrder());
            for (int i = 0; i < selectedImagePosition.size(); i++) {
                File file = new File(videoList.get(selectedImagePosition.get(i)).strImagePath);
                // An original stays when its copy failed or is the original itself.
                File copy = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + Glob.strHiddenVideoFolderName, file.getName());
                if (Glob.isWholeCopy(file, copy)) {
                    if (file.delete()) {
                        // The scan is requested for the deleted original, so it drops out of the
                        // media store.
                        refreshGallery(file.getPath());
                        videoList.remove((int) selectedImagePosition.get(i));
                    }
                }
            }
            videoListAdapter.notifyDataSetChanged();
            selectedImagePosition.clear();
            onBackPressed();
        }
    }

}
