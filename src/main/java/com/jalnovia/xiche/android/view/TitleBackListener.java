/*
 * Back handler for a TitleView: a click finishes the title's context, which must be an Activity,
 * and does nothing when that context is null.
 */
package com.jalnovia.xiche.android.view;

import android.app.Activity;
import android.view.View;

 class TitleBackListener implements View.OnClickListener {
      final TitleView titleView;

      TitleBackListener(TitleView titleView) {
          this.titleView = titleView;
      }

      @Override
      public void onClick(View view) {
          if (titleView.context != null) {
              ((Activity) titleView.context).finish();
          }
      }
  }
