/*
 * Adapter that draws tile i from index i of three parallel arrays: an image resource, a name and a
 * sub-name. The image array sets the count, so both name arrays need at least that many entries,
 * or getView throws on the later positions.
 */
package com.DorraTor.Ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.DorraTor.Ads.R;

/**
 * One home tile per index: its image, its name and its sub-name.
 */
public class GridviewAdapter extends BaseAdapter {

    Context context;
    int imagArray[];
    String nameArray[];
    String nameArraySub[];
    LayoutInflater layoutInflater;

    public GridviewAdapter(Context c, int[] images, String[] names, String[] namesSub) {

        this.context = c;
        this.imagArray = images;
        this.nameArray = names;
        this.nameArraySub = namesSub;

        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // For example, six images with six names and six sub-names give six tiles.
        return imagArray.length;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the tile's data.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Inflated only when there is no recycled tile; the image and texts are set on every
            // call either way.
            convertView = layoutInflater.inflate(R.layout.adapter_gridview_child, null);
        }

        ImageView img_grid_item = (ImageView) convertView.findViewById(R.id.img_grid_item);
        TextView txt_grid_name = (TextView) convertView.findViewById(R.id.txt_grid_name);
        TextView txt_grid_name_sub = (TextView) convertView.findViewById(R.id.txt_grid_name_sub);

        img_grid_item.setImageResource(imagArray[position]);
        txt_grid_name.setText(nameArray[position]);
        txt_grid_name_sub.setText(nameArraySub[position]);

        return convertView;
    }
}
