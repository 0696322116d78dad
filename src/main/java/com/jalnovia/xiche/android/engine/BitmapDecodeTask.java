/*
 * Loads an image file at a size fitted to an ImageView in two decode passes: the first reads only
 * the dimensions and the second decodes subsampled pixels. The bitmap is then turned by the
 * rotation the engine reads from the file and compressed by ImageEngine.compressBitmap. The
 * results go into the engine's shared bitmap and bytes fields, and an empty message 0 is then
 * posted to the engine's handler.
 */
package com.jalnovia.xiche.android.engine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.widget.ImageView;

import com.lidroid.xutils.util.LogUtils;

class BitmapDecodeTask implements Runnable {
    final ImageEngine engine;
    private final String imagePath;
    private final ImageView imageView;
    private final int targetWidth;

    BitmapDecodeTask(ImageEngine engine, String imagePath, ImageView imageView, int targetWidth) {
        this.engine = engine;
        this.imagePath = imagePath;
        this.imageView = imageView;
        this.targetWidth = targetWidth;
    }

    @Override
    public void run() {
        //RGB_565代表的是R红色占5bit G绿色占6bit B蓝色占5bit 通常格式ARGB_8888表示A透明度占8bit RGB都占8bit所以相对而言RGB_565质量要比ARGB_8888差
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        opts.inPurgeable = true;
        opts.inInputShareable = true;
        // Bounds-only pass: decodeFile returns no bitmap here but fills outWidth and outHeight,
        // which the sample size and the rotation pivot below rely on.
        opts.inJustDecodeBounds = true;
        engine.bitmap = BitmapFactory.decodeFile(imagePath, opts);
        //获得原始图片的大小
        float originalWidth = opts.outWidth;
        //按控件宽度计算采样倍数
        float sampleSize = originalWidth / imageView.getWidth();
        // Example: a 2000-pixel-wide photo in a 480-pixel view gives 4.17, so 4; the decoder
        // rounds other values down to a power of two, and a failed bounds read (outWidth -1) falls
        // to 1.
        opts.inSampleSize = (int) (sampleSize <= 0 ? 1 : sampleSize);
        opts.inJustDecodeBounds = false;
        //图片已经大小已确定但可能照相后会有选装需要处理
        int rotation = engine.readRotation(imagePath);
        Matrix matrix = new Matrix();
        if (rotation != 0) {
            matrix.setRotate(rotation, opts.outWidth / 2f, opts.outHeight / 2f);
        }
        engine.bitmap = BitmapFactory.decodeFile(imagePath, opts);
        // A file that is no image decodes to null; it gets no bytes, and the handler reports that.
        if (engine.bitmap != null) {
            engine.bitmap = Bitmap.createBitmap(engine.bitmap, 0, 0, engine.bitmap.getWidth(), engine.bitmap.getHeight(), matrix, true);  //得到新的图片
            LogUtils.d("缩放后的bitmap.width=" + engine.bitmap.getWidth() + ",hight=" + engine.bitmap.getHeight());
        }
        //对图片进行压缩
        engine.bytes = ImageEngine.compressBitmap(imageView, engine.bitmap, targetWidth);
        // bytes is assigned before this message is posted, so whatever handles message 0 reads the
        // finished result.
        engine.handler.sendEmptyMessage(0);
    }
}
