/*
 * Image helpers built around one static xUtils BitmapUtils: they display network images in
 * ImageViews, start the camera or gallery for a result, resolve a gallery Uri to a file path and
 * compress to JPEG under a size limit. processImage stores its listener and starts a
 * BitmapDecodeTask on a new thread. ImageHandler then reports from the bitmap, bytes and
 * processListener fields of this instance. Because the handler is created with the instance, the
 * engine must be built on a thread with a Looper, and reports arrive on that thread.
 */
package com.jalnovia.xiche.android.engine;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.jalnovia.xiche.android.MyApplication;
import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.view.MenuDialogFragment;
import com.lidroid.xutils.BitmapUtils;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.lidroid.xutils.bitmap.callback.BitmapLoadCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class ImageEngine extends BaseEngine {
    /**
     * Created at class load from the application instance and shared by all callers; the static
     * block turns off the load animation and keeps decoded bitmaps in the memory cache.
     */
    private static BitmapUtils bitmapUtils = new BitmapUtils(MyApplication.getInstance());

    static {
        bitmapUtils.configDefaultImageLoadAnimation(null);
        bitmapUtils.configMemoryCacheEnabled(true);
    }

    public ImageEngine(Context context) {
        super(context);
    }

    /**
     * 显示网络图片(图片原图/预览图)
     * 
     * @param imageView
     * @param imageUrl
     * @param showOrigin
     */
    public static void displayImage(ImageView imageView, String imageUrl, boolean showOrigin) {
        displayImage(imageView, imageUrl, showOrigin, null);
    }

    public static void displayImage(ImageView imageView, String imageUrl, boolean showOrigin,
            BitmapLoadCallBack<View> callback) {
        if (imageView == null) {
            return;
        }
        // The loading background stays behind the image while it downloads; the optional callback,
        // which may be null, is wrapped together with the view.
        imageView.setBackgroundResource(R.drawable.image_view_loading_bk);

        BitmapDisplayConfig dConfig = new BitmapDisplayConfig();
        dConfig.setShowOriginal(showOrigin);

        bitmapUtils.display(imageView, imageUrl, dConfig, new ImageViewLoadCallback(imageView, callback));
    }

    /** 弹出选择图片来源的对话框 */
    public void showSourceDialog(Activity activity, FragmentManager fragmentManager, int requestCode) {
        MenuDialogFragment menuDialogFragment = new MenuDialogFragment();
        Bundle args = new Bundle();
        args.putString("title", "选择图片来源");
        String[] items = { "", "" };
        args.putStringArray("items", items);
        menuDialogFragment.setArguments(args);
        // The chosen item is handled by ItemClickListener, which gets this engine, the activity
        // and the request code.
        menuDialogFragment.setOnItemClickListener(new ItemClickListener(this, activity, requestCode));
        menuDialogFragment.show(fragmentManager, "menudialog");
    }

    /**
     * 启动相机拍照
     * 
     * @param activity
     * @param requestCode
     */
    public void takePhoto(Activity activity, int requestCode) {
        Intent takePhoto = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // The photo comes back through the activity's onActivityResult under requestCode.
        activity.startActivityForResult(takePhoto, requestCode);
    }

    /**
     * 从图库中选择图片
     * 
     * @param activity
     * @param requestCode
     */
    public void pickPhoto(Activity activity, int requestCode) {
        Intent pickPhoto = new Intent(
                android.content.Intent.ACTION_PICK,
                android.provider.MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        activity.startActivityForResult(pickPhoto, requestCode);
    }

    /**
     * data must be non-null. Looks up the MediaStore DATA column for the returned Uri; returns
     * null when the query gives no cursor, no rows or no such column, and a non-null cursor is
     * closed before returning.
     */
    public String getPathFromIntent(Intent data) {
        // 从返回的Uri中获取照片在手机上的绝对路径
        Uri uri = data.getData();
        String[] proj = { MediaStore.Images.Media.DATA };

        Cursor cursor = MyApplication.getInstance().getContentResolver().query(uri, proj, null, null, null);
        // 根据某列的索引获取该列的值
        String imgPath = null;
        if (cursor != null) {
            int column = cursor.getColumnIndex(proj[0]);
            if (cursor.moveToFirst() && column >= 0) {
                imgPath = cursor.getString(column);
            }
            cursor.close();
        }

        return imgPath;
    }

    public void processImage(ImageView imageView, final String filePath, final int dstWidth,
            ImageProcessListener listener) {
        if (TextUtils.isEmpty(filePath) && listener != null) {
            listener.onProcessed("图片路径不合法", null, null);
            return;
        }
        // processListener is instance state read by ImageHandler, so it is set before the worker
        // starts; a second call before the first finishes replaces it.
        this.processListener = listener;
        new Thread(new BitmapDecodeTask(this, filePath, imageView, dstWidth)).start();
    }

    /**
     * 逐步降低质量压缩图片,直到大小不超过maxKB
     * 
     * @param imageView
     * @param bitmap
     * @param maxKB
     */
    public static byte[] compressBitmap(ImageView imageView, Bitmap bitmap, int maxKB) {
        // Tries JPEG quality 100, 90 and so on down to 0, resetting the buffer each time, and
        // returns the first output whose size in whole kilobytes is at most maxKB. Example with
        // maxKB 150: 300 KB at 100, 180 KB at 90 and 120 KB at 80 returns the output at 80. Sizes
        // are rounded down, so up to maxKB*1024+1023 bytes pass. Returns null for a null bitmap, a
        // failed compress, or when even quality 0 is too large.
        if (bitmap != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            // Starts above 100 because the loop subtracts 10 before the first compress.
            int quality = 110;
            int size = 0;

            do {
                quality -= 10;
                baos.reset();
                LogUtils.d("bitmap压缩率当前为=" + quality);
                if (!bitmap.compress(Bitmap.CompressFormat.JPEG, quality, baos)) {// 压缩图片
                    return null;
                }
                byte[] compressData = baos.toByteArray();
                size = compressData.length;

                LogUtils.d("" + (size / 1024) + "");
                if ((size / 1024) <= maxKB) {
                    if (compressData.length < 1) {
                        return null;
                    }
                    BitmapFactory.decodeByteArray(compressData, 0, compressData.length);
                    return compressData;
                }
            } while (size / 1024 > maxKB && quality > 0);
            return null;
        }
        return null;
    }

    /**
     * Maps the EXIF orientation tag to degrees: 90, 180, and -90 for a 270 rotation; a missing
     * tag, any other value or an unreadable file gives 0.
     */
    int readRotation(String filePath) {
        ExifInterface exif = null;
        try {
            exif = new ExifInterface(filePath);
        } catch (IOException e) {
            e.printStackTrace();
        }
        int rotationAngle = 0;
        if (exif != null) {
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, -1);
            switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                rotationAngle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                rotationAngle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                rotationAngle = -90;
                break;
            }
        }
        return rotationAngle;
    }

    /**
     * Read by ImageHandler as the processed result; a report counts as successful only when bytes
     * is non-empty.
     */
    Bitmap bitmap;

    byte[] bytes;

    public static interface ImageProcessListener {
        /**
         * 图片处理完成接口
         * 
         * @param bitmapData
         *            处理后完整Bitmap对象
         * @param compressData
         *            处理后压缩过的byte[]类型图片数据
         */
        public void onProcessed(String tips, Bitmap bitmapData, byte[] compressData);
    }

    ImageProcessListener processListener;

    /**
     * Built with the no-argument Handler constructor, so it runs on the Looper of the thread that
     * creates this engine.
     */
    Handler handler = new ImageHandler(this);
}
