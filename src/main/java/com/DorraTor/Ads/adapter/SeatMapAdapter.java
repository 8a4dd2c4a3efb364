/*
 * Adapter that shows two strings per row, a coach type's short form and its full name, both taken
 * from two arrays by the row's position. The full-name array sets the count, so the short-form
 * array has to be at least as long as it.
 */
package com.DorraTor.Ads.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DorraTor.Ads.R;

/**
 * One row per coach type: index i of both arrays describes the same coach.
 */
public class SeatMapAdapter extends BaseAdapter {

    Context context;
    String[] items_seatMapShortType;
    String[] items_seatMapType;
    LayoutInflater layoutInflater;

    public SeatMapAdapter(Context c, String[] shortType, String[] type) {

        this.context = c;
        this.items_seatMapShortType = shortType;
        this.items_seatMapType = type;

        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The count comes only from the full-name array.
        return items_seatMapType.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Inflated only when the list has no row to recycle; both texts are set again on every
            // bind.
            convertView = layoutInflater.inflate(R.layout.adapter_seat_map_child, null);
        }

        TextView txt_seat_short_type = (TextView) convertView.findViewById(R.id.txt_seat_short_type);
        TextView txt_seat_type = (TextView) convertView.findViewById(R.id.txt_seat_type);

        // Indexes both arrays with the same position, which keeps each short form next to its own
        // full name.
        txt_seat_short_type.setText(items_seatMapShortType[position]);
        txt_seat_type.setText(items_seatMapType[position]);

        return convertView;
    }
}
