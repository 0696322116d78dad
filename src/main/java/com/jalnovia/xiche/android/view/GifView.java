/*
 * A view that plays an animated GIF from a raw resource through Movie, scaled to fill the measured
 * width and centred. initAttributes decodes the movie and reads the paused flag; onMeasure turns
 * the width into a scale and a height; onLayout works out centring offsets; onDraw draws one frame
 * and, unless paused, asks for the next. Playback is thus a redraw loop driven by the visible
 * flag: the visibility and screen-state callbacks update it and restart drawing when it turns
 * true. When paused, the frame at the last computed time is redrawn without advancing.
 */
package com.jalnovia.xiche.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Movie;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.os.Build;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

import com.jalnovia.xiche.android.R;
import com.jalnovia.xiche.android.Styleables;

import java.io.IOException;
import java.io.InputStream;

public class GifView extends View {
    private Movie movie;

    /**
     * 开始播放的时间
     */
    private long movieStartTime;

    /**
     * 缩放比例
     */
    private float scale;

    /**
     * gif资源文件
     */
    private int rawResId;

    /**
     * 当前帧时间
     */
    private int currentTime = 0;
    /**
     * gif宽度
     */
    private int movieWidth;
    /**
     * gif高度
     */
    private int movieHeight;

    private float movieLeft;
    private float movieTop;

    private boolean visible = true;

    /**
     * 播放状态，true:暂停播放，false:正在播放
     */
    private volatile boolean paused = false;

    private PaintFlagsDrawFilter drawFilter;

    public GifView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttributes(context, attrs, defStyle);
    }

    public GifView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            setLayerType(LAYER_TYPE_SOFTWARE, null);
        }

        TypedArray array = context.obtainStyledAttributes(attrs, Styleables.gifView);

        /*  gif图片资源 */
        rawResId = array.getResourceId(R.styleable.gifView_gif, -1);
        /* 是否暂停播放 */
        paused = array.getBoolean(R.styleable.gifView_paused, false);
        array.recycle();

        // A resource id of -1 means no gif attribute; movie stays null, the view measures to its
        // suggested minimum and onDraw draws nothing.
        if (rawResId != -1) {
            InputStream in = getResources().openRawResource(rawResId);
            movie = Movie.decodeStream(in);// 源文件
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        drawFilter = new PaintFlagsDrawFilter(0, Paint.FILTER_BITMAP_FLAG);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (movie != null) {
            int movieWidth = movie.width();// gif图片的真实宽
            int movieHeight = movie.height();// gif图片的真实高

            int size = MeasureSpec.getSize(widthMeasureSpec);// view的宽
            // Scale is view width over GIF width, and the height follows it, ignoring the height
            // spec: a 200 x 150 GIF in a 400 px wide view gives scale 2 and a 400 x 300 view.
            scale = 1.0f / ((float) movieWidth / size);// 计算gif资源宽和view的实际宽比
            this.movieWidth = size;//渲染尺寸:为view实际宽
            this.movieHeight = (int) (movieHeight * scale); // 按比例计算高

            //设置真实尺寸：view实际宽，高
            setMeasuredDimension(this.movieWidth, this.movieHeight);
        } else {
            setMeasuredDimension(getSuggestedMinimumWidth(), getSuggestedMinimumHeight());
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The offsets centre the scaled movie; since onMeasure sets the size to the scaled movie,
        // they are normally 0. The visible flag is refreshed from this view's own visibility here.
        super.onLayout(changed, left, top, right, bottom);
        //左边距
        movieLeft = (getWidth() - this.movieWidth) / 2f;
        //上边距
        movieTop = (getHeight() - this.movieHeight) / 2f;
        visible = getVisibility() == View.VISIBLE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (movie != null) {
            if (!paused) {
                updateFrameTime();
                drawFrame(canvas);
                invalidateIfVisible();
            } else {
                drawFrame(canvas);
            }
        }
    }

    /**
     * 可见时请求重绘
     */
    private void invalidateIfVisible() {
        // Once visible is false no further frame is requested, so the loop stops until a
        // visibility callback calls this again.
        if (visible) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                postInvalidateOnAnimation();
            } else {
                invalidate();
            }
        }
    }


    private void updateFrameTime() {
        long curTime = SystemClock.uptimeMillis();//系统开启到现在的时间
        // A start time of 0 means playback has not begun; the first frame's uptime becomes the
        // anchor.
        if (movieStartTime == 0) {
            movieStartTime = curTime;
        }
        int duration = movie.duration();
        // A duration of 0 is replaced by 1000 ms so the modulo cannot divide by zero; with a 1000
        // ms loop, 2500 ms elapsed shows the frame at 500.
        if (duration == 0) {
            duration = 1000;
        }
        currentTime = (int) ((curTime - movieStartTime) % duration);//计算对应currentTime(当前帧时间)
    }

    private void drawFrame(Canvas canvas) {
        canvas.setDrawFilter(drawFilter);
        movie.setTime(currentTime);//设置显示第几毫秒处的帧
        // save and restore keep the scale from affecting later drawing. The offsets are divided by
        // scale because the canvas is scaled: a 20 px offset at scale 2 becomes 10 movie units.
        canvas.save(Canvas.MATRIX_SAVE_FLAG);
        //如果gif图跟view的比例小于1，则缩小，反之则放大。刚好跟整个view吻合为止
        canvas.scale(scale, scale);
        //呈现gif图
        movie.draw(canvas, movieLeft / scale, movieTop / scale);
        canvas.restore();
    }

    @Override
    public void onScreenStateChanged(int screenState) {
        super.onScreenStateChanged(screenState);
        // Turning the screen off clears visible, which stops the redraw loop; turning it on
        // restarts it.
        visible = screenState == SCREEN_STATE_ON;
        invalidateIfVisible();
    }

    @Override
    protected void onVisibilityChanged(View changedView, int visibility) {
        super.onVisibilityChanged(changedView, visibility);
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Window visibility overwrites the same flag as view visibility, so whichever callback ran
        // last decides whether frames keep coming.
        visible = visibility == VISIBLE;
        invalidateIfVisible();
    }

}
