/*
 * Adapter that binds each element of a JSON array to one list row: the row count is the array
 * length, and each row's text views are filled from that element's fields. A row is inflated only
 * when the list has none to recycle. The views are looked up again on every bind, so a reused row
 * always shows its own element.
 */
package com.DorraTor.Ads.adapter;

import android.content.Context;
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
 * One row per cancelled train of the "trains" array: number, name, from, to and start time.
 */
public class CancelTrainsAdapter extends BaseAdapter {

    Context context;
    JSONArray jsonArray;
    LayoutInflater layoutInflater;

    public CancelTrainsAdapter(Context c, JSONArray j) {

        this.context = c;
        this.jsonArray = j;

        layoutInflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        // An empty array gives no rows.
        return jsonArray.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the JSON element; anyone needing the data has to read the
        // array at that index.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {

            // Inflated only when the list passes no recycled row to reuse.
            convertView = layoutInflater.inflate(R.layout.adapter_cancel_trains_child, null);
        }

        TextView txt_train_number = (TextView) convertView.findViewById(R.id.txt_train_number);
        TextView txt_train_name = (TextView) convertView.findViewById(R.id.txt_train_name);
        TextView txt_source = (TextView) convertView.findViewById(R.id.txt_source);
        TextView txt_dest = (TextView) convertView.findViewById(R.id.txt_dest);
        TextView txt_start_time = (TextView) convertView.findViewById(R.id.txt_start_time);

        try {

            JSONObject train = jsonArray.getJSONObject(position);
            // optString returns an empty string for an absent key, so a missing field shows up
            // blank, or as just its prefix such as "From: ".
            txt_train_number.setText(train.optString("number"));
            txt_train_name.setText(train.optString("name"));
            txt_source.setText("From: " + train.optString("source"));
            txt_dest.setText("To: " + train.optString("dest"));
            txt_start_time.setText("Starts: " + train.optString("start_time"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
