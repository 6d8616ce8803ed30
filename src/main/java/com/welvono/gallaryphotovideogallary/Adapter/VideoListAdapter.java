/*
 * Supplies square thumbnails for a multi-select grid of videos. Each row loads its file path with
 * Glide into a cell a third of the screen wide. The checked state comes from the static
 * selectedImagePosition list in ListOfVideoActivity. That activity edits the list, and rows pick
 * up the change only when the grid redraws.
 */
package com.welvono.gallaryphotovideogallary.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.welvono.gallaryphotovideogallary.Activity.ListOfVideoActivity;
import com.welvono.gallaryphotovideogallary.Activity.MainActivity2;
import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.R;
import com.welvono.gallaryphotovideogallary.View.CustomSquareFrameLayout;
import com.welvono.gallaryphotovideogallary.View.CustomSquareImageView;

import java.io.File;
import java.util.ArrayList;

import net.igenius.customcheckbox.CustomCheckBox;

public class VideoListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Album> albumArrayList;
    BitmapFactory.Options options = new BitmapFactory.Options();

    public VideoListAdapter(ArrayList<Album> albumArrayList, Context context) {
        this.albumArrayList = albumArrayList;
        this.context = context;
        // inSampleSize 4 asks any BitmapFactory decode using these options for a quarter of the
        // width and height, a sixteenth of the pixels.
        options.inSampleSize = 4;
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.video_list_item, null);
        }

        holder.ivVideoIcon = convertView.findViewById(R.id.ivVideoIcon);
        holder.llVideoListItemContainer = convertView.findViewById(R.id.llVideoListItemContainer);
        holder.cbIsVideoSelected = convertView.findViewById(R.id.cbIsVideoSelected);
        holder.ivVideoIcon.getLayoutParams().width = MainActivity2.ScreenWidth / 3;
        // Height reuses the width so the cell stays square. For example, a 720 px screen gives 240
        // by 240 cells.
        holder.ivVideoIcon.getLayoutParams().height = MainActivity2.ScreenWidth / 3;
        // Glide shows a tenth-size thumbnail before the full centre-cropped frame. It shows
        // place_holder_gallery meanwhile and no_image if loading fails.
        Glide.with(context).load(new File(albumArrayList.get(position).strImagePath)).thumbnail(0.1f).dontAnimate().centerCrop().placeholder(R.drawable.place_holder_gallery).error(R.drawable.no_image).into(holder.ivVideoIcon);
        // The int position is boxed to an Integer, so this is a value lookup, not an index.
        if (ListOfVideoActivity.selectedImagePosition.contains(position)) {
            holder.llVideoListItemContainer.setBackgroundResource(R.drawable.gridviewitemselected);
            holder.cbIsVideoSelected.setChecked(true);
            holder.cbIsVideoSelected.setVisibility(View.VISIBLE);
        } else {
            // Reset fully, since a recycled row may keep another position's checked state and
            // background.
            holder.llVideoListItemContainer.setBackgroundResource(R.drawable.gridviewitem);
            holder.cbIsVideoSelected.setChecked(false);
            holder.cbIsVideoSelected.setVisibility(View.GONE);
        }
        return convertView;
    }

    public class ViewHolder {
        CustomSquareImageView ivVideoIcon;
        CustomSquareFrameLayout llVideoListItemContainer;
        CustomCheckBox cbIsVideoSelected;
    }
}
