// Small working replacement for the xUtils library, written from the app's calls: how one image is shown (original size or scaled to the view).
package com.lidroid.xutils.bitmap;

public class BitmapDisplayConfig {
    private boolean showOriginal;

    public boolean isShowOriginal() {
        return showOriginal;
    }

    public void setShowOriginal(boolean showOriginal) {
        this.showOriginal = showOriginal;
    }
}
