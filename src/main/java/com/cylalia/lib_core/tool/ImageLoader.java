/*
 * Wraps Glide behind one process-wide instance that holds the application context, so requests are
 * not tied to an Activity lifecycle. Most load methods build RequestOptions for a shape (plain,
 * circle or rounded corners), a source (URL, File, Bitmap or resource id) and a caching choice.
 * They then start an asynchronous request into an ImageView or target. Exceptions thrown while a
 * request is built or started are caught and logged through Logger.logTagged. loadBitmap instead
 * prints the stack trace, and loadResourceFitWidth has no handler. Failures during download or
 * decode surface inside Glide, not here. The short methods at the end delegate to the longer ones.
 */
package com.cylalia.lib_core.tool;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.cylalia.lib_core.image.RoundTransform;

import com.cylalia.lib_core.image.CircleTransform;

import java.io.File;

/**
 * @describe 图片加载封装类- Glide库
 */
public class ImageLoader {
    /**
     * The application context is captured once at construction, and every Glide.with(context) call
     * below uses it.
     */
    private Context context;
    private static ImageLoader instance;
    private final static String TAG = "v0";

    /**
     * getApplicationContext throws NullPointerException on a null context; the catch logs it and
     * leaves context null for every later call on this single instance.
     */
    private ImageLoader(Context context) {
        try {
            this.context = context.getApplicationContext();
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Double-checked creation: the lock is taken only while instance is null, and the context
     * passed after the first call is ignored.
     */
    public static ImageLoader getInstance(Context context) {
        if (instance == null) {
            synchronized (ImageLoader.class) {
                if (instance == null) {
                    instance = new ImageLoader(context);
                }
            }
        }
        return instance;
    }

    /**
     * @param URL
     * @Description 只获取Bitmap ，SimpleTarget里就可以处理
     */
    public void loadBitmap(String URL, SimpleTarget target) {
        try {
            // DiskCacheStrategy.ALL keeps both the original download and the transformed result on
            // disk, so a repeat request for the same URL can skip the network.
            RequestOptions options = new RequestOptions().priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).asBitmap().load(URL).apply(options).into(target);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * @param file      图片文件
     * @param imageView 目标View
     * @Description 加载本地文件图片
     */
    public void loadFile(File file, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop().priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // asBitmap decodes a single still image, so an animated file shows only its first
            // frame.
            Glide.with(context).asBitmap().load(file).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    // 加载图片，GIF 按动图加载
    public void loadImage(String URL, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The GIF test is a substring match anywhere in the URL, so "a.gif?size=2" loads as a
            // GIF; a null URL throws NullPointerException here, and the catch logs it.
            if (URL.contains(".gif")) {
                Glide.with(context).asGif().load(URL).apply(options).into(imageView);
            } else {
                Glide.with(context).asBitmap().load(URL).apply(options).into(imageView);
            }
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * @param URL
     * @param imageView
     * @Description 加载圆角图片 Rounded corner
     */
    public void loadRoundedImage(String URL, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            if (URL.contains(".gif")) {
                // RoundedCorners(30) rounds each corner by 30 pixels, whatever the screen density.
                Glide.with(context).asGif().load(URL).apply(options).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).into(imageView);
            } else {
                Glide.with(context).asBitmap().load(URL).apply(RequestOptions.bitmapTransform(new RoundedCorners(30))).apply(options).into(imageView);
            }
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    //无内存缓存下载图片
    public void loadImageNoMemCache(String url, ImageView imageView) {
        try {
            // Skipping both the memory and the disk cache makes every call fetch url again, so a
            // changed image at the same address is shown fresh.
            RequestOptions options = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            // The transformation is set on options before the branch, so both the GIF request and
            // the bitmap request use it.
            options = options.transform(new BottomCropTransformation());
            // Unlike loadImage, url is checked for null first, so a null url goes to the bitmap
            // branch instead of throwing here.
            if (url != null && url.contains(".gif")) {
                Glide.with(context).asGif().load(url).apply(options).into(imageView);
            } else {
                Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
            }
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * @param URL
     * @param imageView
     * @Description 加载GIF图片
     */
    public void loadGifCentered(String URL, ImageView imageView) {
        try {
            // error() shows the platform's notification-error icon when the load fails.
            // DiskCacheStrategy.RESOURCE stores only the decoded, transformed result.
            // Priority.HIGH lets this request be served ahead of queued NORMAL ones.
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .error(android.R.drawable.stat_notify_error)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            // asGif makes the request fail, and the error icon appear, when the data is not a GIF.
            Glide.with(context).asGif().load(URL).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    //跳过缓存下载图片
    public void loadImageSkipCache(String url, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (url != null && url.contains(".gif")) {
                Glide.with(context).asGif().load(url).apply(options).into(imageView);
            } else {
                Glide.with(context).asBitmap().load(url).apply(options).into(imageView);
            }
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * @param bitmap
     * @param imageView
     * @Description 加载圆形Bitmap图片
     */
    public void loadCircleBitmap(Bitmap bitmap, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.NORMAL);
            options = options.transform(new CircleTransform());
            Glide.with(context).load(bitmap).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * @param URL
     * @param imageView
     * @Description 加载圆角图片 Rounded corner
     */
    public void loadCircleUrl(String URL, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.NORMAL);
            options = options.transform(new CircleTransform());
            // There is no .gif branch here; Glide's default drawable decoding is used, and a null
            // URL is passed on rather than dereferenced.
            Glide.with(context).load(URL).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }


    /**
     * @param URL
     * @param imageView
     * @Description 加载圆角图片 跳过缓存
     */
    public void loadCircleUrlNoCache(String URL, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.NORMAL);
            options = options.transform(new CircleTransform());
            // Both caches are skipped, so the circle is drawn from a fresh download on every call.
            options = options.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(URL).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }


    /**
     * @param bitmap
     * @param imageView
     * @Description 加载圆角图片
     */
    public void loadRoundBitmap(Bitmap bitmap, ImageView imageView, int radius) {
        try {
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.NORMAL);
            options = options.transform(new RoundTransform(radius));
            Glide.with(context).load(bitmap).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * @param imgUrl
     * @param imageView
     * @param radius    角弧度
     * @Description 加载圆角图片
     */
    public void loadRoundUrl(String imgUrl, ImageView imageView, int radius) {
        try {
            RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.NORMAL);
            requestOptions = requestOptions.transform(new RoundTransform(radius));
            Glide.with(context).load(imgUrl).apply(requestOptions).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * @param imgUrl
     * @param imageView
     * @param radius
     * @param width
     * @param height
     * @Description 加载圆角图片 跳过缓存
     */
    public void loadRoundUrlSized(String imgUrl, ImageView imageView, int radius, int width, int height) {
        try {
            RoundTransform transform = new RoundTransform(radius);
            transform.setSize(width, height);
            RequestOptions requestOptions = new RequestOptions().centerCrop().priority(Priority.HIGH);
            requestOptions = requestOptions.transform(transform);
            // Memory and disk caches are skipped, so every call downloads imgUrl again;
            // Priority.HIGH lets it be served before NORMAL requests.
            requestOptions = requestOptions.skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(imgUrl).apply(requestOptions).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * @param resourceId
     * @param imageView
     * @Description 加载GIF图片  资源ID
     */
    public void loadGifResource(int resourceId, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop().priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).asGif().load(resourceId).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    //按指定次数循环播放GIF
    public void loadGifLooped(int resourceId, ImageView imageView, int loopCount) {
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop().priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true);
            // The listener runs before the drawable reaches imageView, so the loop count is fixed
            // before playback starts. Returning false from both callbacks lets Glide go on to
            // deliver the result or the error to the view as usual.
            Glide.with(context)
                    .asGif()
                    .load(resourceId)
                    .apply(options)
                    .listener(new RequestListener<GifDrawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }
                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            // loopCount is read from the enclosing method's parameter when the
                            // resource arrives.
                            resource.setLoopCount(loopCount);
                            return false;
                        }
                    })
                    .into(imageView);
        } catch (Exception error) {
            Logger.logTagged(TAG, "error = " + error.getMessage());
        }
    }

    /**
     * 按图片宽高比和 ImageView 宽度计算高度后加载GIF资源
     */
    public void loadResourceFitWidth(int resourceId, ImageView imageView) {
        // Loads in two passes. First the resource is decoded as a Bitmap only to read its size.
        // Then, once imageView has a laid-out width, it is loaded again as a GIF sized to that
        // width and to a height that keeps the aspect ratio. There is no try/catch, so an
        // exception while starting the first request reaches the caller.
        Glide.with(context)
                .asBitmap()
                .load(resourceId)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        int originalWidth = resource.getWidth();
                        int originalHeight = resource.getHeight();
                        // Float division keeps the fraction: a 400x200 image gives 2.0.
                        float aspectRatio = (float) originalWidth / originalHeight; // 宽高比
                        // post runs the block on the view's UI thread after work already queued,
                        // which gives layout a chance to set the width before getWidth is read.
                        imageView.post(new Runnable() {
                            @Override
                            public void run() {
                                int viewWidth = imageView.getWidth();
                                // With a ratio of 2.0 and a view 1080 pixels wide, the GIF is
                                // requested at 1080x540.
                                int viewHeight = (int) (viewWidth / aspectRatio); // 根据宽高比计算 ImageView 高度
                                // This second request uses Glide.with(imageView), so it follows
                                // the lifecycle of the screen holding the view rather than the
                                // application context.
                                Glide.with(imageView)
                                        .asGif()
                                        .load(resourceId)
                                        .override(viewWidth, viewHeight)
                                        .centerCrop()
                                        .into(imageView);
                            }
                        });
                    }

                    // Nothing needs releasing: the bitmap is used only to compute aspectRatio and
                    // is not kept.
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {
                    }
                });
    }

    public void loadResource(int resourceId, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop().priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // Without asBitmap or asGif, Glide picks the type itself, so an animated resource
            // plays.
            Glide.with(context).load(resourceId).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * override makes Glide decode at width x height pixels instead of at the view's measured size.
     */
    public void loadResourceSized(int resourceId, ImageView imageView, int width, int height) {
        try {
            RequestOptions options = new RequestOptions()
                    .centerCrop().priority(Priority.NORMAL)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(resourceId).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * @param bitmap
     * @param imageView
     * @Description : 加载Bitmap图片
     */
    public void loadBitmapView(Bitmap bitmap, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.NORMAL).diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(bitmap).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    //加载圆形drawable资源图片
    public void loadCircleResource(int resourceId, ImageView imageView) {
        try {
            RequestOptions options = new RequestOptions().centerCrop()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            options = options.transform(new CircleTransform());
            Glide.with(context)
                    .load(resourceId)
                    .apply(options)
                    .into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * @param resourceId
     * @param imageView
     * @Description 加载圆角图片
     */
    public void loadRoundResource(int resourceId, ImageView imageView, int radius) {
        try {
            RequestOptions options = new RequestOptions().centerCrop().priority(Priority.NORMAL);
            options = options.transform(new RoundTransform(radius));
            Glide.with(context).load(resourceId).apply(options).into(imageView);
        } catch (Exception e) {
            Logger.logTagged(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Same as getInstance, offered for call chains such as ImageLoader.with(ctx).load(url, view).
     */
    public static ImageLoader with(Context context) {
        return getInstance(context);
    }

    public void load(String url, ImageView imageView) {
        // Delegates to loadImage, so the same .gif substring test and null behaviour apply.
        loadImage(url, imageView);
    }

    public void loadCircle(String url, ImageView imageView) {
        loadCircleUrl(url, imageView);
    }

    public void loadRounded(String url, ImageView imageView, int radius, int width, int height) {
        loadRoundUrlSized(url, imageView, radius, width, height);
    }

    /** A resource image with 10 dp rounded corners. */
    public void loadRoundResource(int resourceId, ImageView imageView) {
        // The radius comes from AppUtils.dipToPixels(10), truncated to an int before it is passed
        // as the corner radius.
        loadRoundResource(resourceId, imageView, (int) AppUtils.dipToPixels(10));
    }
}
