/*
 * Adapter that turns each element of a JSON array of trains into one list row showing the train's
 * number, name, departure time and arrival time. Rows are inflated once and then reused. On every
 * bind the views are looked up again and filled from that position's element.
 */
package com.DorraTor.Ads.adapter;

import android.content.Context;
import android.support.design.widget.CoordinatorLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.DorraTor.Ads.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One row per train running between the two stations: number, name, departure and arrival.
 */
public class TrainRoutesDetailAdapter extends BaseAdapter {

    Context context;
    JSONArray jsonArray;
    JSONObject jsonObject;
    String str_date;
    String str_station_name;
    CoordinatorLayout coordinatorLayout;
    LayoutInflater layoutInflater;

    public TrainRoutesDetailAdapter(Context c, JSONArray j, JSONObject o, String date, String station_name, CoordinatorLayout coordinator) {

        this.context = c;
        this.jsonArray = j;
        this.jsonObject = o;
        this.str_date = date;
        this.str_station_name = station_name;
        this.coordinatorLayout = coordinator;

        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // The row count is the array length, so an empty array gives an empty list.
        return jsonArray.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the train object.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Inflated only when there is no recycled row; reused rows are refilled below.
            convertView = layoutInflater.inflate(R.layout.adapter_train_routes_detail_child, null);
        }

        TextView txt_train_number = (TextView) convertView.findViewById(R.id.txt_train_number);
        TextView txt_train_name = (TextView) convertView.findViewById(R.id.txt_train_name);
        TextView txt_src_departure_time = (TextView) convertView.findViewById(R.id.txt_src_departure_time);
        TextView txt_dest_arrival_time = (TextView) convertView.findViewById(R.id.txt_dest_arrival_time);

        try {

            // Each element has to be a JSON object; absent fields come out of optString as empty
            // strings.
            JSONObject train = jsonArray.getJSONObject(position);
            txt_train_number.setText(train.optString("number"));
            txt_train_name.setText(train.optString("name"));
            // Times are shown as the reply's strings with a prefix, and are not parsed or
            // reformatted.
            txt_src_departure_time.setText("Departs: " + train.optString("src_departure_time"));
            txt_dest_arrival_time.setText("Arrives: " + train.optString("dest_arrival_time"));

        } catch (JSONException e) {
            // When an element is not an object, the row is returned with its views as they were.
            e.printStackTrace();
        }

        return convertView;
    }
}
