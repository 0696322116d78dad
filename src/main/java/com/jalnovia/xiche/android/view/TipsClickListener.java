/*
 * Click handler bound to a TipsLayout that does nothing when invoked; registering it makes a view
 * clickable without any action.
 */
package com.jalnovia.xiche.android.view;

import android.view.View;

class TipsClickListener implements View.OnClickListener {
    final TipsLayout tipsLayout;

    TipsClickListener(TipsLayout layout) {
        tipsLayout = layout;
    }

    @Override
    public void onClick(View view) {
        // Consumes the click without further action
    }
}
