/*
 * Supplies square thumbnails for a multi-select grid of images. Each row loads its file path with
 * Glide into a cell a third of the screen wide. It reads its checked state from the static
 * selectedImagePosition list in ListOfImagesActivity. That activity changes the list, and the grid
 * shows a change only after it redraws its rows.
 */
package com.welvono.gallaryphotovideogallary.Adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.welvono.gallaryphotovideogallary.Activity.ListOfImagesActivity;
import com.welvono.gallaryphotovideogallary.Activity.MainActivity2;
import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.R;
import com.welvono.gallaryphotovideogallary.View.CustomSquareFrameLayout;
import com.welvono.gallaryphotovideogallary.View.CustomSquareImageView;

import java.io.File;
import java.util.ArrayList;

import net.igenius.customcheckbox.CustomCheckBox;

public class ImageListAdapter extends BaseAdapter {

    Context context;
    ArrayList<Album> albumArrayList;
    BitmapFactory.Options options = new BitmapFactory.Options();

    public ImageListAdapter(ArrayList<Album> albumArrayList, Context context) {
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
            convertView = LayoutInflater.from(context).inflate(R.layout.image_list_item, null);
        }

        holder.ivImageIcon = convertView.findViewById(R.id.ivImageIcon);
        holder.llImageListItemContainer = convertView.findViewById(R.id.llImageListItemContainer);
        holder.cbIsImageSelected = convertView.findViewById(R.id.cbIsImageSelected);
        holder.ivImageIcon.getLayoutParams().width = MainActivity2.ScreenWidth / 3;
        // The width is used for both sides to keep cells square. For example, 1080 px gives 360 by
        // 360, three per row.
        holder.ivImageIcon.getLayoutParams().height = MainActivity2.ScreenWidth / 3;
        // A tenth-size thumbnail appears first, then the centre-cropped image.
        // place_holder_gallery covers loading, and no_image replaces a file that fails to load.
        Glide.with(context).load(new File(albumArrayList.get(position).strImagePath)).thumbnail(0.1f).dontAnimate().centerCrop().placeholder(R.drawable.place_holder_gallery).error(R.drawable.no_image).into(holder.ivImageIcon);


        // contains takes an Object, so position is boxed and matched by value, not used as an
        // index.
        if (ListOfImagesActivity.selectedImagePosition.contains(position)) {
            holder.llImageListItemContainer.setBackgroundResource(R.drawable.gridviewitemselected);
            holder.cbIsImageSelected.setChecked(true);
            holder.cbIsImageSelected.setVisibility(View.VISIBLE);
        } else {
            // Both branches set every field, because a recycled row may still hold another
            // position's selection.
            holder.llImageListItemContainer.setBackgroundResource(R.drawable.gridviewitem);
            holder.cbIsImageSelected.setChecked(false);
            holder.cbIsImageSelected.setVisibility(View.GONE);
        }

        return convertView;
    }

    public class ViewHolder {
        CustomSquareImageView ivImageIcon;
        CustomSquareFrameLayout llImageListItemContainer;
        CustomCheckBox cbIsImageSelected;
    }
}
