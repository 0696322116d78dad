package com.jalnovia.xiche.android.view;

import android.content.Context;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalnovia.xiche.android.adapter.KeyboardAdapter;

/**
 * The plate keyboard: KeyboardAdapter's keys in a grid of ten columns. Subclasses supply
 * onItemClick to handle the key pressed.
 */
public abstract class SelectCarNumberView extends LinearLayout implements AdapterView.OnItemClickListener {

    public SelectCarNumberView(Context context) {
        super(context);
        setBackgroundColor(getResources().getColor(android.R.color.white));
        GridView gridView = new GridView(context);
        gridView.setNumColumns(10);
        gridView.setAdapter(new KeyboardAdapter());
        gridView.setOnItemClickListener(this);
        addView(gridView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
