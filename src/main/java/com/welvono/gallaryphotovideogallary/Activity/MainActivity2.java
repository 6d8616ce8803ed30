/*
 * Hosts the gallery's sections in one container and routes drawer taps. onCreate stores the
 * display size in static fields that the grid adapters read, creates the app's folder on external
 * storage, wires the drawer, then shows section 0. Drawer rows 0 to 2 replace the fragment in
 * flContainer and mark the chosen row through the adapter's position. Rows 3 and 4 start a
 * password screen and finish this one. bindView must run before showSection, because showSection
 * uses the drawer adapter that bindView creates.
 */
package com.welvono.gallaryphotovideogallary.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.welvono.gallaryphotovideogallary.Adapter.DrawerItemCustomAdapter;
import com.welvono.gallaryphotovideogallary.Fragment.HiddenFilesFragment;
import com.welvono.gallaryphotovideogallary.Fragment.ImagesFragment;
import com.welvono.gallaryphotovideogallary.Fragment.VideosFragment;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;
import com.welvono.gallaryphotovideogallary.R;

import java.io.File;

/**
 * The main screen: one section at a time, switched from the drawer, which also opens the password
 * screens.
 */
public class MainActivity2 extends AppCompatActivity implements AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Set from the display in onCreate; the grid adapters size their cells from them.
     */
    public static int ScreenWidth, ScreenHieght;
    /**
     * Static, so its value stays across instances of this screen; the tests reset it to false
     * before each run.
     */
    public static boolean blnIsFromForgotPassword = false;

    private DrawerLayout drawerLayout;
    private ListView lvDrawer;
    private ImageView ivMenu;
    private DrawerItemCustomAdapter drawerItemCustomAdapter;
    /**
     * Icons by drawer row; their order must match the drawer_titles array and the row numbers that
     * onItemClick and showSection test.
     */
    private int[] intDrawerIcons = {R.drawable.drawer_images, R.drawable.drawer_videos, R.drawable.drawer_hidden,
            R.drawable.drawer_set_password, R.drawable.drawer_change_password};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);

        // Raw pixel size of the default display, stored before any fragment is shown so that no
        // cell is sized from 0.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        ScreenWidth = metrics.widthPixels;
        ScreenHieght = metrics.heightPixels;
        // Unhidden files are moved into this folder.
        new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Glob.app_name).mkdirs();

        bindView();
        showSection(0);
    }

    private void bindView() {
        drawerLayout = findViewById(R.id.drawerLayout);
        lvDrawer = findViewById(R.id.lvDrawer);
        ivMenu = findViewById(R.id.ivMenu);
        ivMenu.setOnClickListener(this);
        drawerItemCustomAdapter = new DrawerItemCustomAdapter(this, getResources().getStringArray(R.array.drawer_titles), intDrawerIcons);
        lvDrawer.setAdapter(drawerItemCustomAdapter);
        lvDrawer.setOnItemClickListener(this);
    }

    /**
     * Any position other than 0 or 1 shows the hidden files, so row 2 gives HiddenFilesFragment.
     * Each call builds a new fragment, and the committed replace runs later on the main thread.
     */
    private void showSection(int position) {
        Fragment fragment;
        if (position == 0) {
            fragment = new ImagesFragment();
        } else if (position == 1) {
            fragment = new VideosFragment();
        } else {
            fragment = new HiddenFilesFragment();
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.flContainer, fragment).commit();
        drawerItemCustomAdapter.setPos(position);
        drawerItemCustomAdapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        drawerLayout.closeDrawer(lvDrawer);
        // Rows 3 and 4 finish this screen after starting the next one, so going back from those
        // screens does not return here.
        if (position == 3) {
            startActivity(new Intent(MainActivity2.this, SetPasswordActivity.class));
            finish();
        } else if (position == 4) {
            startActivity(new Intent(MainActivity2.this, LockActivity.class));
            finish();
        } else {
            showSection(position);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.ivMenu) {
            drawerLayout.openDrawer(lvDrawer);
        }
    }
}
