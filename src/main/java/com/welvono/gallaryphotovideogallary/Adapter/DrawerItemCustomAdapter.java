/*
 * Builds navigation drawer rows from parallel arrays of titles and icon resource ids and
 * highlights one row. setPos records the highlighted position, and getView compares each row's
 * position with it, giving that row a border background and every other row a transparent one.
 */
package com.welvono.gallaryphotovideogallary.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.welvono.gallaryphotovideogallary.R;

public class DrawerItemCustomAdapter extends BaseAdapter {
    Context mContext;
    String[] titles;
    int[] imageId;
    /**
     * Static, so all instances share it, and each constructor replaces it with an inflater from
     * its own context.
     */
    private static LayoutInflater inflater = null;
    /**
     * Defaults to 0, so the first row is drawn selected until setPos is called.
     */
    private int pos;

    public DrawerItemCustomAdapter(Context context, String[] title, int[] imgId) {
        imageId = imgId;
        mContext = context;
        titles = title;
        inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count comes from titles, so imageId must be at least as long or getView throws
        // for the extra rows.
        return titles.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, not the title.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    // Sets which row is drawn as selected.
    public void setPos(int position) {
        // pos is read only in getView, so the highlight moves only when the list redraws its rows.
        pos = position;
    }

    public class Holder {
        TextView tv_title;
        ImageView im_icon;
        LinearLayout flmain;

    }

    public View getView(int position, View convertView, ViewGroup parent) {
        Holder holder = new Holder();
        // A fresh row on each call means no background or text carries over from another position.
        View rowView = inflater.inflate(R.layout.layout_drawer_item, null);

        holder.tv_title = rowView.findViewById(R.id.tv_title);
        holder.im_icon = rowView.findViewById(R.id.im_icon);
        holder.flmain = rowView.findViewById(R.id.flmain);
        holder.tv_title.setText(titles[position]);
        holder.im_icon.setImageResource(imageId[position]);

        if (pos == position) {
            holder.flmain.setBackgroundResource(R.drawable.border1);
        } else {
            holder.flmain.setBackgroundColor(Color.TRANSPARENT);


        }


        return rowView;
    }
}
