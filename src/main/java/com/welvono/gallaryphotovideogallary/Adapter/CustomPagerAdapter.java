/*
 * Shows one full image per page in a ViewPager, taking each page's file path from the Album list
 * passed in. instantiateItem inflates a page, loads the file into it with Glide and adds it to the
 * container. destroyItem removes that same view, and isViewFromObject matches pages by identity,
 * so the key object handed back to the pager is the page view itself.
 */
package com.welvono.gallaryphotovideogallary.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.R;

import java.io.File;
import java.util.ArrayList;

public class CustomPagerAdapter extends PagerAdapter {

    Context mContext;
    LayoutInflater mLayoutInflater;
    /**
     * Stored by reference, not copied, so the page count follows later changes to this list once
     * the pager is told the data changed.
     */
    private final ArrayList<Album> imageList;

    public CustomPagerAdapter(Context context, ArrayList<Album> imageList) {
        this.mContext = context;
        this.imageList = imageList;
    }

    @Override
    public int getCount() {
        return this.imageList.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Requires the root of pager_item to be a LinearLayout, or this cast throws.
        return view == ((LinearLayout) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        mLayoutInflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View itemView = mLayoutInflater.inflate(R.layout.pager_item, container, false);
        ImageView imageView = itemView.findViewById(R.id.ivPagerItem);
        Glide.with(mContext).load(new File(this.imageList.get(position).strImagePath)).into(imageView);
        container.addView(itemView);
        return itemView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the view that instantiateItem returned for this page, which is the object passed
        // in here.
        container.removeView((LinearLayout) object);
    }
}
