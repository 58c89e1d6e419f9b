/*
 * Wraps Glide so a caller can load a drawable resource, URL string, File or Bitmap into an
 * ImageView or a custom target with one call, using preset crop, priority, cache and shape
 * options. A single shared instance holds the application context. Requests are started with
 * Glide.with on that context, so they follow the application's lifecycle rather than an
 * activity's; the second stage of loadResGifFitWidth is the one exception. Each method builds its
 * own RequestOptions, starts the request and returns at once, and Glide delivers the image later.
 * Most methods catch and log exceptions thrown while building or starting a request, so the caller
 * gets no failure signal.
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
import com.cylalia.lib_core.image.CircleTransform;
import com.cylalia.lib_core.image.RoundTransform;

import java.io.File;

public class ImageLoadUtil {
    private static final String TAG = ImageLoadUtil.class.getSimpleName();
    /**
     * Application context captured once by the constructor; it stays null if that lookup threw.
     */
    private Context context;
    /**
     * Shared instance, created lazily by getInstance.
     */
    private static ImageLoadUtil instance;

    /**
     * Creates the instance on the first call under a class lock, and checks for null again inside
     * the lock so two threads that both pass the first check still construct only one. Later calls
     * return that instance and ignore their argument, so the context passed first is the one every
     * load uses.
     */
    public static ImageLoadUtil getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (ImageLoadUtil.class) {
                if (instance == null) {
                    instance = new ImageLoadUtil(applicationContext);
                }
            }
        }
        return instance;
    }

    private ImageLoadUtil(Context applicationContext) {
        try {
            // Keeping the application context rather than the caller's means an Activity passed in
            // is not held by the shared instance. A null argument throws here and is logged, which
            // leaves context null.
            this.context = applicationContext.getApplicationContext();
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Loads a drawable resource center-cropped to the view's size. ALL stores both the fetched
     * data and the decoded, transformed result in the disk cache.
     */
    public void loadRes(int resId, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(resId)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Same as loadRes, but decodes at a fixed width × height in pixels instead of the view's
     * measured size. For example, override(200, 100) yields a 200×100 center-cropped image
     * whatever the size of the view.
     */
    public void loadResSized(int resId, ImageView mImg, int width, int height) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(resId)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * URL counterpart of loadRes. No asBitmap or asGif is given, so Glide picks the decoder, and a
     * GIF URL plays as an animated drawable.
     */
    public void loadUrl(String imgUrl, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .load(imgUrl)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Delivers the decoded Bitmap to the caller's target instead of a view, with no crop, so the
     * target's own size decides the decode size. Errors here go to printStackTrace rather than
     * LogUtils.
     */
    public void loadBitmapTarget(String imgUrl, final SimpleTarget<Bitmap> simpleTarget) {
        try {
            final RequestOptions mOptions = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context)
                    .asBitmap()
                    .load(imgUrl)
                    .apply(mOptions)
                    .into(simpleTarget);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void loadUrlRoundedCorners(String imgUrl, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            // The type test is a case-sensitive substring match: a URL with ".GIF" takes the
            // bitmap branch, and one containing ".gif" anywhere takes the GIF branch. A null URL
            // takes the bitmap branch, where Glide clears the view.
            if (imgUrl != null && imgUrl.contains(".gif")) {
                // The radius of 30 is in pixels, so the rounding looks relatively smaller on
                // larger images. bitmapTransform also applies to each frame of the GIF.
                Glide.with(context)
                        .asGif()
                        .load(imgUrl)
                        .apply(mOptions)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .into(mImg);
            } else {
                // mOptions sets no transformation, so applying it before or after the rounding
                // gives the same request. Neither branch center-crops.
                Glide.with(context).asBitmap().load(imgUrl)
                        .apply(RequestOptions.bitmapTransform(new RoundedCorners(30)))
                        .apply(mOptions)
                        .into(mImg);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Decodes the file as a static Bitmap, so an animated GIF file shows only its first frame.
     */
    public void loadFile( File file, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).asBitmap()
                    .load(file)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Chooses GIF or static decoding from the URL text, with no crop. For example, "a/b.gif?x=1"
     * plays animated, while "a/b.png" and "a/b.GIF" decode as a single bitmap.
     */
    public void loadAutoByType(String imgUrl, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            if (imgUrl != null && imgUrl.contains(".gif")) {
                Glide.with(context).asGif().load(imgUrl)
                        .apply(mOptions)
                        .into(mImg);
            } else {
                Glide.with(context).asBitmap().load(imgUrl)
                        .apply(mOptions)
                        .into(mImg);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Like the bitmap branch of loadAutoByType, but the caller observes the outcome. The raw
     * listener receives Bitmap resources, and if its callbacks return true, Glide does not update
     * the view itself.
     */
    public void loadUrlWithListener(String imgUrl, ImageView mImg, RequestListener listener) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).asBitmap().load(imgUrl)
                    .apply(mOptions)
                    .addListener(listener)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Turns off both the memory and disk caches, so each call fetches the URL anew, and sets
     * SignatureTransform as the transformation for both the GIF and bitmap branches.
     */
    public void loadUrlUncached(String imgUrl, ImageView mImg) {
        try {
            RequestOptions options = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .transform(new SignatureTransform());
            if (imgUrl != null && imgUrl.contains(".gif")) {
                Glide.with(context).asGif().load(imgUrl)
                        .apply(options)
                        .into(mImg);
            } else {
                Glide.with(context).asBitmap().load(imgUrl)
                        .apply(options)
                        .into(mImg);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Uncached form of loadAutoByType: the same GIF test and no transformation, with nothing read
     * from or written to the memory or disk cache.
     */
    public void loadAutoByTypeUncached(String imgUrl, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .priority(Priority.NORMAL)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            if (imgUrl != null && imgUrl.contains(".gif")) {
                Glide.with(context).asGif().load(imgUrl)
                        .apply(mOptions)
                        .into(mImg);
            } else {
                Glide.with(context).asBitmap().load(imgUrl)
                        .apply(mOptions)
                        .into(mImg);
            }
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Loads a resource at HIGH priority and shows the platform error icon if the load fails.
     * RESOURCE keeps only the decoded, cropped result on disk.
     */
    public void loadResWithError(int resId, ImageView imageView) {
        try {
            RequestOptions normalOptions = new RequestOptions()
                    .centerCrop()
                    .error(android.R.drawable.stat_notify_error)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .load(resId)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide still sets the loaded image or the
                        // error drawable itself, and the listener changes nothing.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            return false;
                        }
                    })
                    .apply(normalOptions).into(imageView);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * GIF-only counterpart of loadResWithError for a URL. Data that does not decode as a GIF fails
     * the load and shows the error icon.
     */
    public void loadGifWithError(String url, ImageView imageView) {
        try {
            RequestOptions normalOptions = new RequestOptions()
                    .centerCrop()
                    .error(android.R.drawable.stat_notify_error)
                    .priority(Priority.HIGH)
                    .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
            Glide.with(context)
                    .asGif()
                    .load(url)
                    .apply(normalOptions)
                    .into(imageView);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }


    /**
     * Plays a GIF resource at the view's width, with a height taken from the image's aspect ratio,
     * in two loads. The first decodes a full-size bitmap only to read its dimensions, and the
     * second loads the GIF itself. Unlike the other methods, it has no try/catch.
     */
    public void loadResGifFitWidth(int res, ImageView imageView) {
        //下载获取图片尺寸
        Glide.with(context).asBitmap().load(res).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                //bitmap以宽度自动适应容器的方式显示
                final float scaleRatio = (resource.getWidth() + 0.0f) / resource.getHeight();
                //获取容器尺寸
                imageView.post(new Runnable() {
                    @Override
                    public void run() {
                        int targetWidth = imageView.getWidth();
                        // A width of 1080 with a ratio of 2.0 gives 540. The cast truncates, so a
                        // width of 1000 with a ratio of 3.0 gives 333.
                        int targetHeight = (int) (targetWidth / scaleRatio);
                        //设置指定宽度尺寸获取Gif
                        Glide.with(imageView).asGif().load(res).override(targetWidth, targetHeight).centerCrop().into(imageView);
                    }
                });
            }
            // Nothing to release, because the bitmap is used only for its size.
            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /**
     * Forces GIF decoding of a resource, center-cropped to the view, so a resource that is not a
     * GIF fails to load.
     */
    public void loadResGif(int resId, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);

            Glide.with(context)
                    .asGif()
                    .load(resId)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }


    /**
     * Sets the play count on the decoded GifDrawable before Glide hands it to the view. The memory
     * cache is skipped, so every call decodes the resource again.
     */
    public void loadResGifLooped(int resId, ImageView mImg,int count) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .skipMemoryCache(true);
            Glide.with(context)
                    .asGif()
                    .load(resId)
                    .apply(mOptions)
                    .listener(new RequestListener<GifDrawable>(){

                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<GifDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GifDrawable resource, Object model, Target<GifDrawable> target, DataSource dataSource, boolean isFirstResource) {
                            //设置 gif 播放次数。默认是根据gif图设置的播放次数。
                            resource.setLoopCount(count);
                            // Returning false lets Glide go on to set the drawable on the view.
                            return false;
                        }
                    })
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }


    /**
     * URL form of loadResSized. As with loadUrl, Glide chooses static or animated decoding.
     */
    public void loadUrlSized(String imgUrl, ImageView mImg, int width, int height) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .override(width, height)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(imgUrl)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Shows a Bitmap already in memory, center-cropped to the view.
     */
    public void loadBitmapImage(Bitmap bitmap, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            Glide.with(context).load(bitmap)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Circle crop of a resource via CircleTransform, disk-cached with ALL.
     */
    public void loadResCircle(int resId, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .diskCacheStrategy(DiskCacheStrategy.ALL)
                    .transform(new CircleTransform());
            Glide.with(context)
                    .load(resId)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Circle crop of a URL. It sets no disk strategy, so Glide's default applies.
     */
    public void loadUrlCircle(String imgUrl, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .transform(new CircleTransform());
            Glide.with(context).load(imgUrl)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Circle crop with both caches off, so every call fetches the URL again.
     */
    public void loadUrlCircleUncached(String imgUrl, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .transform(new CircleTransform())
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(imgUrl)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Circle crop of a Bitmap already in memory, with Glide's default disk strategy.
     */
    public void loadBitmapCircle(Bitmap bitmap, ImageView mImg) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .transform(new CircleTransform());
            Glide.with(context).load(bitmap)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Resource with every corner rounded by RoundTransform at the given radius.
     */
    public void loadResRounded(int resId, ImageView mImg, int radius) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .transform(new RoundTransform(radius));
            Glide.with(context)
                    .load(resId)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Like loadResRounded, but only the corners chosen by cornerType are rounded.
     */
    public void loadResRoundedCorner(int resId, ImageView mImg, int radius, RoundTransform.CornerType cornerType) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .transform(new RoundTransform(radius, cornerType));
            Glide.with(context)
                    .load(resId)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Bitmap counterpart of loadResRounded.
     */
    public void loadBitmapRounded(Bitmap bitmap, ImageView mImg, int radius) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .transform(new RoundTransform(radius));
            Glide.with(context).load(bitmap)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * URL counterpart of loadResRounded, using Glide's default disk strategy.
     */
    public void loadUrlRounded(String imgUrl, ImageView mImg, int radius) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .transform(new RoundTransform(radius));
            Glide.with(context).load(imgUrl)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * URL counterpart of loadResRoundedCorner.
     */
    public void loadUrlRoundedCorner(String imgUrl, ImageView mImg, int radius, RoundTransform.CornerType cornerType) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .transform(new RoundTransform(radius, cornerType));
            Glide.with(context).load(imgUrl)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Rounded URL load that skips the disk cache but still uses the memory cache, unlike
     * loadUrlRoundedSized, which skips both.
     */
    public void loadUrlRoundedUncached(String imgUrl, ImageView mImg, int radius) {
        try {
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.NORMAL)
                    .transform(new RoundTransform(radius))
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(imgUrl)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

    /**
     * Hands width and height to the RoundTransform rather than to override, so Glide still decodes
     * at the view's size. The load runs at HIGH priority with both caches off.
     */
    public void loadUrlRoundedSized(String imgUrl, ImageView mImg, int radius, int width, int height) {
        try {
            RoundTransform roundTransform = new RoundTransform(radius);
            roundTransform.setTargetSize(width, height);
            RequestOptions mOptions = new RequestOptions()
                    .centerCrop()
                    .priority(Priority.HIGH)
                    .transform(roundTransform)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE);
            Glide.with(context).load(imgUrl)
                    .apply(mOptions)
                    .into(mImg);
        } catch (Exception e) {
            LogUtils.e(TAG, "error = " + e.getMessage());
        }
    }

}
