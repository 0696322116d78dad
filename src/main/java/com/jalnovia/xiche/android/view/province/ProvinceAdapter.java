/*
 * Adapts the abbreviation list of the ProvinceAbbreviations singleton for a grid or list, one
 * TextView per entry inflated from item_textview.
 */
package com.jalnovia.xiche.android.view.province;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalnovia.xiche.android.R;

import java.util.List;

/**
 * One cell per province abbreviation, in the order of ProvinceAbbreviations.
 */
public class ProvinceAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Fetched once when the adapter is built; position and item id are the same index into it.
     */
    private final List<String> abbreviations = ProvinceAbbreviations.getInstance().getAbbreviations();

    public ProvinceAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return abbreviations.size();
    }

    @Override
    public Object getItem(int position) {
        return abbreviations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused as it is, so the root of item_textview must be a TextView or
        // these casts fail.
        TextView textView = (TextView) convertView;
        if (textView == null) {
            textView = (TextView) View.inflate(context, R.layout.item_textview, null);
        }
        textView.setText(abbreviations.get(position));
        return textView;
    }
}
