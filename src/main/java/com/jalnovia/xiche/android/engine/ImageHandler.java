/*
 * Reports the outcome of image processing on the Looper thread: any message triggers one call to
 * the engine's listener, passing the bitmap and bytes when bytes is non-empty and null data
 * otherwise.
 */
package com.jalnovia.xiche.android.engine;

import android.os.Handler;
import android.os.Message;

class ImageHandler extends Handler {

    final ImageEngine engine;

    ImageHandler(ImageEngine engine) {
        super();
        this.engine = engine;
    }

    @Override
    public void handleMessage(Message msg) {
        if (engine.processListener != null) {
            if (engine.bytes != null && engine.bytes.length > 0) {
                engine.processListener.onProcessed("图片处理成功", engine.bitmap, engine.bytes);
            } else {
                engine.processListener.onProcessed("", null, null);
            }
        }
    }
}
