/*
 * Lists image folders by grouping MediaStore image rows by bucket id into Album objects and
 * showing them in a grid through FolderListAdapter. The first row seen for a bucket supplies its
 * name, cover id and path, and later rows only bump its count. The ad views are handed to
 * SmallNativeCommon. Tapping a folder increments Glob.intCount and opens ListOfImagesActivity with
 * the folder's display name.
 */
package com.welvono.gallaryphotovideogallary.Fragment;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.welvono.gallaryphotovideogallary.Activity.ListOfImagesActivity;
import com.welvono.gallaryphotovideogallary.Ad.SmallNativeCommon;
import com.welvono.gallaryphotovideogallary.Ad.TemplateView;
import com.welvono.gallaryphotovideogallary.Adapter.FolderListAdapter;
import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.Other_Class.Glob;
import com.welvono.gallaryphotovideogallary.R;

import java.util.ArrayList;

public class ImagesFragment extends Fragment {

    public ArrayList<Album> mAlbumsList;
    private View rootView;
    private GridView gvAlbum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_images, container, false);
        mAlbumsList = new ArrayList<>();
        mAlbumsList.clear();

        ImageView banner = rootView.findViewById(R.id.banner);
        FrameLayout nativeContainer = rootView.findViewById(R.id.native_container);
        TemplateView templateView = rootView.findViewById(R.id.template_ad);
        new SmallNativeCommon(getActivity(), nativeContainer, banner, templateView);

        // Binds gvAlbum, which the adapter and click listener below need.
        bindView();
        // No selection or sort order is given, so the provider's default row order decides which
        // image of each bucket becomes its cover.
        Cursor imagecursor = getActivity().getContentResolver().query
                (MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_ID,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA}, null, null, null);
        // Kept in step with mAlbumsList: both are appended together, so the index of a bucket id
        // in ids is the index of its Album.
        ArrayList<String> ids = new ArrayList<>();
        if (imagecursor != null) {
            while (imagecursor.moveToNext()) {
                Album album = new Album();
                album.id = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID));
                // A new bucket adds an Album. A repeat bucket adds to the count of the Album found
                // by index, e.g. three rows in one bucket give one Album whose count is raised
                // twice.
                if (!ids.contains(album.id)) {
                    album.name = imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME));
                    album.coverId = imagecursor.getLong(imagecursor.getColumnIndex(MediaStore.Images.Media._ID));
                    album.strImagePath=imagecursor.getString(imagecursor.getColumnIndex(MediaStore.Images.Media.DATA));
                    mAlbumsList.add(album);
                    ids.add(album.id);
                } else {
                    mAlbumsList.get(ids.indexOf(album.id)).count++;
                }
            }
            imagecursor.close();
            // Set only when the query returned a cursor; with a null cursor the grid has no
            // adapter, though the click listener is still attached.
            FolderListAdapter adapter = new FolderListAdapter(mAlbumsList, getActivity());
            gvAlbum.setAdapter(adapter);
        }
        gvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                Glob.intCount++;
                // The position indexes mAlbumsList, the same list the adapter was built from; only
                // the folder's display name is passed on.
                startActivity(new Intent(getActivity(), ListOfImagesActivity.class)
                        .putExtra("name", mAlbumsList.get(position).name));
            }
        });
        return rootView;
    }

    private void bindView() {
        gvAlbum = rootView.findViewById(R.id.gvAlbum);
    }

}
