package com.jalnovia.xiche.android.engine;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

/**
 * Menu row 0 takes a photo and any other row picks one. The stored request code goes to the engine
 * unchanged.
 */
class ItemClickListener implements AdapterView.OnItemClickListener {
    final ImageEngine engine;
    private final Activity activity;
    private final int requestCode;

    ItemClickListener(ImageEngine engine, Activity activity, int requestCode) {
        this.engine = engine;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (position == 0) {
            engine.takePhoto(activity, requestCode);
        } else {
            engine.pickPhoto(activity, requestCode);
        }
    }
}
