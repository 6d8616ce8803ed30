/*
 * Adapts a list of Album entries for a list view, showing each entry's name in a recycled or newly
 * inflated row.
 */
package com.welvono.gallaryphotovideogallary.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.welvono.gallaryphotovideogallary.Model.Album;
import com.welvono.gallaryphotovideogallary.R;

import java.util.ArrayList;

public class DirectoryAdapter extends BaseAdapter {

    Context context;
    ArrayList<Album> arrayListDirectory;

    public DirectoryAdapter(ArrayList<Album> arrayListDirectory, Context context) {
        this.arrayListDirectory = arrayListDirectory;
        this.context = context;
    }

    @Override
    public int getCount() {
        // Counts the list passed to the constructor, which is shared with the caller rather than
        // copied.
        return arrayListDirectory.size();
    }

    @Override
    public Object getItem(int i) {
        return arrayListDirectory.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so an entry's id changes when entries before it are
        // added or removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder holder = new ViewHolder();
        // A recycled row is reused as it is; the name is set on every call, so text left from
        // another position is replaced.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.directort_list_item, null);
        }

        holder.ivDirectoryIcon = convertView.findViewById(R.id.ivDirectoryIcon);
        holder.tvDirectoryName = convertView.findViewById(R.id.tvDirectoryName);
        // Throws if position is outside the list, so the count and the list must stay in step.
        holder.tvDirectoryName.setText(arrayListDirectory.get(position).name);
        return convertView;
    }

    public class ViewHolder {
        ImageView ivDirectoryIcon;
        TextView tvDirectoryName;
    }
}
