/*
 * Abstract white panel that inflates a province layout and fills its grid from a ProvinceAdapter,
 * with this view as the grid's item-click listener. Subclasses implement onItemClick to act on the
 * tapped cell. Both constructors run the same init, so building the view from XML and from code
 * give the same content.
 */
package com.jalnovia.xiche.android.view.province;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.jalnovia.xiche.android.R;

public abstract class SelectProvinceView extends LinearLayout implements AdapterView.OnItemClickListener {
    private Context context;
    private GridView gridView;

    public SelectProvinceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public SelectProvinceView(Context context) {
        super(context);
        init(context);
    }

    private void init(Context context) {
        this.context = context;
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with a null parent, so the root's XML layout params are dropped and addView
        // applies LinearLayout defaults.
        View view = inflater.inflate(R.layout.view_select_province, null);
        addView(view);
        setBackgroundColor(getResources().getColor(android.R.color.white));

        ProvinceAdapter adapter = new ProvinceAdapter(context);

        gridView = (GridView) view.findViewById(R.id.grid_view);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }
}
