/*
 * Shows a full-screen, swipeable view of an image list taken from whichever list screen opened it.
 * It starts at the page stored in Glob.intViewPagerPosition and writes each newly selected page
 * back there. A popup menu acts on the current page: a details dialog, a timed slideshow, setting
 * the wallpaper in a background task, sharing after a media scan, and renaming through a dialog
 * whose button is handled back in onClick. The slideshow is a Timer whose thread posts a Runnable
 * to a main-thread Handler; pause, resume, back and destroy each stop or restart parts of that
 * chain.
 */
package com.welvono.gallaryphotovideogallary.Activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.MimeTypeMap;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.welvono.gallaryphotovideogallary.Adapter.CustomPagerAdapter;
import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;
import com.welvono.gallaryphotovideogallary.R;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Full-screen pager over one shared image list. The more-menu offers details, slideshow, wallpaper,
 * share and rename, and the rename dialog's button is also handled here.
 */
public class ImageEditActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Its getCurrentItem() is the index into imageList that details, share, wallpaper and the
     * rename button use for the current image.
     */
    public ViewPager viewPager;
    private PopupMenu popup;
    private CustomPagerAdapter customPagerAdapter;
    private ImageView ivBackForImageEditActivity, ivMoreForSingleImage;
    public static String strSource;
    public ArrayList<Album> imageList;
    /**
     * Starts as the page the screen opened on; the slideshow runnable then advances it and uses it
     * as its own counter.
     */
    public int intSelectedImagePostion;
    /**
     * Set when the slideshow starts and cleared by back; onResume and onBackPressed branch on it.
     */
    public boolean blnIsSlideShowEnabled = false;

    public TextView tvImagePath, tvImageType, tvImageSize, tvOk;
    /**
     * Holds whichever dialog was built last, details or rename, so the tvOk and btnRename branches
     * dismiss the one currently shown.
     */
    public Dialog dialog;
    private Button btnRename;
    private EditText etRenameFile;
    public LinearLayout llTopHeaderContainer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        blnIsSlideShowEnabled = false;
        imageList = new ArrayList<Album>();
        imageList.clear();
        // The list is the same object the source activity holds, not a copy. The hidden flags
        // decide which source is used, and onBackPressed clears them again.
        if (HiddenImagesActivity.blnIsFromHidden){
            imageList = HiddenImagesActivity.imageList;
        } else if (ListOfHiddenImageActivity.blnIsFromHidden) {
            imageList = ListOfHiddenImageActivity.imageList;
        } else {
            imageList = ListOfImagesActivity.imageList;
        }
        // The position saved by the opening screen, or by this pager's last page change.
        intSelectedImagePostion = Glob.intViewPagerPosition;
        bindView();
        customPagerAdapter = new CustomPagerAdapter(this, imageList);
        viewPager.setAdapter(customPagerAdapter);
        viewPager.setCurrentItem(intSelectedImagePostion);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int intViewPagerPosition) {
                // Keeps the shared position in step with swiping, so the next onCreate opens on
                // the last page viewed.
                Glob.intViewPagerPosition = intViewPagerPosition;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    private void bindView() {
        viewPager = findViewById(R.id.viewPager);
        ivBackForImageEditActivity = findViewById(R.id.ivBackForImageEditActivity);
        // One listener serves every click on this screen and its dialogs; onClick tells them apart
        // by view id.
        ivBackForImageEditActivity.setOnClickListener(this);
        ivMoreForSingleImage = findViewById(R.id.ivMoreForSingleImage);
        ivMoreForSingleImage.setOnClickListener(this);
        llTopHeaderContainer = findViewById(R.id.llTopHeaderContainer);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnRename) {
            // The typed text becomes the whole base name, and ".jpg" is always appended, whatever
            // the old extension was.
            String strFileName = etRenameFile.getText().toString();
            File file = new File(imageList.get(viewPager.getCurrentItem()).strImagePath);

            // Directory part of the current path. For example, "/storage/DCIM/a.png" with the
            // input "trip" gives "/storage/DCIM" and a new file "/storage/DCIM/trip.jpg".
            String strPath = imageList.get(viewPager.getCurrentItem()).strImagePath.substring(0, imageList.get(viewPager.getCurrentItem()).strImagePath.lastIndexOf("/"));
            File newfile = new File(strPath, strFileName + ".jpg");
            // renameTo reports failure by returning false, which leads to the error toast; the
            // dialog is dismissed in both cases.
            if (file.renameTo(newfile)) {
                file.delete();
                // The entry follows the file, so details, share and wallpaper use the new path.
                imageList.get(viewPager.getCurrentItem()).strImagePath = newfile.getPath();
                Toast.makeText(this, "Rename File Successfully...", Toast.LENGTH_LONG).show();
                // Asks the media scanner to rescan both the old path and the new one.
                refreshGallery(file.getPath());
                refreshGallery(newfile.getPath());
            } else {
                Toast.makeText(this, "Something Went Wrong...", Toast.LENGTH_LONG).show();
            }
            dialog.dismiss();
        } else if (id == R.id.ivBackForImageEditActivity) {
            onBackPressed();
        } else if (id == R.id.ivMoreForSingleImage) {
            // A new popup is built on each tap of the more icon, anchored to that icon.
            popup = new PopupMenu(ImageEditActivity.this, ivMoreForSingleImage);
            popup.getMenuInflater().inflate(R.menu.image_edit_options_for_single_image, popup.getMenu());
            popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
                @Override
                public boolean onMenuItemClick(MenuItem item) {
                    int itemId = item.getItemId();
                    if (itemId == R.id.menuDetails) {
                        dialog = new Dialog(ImageEditActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

                        // The details dialog is sized to the full display in both directions.
                        DisplayMetrics metrics = new DisplayMetrics();
                        getWindowManager().getDefaultDisplay().getMetrics(metrics);
                        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
                        layoutParams.copyFrom(dialog.getWindow().getAttributes());
                        layoutParams.width = metrics.widthPixels;
                        layoutParams.height = metrics.heightPixels;
                        layoutParams.gravity = Gravity.CENTER;
                        dialog.getWindow().setAttributes(layoutParams);
                        dialog.setContentView(R.layout.single_image_details);

                        tvImagePath = dialog.findViewById(R.id.tvImagePath);
                        tvImageType = dialog.findViewById(R.id.tvImageType);
                        tvImageSize = dialog.findViewById(R.id.tvImageSize);
                        tvOk = dialog.findViewById(R.id.tvOk);
                        tvOk.setOnClickListener(ImageEditActivity.this);
                        tvImagePath.setText(imageList.get(viewPager.getCurrentItem()).strImagePath);
                        MimeTypeMap mime = MimeTypeMap.getSingleton();
                        // The type comes from the file's extension, then is mapped back to that
                        // type's extension. If no type is known, the field shows nothing.
                        String strExtension = MimeTypeMap.getFileExtensionFromUrl(Uri.fromFile(new File(imageList.get(viewPager.getCurrentItem()).strImagePath)).toString());
                        String type = mime.getExtensionFromMimeType(mime.getMimeTypeFromExtension(strExtension));
                        tvImageType.setText(type);

                        File file = new File(imageList.get(viewPager.getCurrentItem()).strImagePath);
                        long intFileSize = file.length();
                        // Whole mebibytes by integer division: 3,500,000 bytes gives 3,418 KiB and
                        // then 3, and any file under 1,048,576 bytes shows 0.
                        String strSizeInMB = String.valueOf(intFileSize / 1024 / 1024);
                        tvImageSize.setText(strSizeInMB);

                        dialog.create();
                        dialog.show();
                    } else if (itemId == R.id.menuSlideShow) {
                        blnIsSlideShowEnabled = true;
                        // Hides the header for the slideshow; onBackPressed shows it again.
                        llTopHeaderContainer.setVisibility(View.GONE);
                        // The counter starts from the page the screen opened on, not from pages
                        // reached by swiping. After the last page it wraps to the first.
                        runnable = new Runnable() {
                            public void run() {
                                if (intSelectedImagePostion == imageList.size() - 1) {
                                    intSelectedImagePostion = -1;
                                }
                                viewPager.setCurrentItem(++intSelectedImagePostion, true);
                            }
                        };

                        // The Timer runs its task on its own thread, so it only posts the runnable
                        // to the Handler, and the page change happens on the main thread. The
                        // first step comes after 3 s, and then one every 3 s.
                        swipeTimer = new Timer();
                        swipeTimer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                handler.post(runnable);
                            }
                        }, 3000, 3000);
                    } else if (itemId == R.id.menuSetAsWallpaper) {
                        // The page index is captured now, so swiping while the task runs does not
                        // change which image becomes the wallpaper.
                        new setImageAsWallapaperDialog(viewPager.getCurrentItem()).execute();
                    } else if (itemId == R.id.menuShare) {
                        shareImage(imageList.get(viewPager.getCurrentItem()).strImagePath);
                    } else if (itemId == R.id.menuRename) {
                        renameFileDialog();
                    }
                    return true;
                }
            });
            popup.show();
        } else if (id == R.id.tvOk) {
            dialog.dismiss();
        }
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public void renameFileDialog() {
        // Replaces the shared dialog reference, so btnRename later dismisses this rename dialog.
        dialog = new Dialog(ImageEditActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        dialog.setContentView(R.layout.rename_file);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // Full display width and one third of its height.
        dialog.getWindow().setLayout(metrics.widthPixels, metrics.heightPixels / 3);


        etRenameFile = dialog.findViewById(R.id.etRenameFile);

        btnRename = dialog.findViewById(R.id.btnRename);
        // The tap comes back to onClick's btnRename branch, which reads etRenameFile and renames
        // the current page's file.
        btnRename.setOnClickListener(this);

        dialog.create();
        dialog.show();
    }

    public void shareImage(String file) {

        // The file is scanned first so that its content Uri reaches the callback; the share intent
        // is built only once the scan completes.
        MediaScannerConnection.scanFile(ImageEditActivity.this,
                new String[]{ file },
                null,
                new MediaScannerConnection.OnScanCompletedListener() {
                    @SuppressLint("WrongConstant")
                    public void onScanCompleted(String path, Uri uri) {
                        Intent share = new Intent(Intent.ACTION_SEND);
                        share.setType("image/*");
                        // The file name goes as text and the scanned Uri as the stream, and the
                        // chooser lets the user pick the target app.
                        share.putExtra(Intent.EXTRA_TEXT, new File(path).getName());
                        share.putExtra(Intent.EXTRA_STREAM, uri);
                        share.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                        startActivity(Intent.createChooser(share, "Share Using"));
                    }
                });
    }

    /**
     * Sets the wallpaper for a fixed list position off the main thread, with a non-cancelable
     * progress dialog shown from onPreExecute until onPostExecute.
     */
    private class setImageAsWallapaperDialog extends AsyncTask {

        private ProgressDialog progressDialog;
        private int position;

        public setImageAsWallapaperDialog(int position) {
            this.position = position;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new ProgressDialog(ImageEditActivity.this);
            progressDialog.setTitle("Please Wait");
            progressDialog.setMessage("Your image is setting as wallpaper...");
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object[] objects) {
            WallpaperManager myWallpaperManager = WallpaperManager.getInstance(ImageEditActivity.this);
            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int height = metrics.heightPixels;
            int width = metrics.widthPixels;
            try {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes the image at full ARGB_8888 quality before handing it to the wallpaper
                // manager.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;

                myWallpaperManager.setBitmap(BitmapFactory.decodeFile(imageList.get(position).strImagePath, options));
                // After the bitmap is set, requests wallpaper dimensions of half the display width
                // and height.
                myWallpaperManager.suggestDesiredDimensions(width / 2, height / 2);
            } catch (IOException e) {
                // An IOException is only logged; onPostExecute still runs and closes the progress
                // dialog.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        public void onPostExecute(Object o) {
            super.onPostExecute(o);
            progressDialog.dismiss();
        }
    }

    public Timer swipeTimer;
    public Runnable runnable;
    /**
     * Created with the activity on the main thread, so posted runnables move the pager on the UI
     * thread.
     */
    public Handler handler = new Handler();

    @Override
    public void onPause() {
        super.onPause();
        if (handler != null) {
            // Drops only slideshow steps already queued on the handler; the Timer itself is
            // cancelled in onBackPressed and onDestroy.
            handler.removeCallbacks(runnable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (blnIsSlideShowEnabled) {
            // Queues one slideshow step 3 s after the screen returns.
            handler.postDelayed(runnable, 3000);
        }
    }

    /**
     * Stops a running slideshow's timer, so it posts no more steps once the screen is gone.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (swipeTimer != null) {
            swipeTimer.cancel();
        }
    }

    @Override
    public void onBackPressed() {
        if (blnIsSlideShowEnabled) {
            // Back during a slideshow only stops it and restores the header; the screen stays
            // open.
            blnIsSlideShowEnabled = false;
            llTopHeaderContainer.setVisibility(View.VISIBLE);
            if (handler != null) {
                handler.removeCallbacks(runnable);
                swipeTimer.cancel();
            }
        } else {
            super.onBackPressed();
            // Clears both hidden flags, so the next onCreate reads ListOfImagesActivity's list
            // unless a hidden screen sets its flag again.
            HiddenImagesActivity.blnIsFromHidden = false;
            ListOfHiddenImageActivity.blnIsFromHidden = false;
            // Returns to MainActivity2 and finishes this screen.
            startActivity(new Intent(ImageEditActivity.this, MainActivity2.class));
            finish();
        }
    }

    public void refreshGallery(String filePath) {
        // Broadcasts a scan request for a single file path, given as a file Uri.
        Intent mediaScannIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        Uri contentUri = Uri.fromFile(new File(filePath));
        mediaScannIntent.setData(contentUri);
        sendBroadcast(mediaScannIntent);
    }
}
