package com.welvono.gallaryphotovideogallary.HiddenAdapter;

import android.content.Context;

import com.welvono.gallaryphotovideogallary.Activity.HiddenImagesActivity;
import com.welvono.gallaryphotovideogallary.Adapter.HiddenVideoListAdapter;
import com.welvono.gallaryphotovideogallary.Model.Album;

import java.util.ArrayList;

/**
 * Grid of hidden images, drawn with the hidden video cells. The selection is held in
 * HiddenImagesActivity.selectedImagePosition.
 */
public class HiddenImagesAdapter extends HiddenVideoListAdapter {

    public HiddenImagesAdapter(ArrayList<Album> albumArrayList, Context context) {
        super(albumArrayList, context);
    }

    @Override
    protected ArrayList<Integer> selectedPositions() {
        return HiddenImagesActivity.selectedImagePosition;
    }
}
