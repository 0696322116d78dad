package com.jalnovia.xiche.android.engine;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Menu row 0 takes a photo and any other row picks one. The stored position goes to the engine
 * unchanged.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final ImageEngine engine;
    private final Activity activity;
    private final int position;

    ItemClickListener(ImageEngine engine, Activity activity, int position) {
        this.engine = engine;
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        if (i == 0) {
            engine.takePhoto(activity, position);
        } else {
            engine.pickPhoto(activity, position);
        }
    }
}
