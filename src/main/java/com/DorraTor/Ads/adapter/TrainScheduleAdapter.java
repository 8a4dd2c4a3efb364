/*
 * Binds a JSON array of stop records to list rows. Each array element becomes one row showing
 * station name, scheduled arrival and departure, distance with a " km" suffix, day, and halt with
 * a " min" suffix. The adapter keeps the array it was given and reads its length on each getCount
 * call.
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

public class TrainScheduleAdapter extends BaseAdapter{

    Context context;
    /**
     * The only data source. getCount and getView both index it by row position, so positions run
     * from 0 to length minus one.
     */
    JSONArray jsonArray;
    LayoutInflater layoutInflater;

    public TrainScheduleAdapter(Context c,JSONArray j){

        this.context = c;
        this.jsonArray = j;

        // The inflater is fetched once from the context so that getView does not look it up for
        // every row.
        layoutInflater = (LayoutInflater)c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return jsonArray.length();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the JSON object, so a caller that wants the record must
        // read jsonArray.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused, so every field is rewritten below; a missing key gives empty text.
        if(convertView==null){

            // With a null parent, the layout parameters declared on the row's root element are not
            // applied.
            convertView = layoutInflater.inflate(R.layout.adapter_train_schedule_child,null);
        }

        TextView txt_station_name = (TextView)convertView.findViewById(R.id.txt_station_name);
        TextView txt_train_arr_time = (TextView)convertView.findViewById(R.id.txt_train_arr_time);
        TextView txt_dep_time = (TextView)convertView.findViewById(R.id.txt_dep_time);
        TextView txt_distance = (TextView)convertView.findViewById(R.id.txt_distance);
        TextView txt_days = (TextView)convertView.findViewById(R.id.txt_days);
        TextView txt_halt = (TextView)convertView.findViewById(R.id.txt_halt);

        // Each line fetches the object again. If the element is not a JSON object, the first fetch
        // throws and nothing is set, so a recycled row keeps the text from its earlier position.
        try {

            txt_station_name.setText(jsonArray.getJSONObject(position).optString("fullname"));
            txt_train_arr_time.setText(jsonArray.getJSONObject(position).optString("scharr"));
            txt_dep_time.setText(jsonArray.getJSONObject(position).optString("schdep"));
            // For example, a distance of "120" shows as "120 km", and a missing key shows just "
            // km".
            txt_distance.setText(jsonArray.getJSONObject(position).optString("distance")+" km");
            txt_days.setText(jsonArray.getJSONObject(position).optString("day"));
            txt_halt.setText(jsonArray.getJSONObject(position).optString("halt")+" min");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return convertView;
    }
}
