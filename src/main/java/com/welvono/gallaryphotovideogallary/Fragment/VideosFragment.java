/*
 * Lists video folders the same way ImagesFragment lists image folders: MediaStore video rows are
 * grouped by bucket id into Album objects and shown with FolderListAdapter. The first row of a
 * bucket sets its name, cover id and path, and each later row bumps its count. Tapping a folder
 * opens ListOfVideoActivity with the folder's display name and clears HiddenFilesFragment's static
 * video flag.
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

import com.welvono.gallaryphotovideogallary.Activity.ListOfVideoActivity;
import com.welvono.gallaryphotovideogallary.Ad.SmallNativeCommon;
import com.welvono.gallaryphotovideogallary.Ad.TemplateView;
import com.welvono.gallaryphotovideogallary.Adapter.FolderListAdapter;
import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.R;

import java.util.ArrayList;

public class VideosFragment extends Fragment {


    public ArrayList<Album> mAlbumsList;
    private View rootView;
    private GridView gvAlbum;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_videos, container, false);
        mAlbumsList = new ArrayList<>();
        mAlbumsList.clear();
        // Binds gvAlbum early; the adapter and click listener below depend on it.
        bindView();
        ImageView banner = rootView.findViewById(R.id.banner);
        FrameLayout nativeContainer = rootView.findViewById(R.id.native_container);
        TemplateView templateView = rootView.findViewById(R.id.template_ad);
        new SmallNativeCommon(getActivity(), nativeContainer, banner, templateView);

        // No selection or sort order is given, so the provider's default ordering decides which
        // video becomes each folder's cover.
        Cursor videoCursor = getActivity().getContentResolver().query
                (MediaStore.Video.Media.EXTERNAL_CONTENT_URI, new String[]{MediaStore.Video.Media._ID, MediaStore.Video.Media.BUCKET_ID,
                        MediaStore.Video.Media.BUCKET_DISPLAY_NAME, MediaStore.Video.Media.DATA}, null, null, null);
        // Parallel to mAlbumsList: index i here is the bucket id of the Album at index i there,
        // because both lists grow together.
        ArrayList<String> ids = new ArrayList<>();
        if (videoCursor != null) {
            while (videoCursor.moveToNext()) {
                Album album = new Album();
                album.id = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_ID));
                // An unseen bucket adds a new Album. A seen one increments the count of the Album
                // found by index, e.g. four videos in a bucket raise its count three times.
                if (!ids.contains(album.id)) {
                    album.name = videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.BUCKET_DISPLAY_NAME));
                    album.coverId = videoCursor.getLong(videoCursor.getColumnIndex(MediaStore.Video.Media._ID));
                    album.strImagePath=videoCursor.getString(videoCursor.getColumnIndex(MediaStore.Video.Media.DATA));
                    mAlbumsList.add(album);
                    ids.add(album.id);
                } else {
                    mAlbumsList.get(ids.indexOf(album.id)).count++;
                }
            }
            videoCursor.close();
            // Runs only for a non-null cursor; otherwise the grid stays without an adapter.
            FolderListAdapter adapter = new FolderListAdapter(mAlbumsList, getActivity());
            gvAlbum.setAdapter(adapter);
        }
        gvAlbum.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long l) {
                startActivity(new Intent(getActivity(), ListOfVideoActivity.class)
                        .putExtra("name", mAlbumsList.get(position).name));
                // Clears the shared flag that HiddenFilesFragment sets before opening hidden
                // videos, so the list screen opened here sees false.
                HiddenFilesFragment.blnIsVideo = false;
            }
        });
        return rootView;
    }

    private void bindView() {
        gvAlbum = rootView.findViewById(R.id.gvAlbum);
    }
}
