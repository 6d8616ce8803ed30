/*
 * Feeds album tiles to a grid. Each row shows the album cover, loaded by Glide from the album's
 * path, and the album name, with the cover sized from the screen dimensions held in MainActivity2.
 * A static helper maps a file path to a MIME type by its extension.
 */
package com.welvono.gallaryphotovideogallary.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.MimeTypeMap;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.welvono.gallaryphotovideogallary.Activity.MainActivity2;
import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.R;

import java.util.ArrayList;

/**
 * Grid of albums, each with a cover image and a name.
 */
public class FolderListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Album> albumArrayList;

    public FolderListAdapter(ArrayList<Album> albumArrayList, Context context) {
        this.albumArrayList = albumArrayList;
        this.context = context;
    }

    @Override
    public int getCount() {
        return albumArrayList.size();
    }

    @Override
    public Object getItem(int i) {
        return albumArrayList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // A recycled row keeps its earlier size and image until the lines below overwrite them.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hidden_folder_list_item, null);
        }

        holder.ivFolderIcon = convertView.findViewById(R.id.ivFolderIcon);
        holder.tvFolderName = convertView.findViewById(R.id.tvFolderName);
        holder.ivIsImageOrVideo = convertView.findViewById(R.id.ivIsImageOrVideo);
        // The tile is half the screen wide and a quarter tall. For example, a 1080 by 1920 screen
        // gives 540 by 480. Integer division drops any remainder.
        holder.ivFolderIcon.getLayoutParams().width = MainActivity2.ScreenWidth / 2;
        holder.ivFolderIcon.getLayoutParams().height = MainActivity2.ScreenHieght / 4;
        Glide.with(context).load(albumArrayList.get(position).strImagePath).into(holder.ivFolderIcon);
        holder.tvFolderName.setText(albumArrayList.get(position).name);
        return convertView;
    }

    /**
     * Takes the extension from the path and looks it up in the platform table, so
     * "/sdcard/clip.mp4" gives "mp4" and then "video/mp4". An unknown or absent extension yields
     * null.
     */
    public static String getMimeType(String url) {
        String type = null;
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        }
        return type;
    }

    public class ViewHolder {
        ImageView ivFolderIcon, ivIsImageOrVideo;
        TextView tvFolderName;
    }
}
