/**
 * Stand-in for Glide 4's RequestBuilder: loads a model (resource id, file, path, Uri, bitmap,
 * bytes, or an http URL fetched with OkHttp) as a bitmap, drawable or GIF, applies the options'
 * transformation and hands the result to an ImageView or target, with the placeholder and error
 * image the options name. Local models load at once; URLs load on a worker thread and are
 * delivered on the main Looper. A later load into the same ImageView replaces an earlier one.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class RequestBuilder<TranscodeType> {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "glide-load");
        thread.setDaemon(true);
        return thread;
    });

    private static final Map<ImageView, Object> VIEW_REQUESTS = new WeakHashMap<>();

    private static OkHttpClient httpClient;

    private final Context context;
    private final Class<TranscodeType> resourceClass;
    private final RequestOptions options = new RequestOptions();
    private final List<RequestListener<TranscodeType>> listeners = new ArrayList<>();
    private Object model;

    RequestBuilder(Context context, Class<TranscodeType> resourceClass) {
        this.context = context;
        this.resourceClass = resourceClass;
    }

    public RequestBuilder<TranscodeType> load(Object model) {
        this.model = model;
        return this;
    }

    public RequestBuilder<TranscodeType> apply(RequestOptions requestOptions) {
        options.apply(requestOptions);
        return this;
    }

    public RequestBuilder<TranscodeType> listener(RequestListener<TranscodeType> listener) {
        listeners.clear();
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public RequestBuilder<TranscodeType> addListener(RequestListener<TranscodeType> listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        return this;
    }

    public RequestBuilder<TranscodeType> transition(TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return this;
    }

    public RequestBuilder<TranscodeType> override(int width, int height) {
        options.override(width, height);
        return this;
    }

    public RequestBuilder<TranscodeType> centerCrop() {
        options.centerCrop();
        return this;
    }

    public RequestBuilder<TranscodeType> transform(Transformation<Bitmap> transformation) {
        options.transform(transformation);
        return this;
    }

    public RequestBuilder<TranscodeType> diskCacheStrategy(DiskCacheStrategy strategy) {
        options.diskCacheStrategy(strategy);
        return this;
    }

    public RequestBuilder<TranscodeType> skipMemoryCache(boolean skip) {
        options.skipMemoryCache(skip);
        return this;
    }

    public RequestBuilder<TranscodeType> priority(Priority priority) {
        options.priority(priority);
        return this;
    }

    public RequestBuilder<TranscodeType> placeholder(int resourceId) {
        options.placeholder(resourceId);
        return this;
    }

    public RequestBuilder<TranscodeType> placeholder(Drawable drawable) {
        options.placeholder(drawable);
        return this;
    }

    public RequestBuilder<TranscodeType> error(int resourceId) {
        options.error(resourceId);
        return this;
    }

    public RequestBuilder<TranscodeType> error(Drawable drawable) {
        options.error(drawable);
        return this;
    }

    public Target<TranscodeType> into(ImageView view) {
        Object request = new Object();
        synchronized (VIEW_REQUESTS) {
            VIEW_REQUESTS.put(view, request);
        }
        ImageViewTarget<TranscodeType> target = new ImageViewTarget<>(view, request);
        start(target, view);
        return target;
    }

    public <Y extends Target<TranscodeType>> Y into(Y target) {
        start(target, null);
        return target;
    }

    /** Loads on a worker thread; get() waits for the resource. */
    public FutureTarget<TranscodeType> submit() {
        Future<TranscodeType> future = EXECUTOR.submit(() -> decode(null));
        return new SubmittedTarget<>(future);
    }

    private void start(Target<TranscodeType> target, ImageView view) {
        target.onLoadStarted(options.getPlaceholder(context));
        if (isRemote(model)) {
            EXECUTOR.execute(() -> load(target, view));
        } else {
            load(target, view);
        }
    }

    private void load(Target<TranscodeType> target, ImageView view) {
        TranscodeType resource;
        try {
            resource = decode(view);
        } catch (GlideException e) {
            onMainThread(() -> fail(target, e));
            return;
        }
        DataSource source = isRemote(model) ? DataSource.REMOTE : DataSource.LOCAL;
        onMainThread(() -> {
            for (RequestListener<TranscodeType> listener : listeners) {
                if (listener.onResourceReady(resource, model, target, source, true)) {
                    return;
                }
            }
            target.onResourceReady(resource, null);
        });
    }

    private void fail(Target<TranscodeType> target, GlideException e) {
        for (RequestListener<TranscodeType> listener : listeners) {
            if (listener.onLoadFailed(e, model, target, true)) {
                return;
            }
        }
        Drawable error = options.getError(context);
        target.onLoadFailed(error != null ? error : options.getPlaceholder(context));
    }

    private static void onMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            new Handler(Looper.getMainLooper()).post(runnable);
        }
    }

    private static boolean isRemote(Object model) {
        String text = model instanceof String || model instanceof Uri ? model.toString() : null;
        return text != null && (text.startsWith("http://") || text.startsWith("https://"));
    }

    private TranscodeType decode(ImageView view) throws GlideException {
        if (model == null) {
            throw new GlideException("Received null model");
        }
        Transformation<Bitmap> transformation = options.getTransformation();
        if (resourceClass == Drawable.class && transformation == null) {
            if (model instanceof Drawable) {
                return resourceClass.cast(model);
            }
            if (model instanceof Integer) {
                Drawable drawable = context.getDrawable((Integer) model);
                if (drawable == null) {
                    throw new GlideException("No drawable for resource " + model);
                }
                return resourceClass.cast(drawable);
            }
        }
        Bitmap bitmap = decodeBitmap();
        if (transformation != null) {
            int width = options.getOverrideWidth();
            int height = options.getOverrideHeight();
            if (width <= 0 || height <= 0) {
                boolean measured = view != null && view.getWidth() > 0 && view.getHeight() > 0;
                width = measured ? view.getWidth() : Target.SIZE_ORIGINAL;
                height = measured ? view.getHeight() : Target.SIZE_ORIGINAL;
            }
            bitmap = transformation.transform(context, bitmap, width, height);
        }
        if (resourceClass == Bitmap.class) {
            return resourceClass.cast(bitmap);
        }
        if (resourceClass == GifDrawable.class) {
            return resourceClass.cast(new GifDrawable(bitmap));
        }
        return resourceClass.cast(new BitmapDrawable(context.getResources(), bitmap));
    }

    private Bitmap decodeBitmap() throws GlideException {
        if (model instanceof Bitmap) {
            return (Bitmap) model;
        }
        if (model instanceof Drawable || model instanceof Integer && resourceClass != GifDrawable.class) {
            Drawable drawable = model instanceof Drawable ? (Drawable) model : context.getDrawable((Integer) model);
            if (drawable == null) {
                throw new GlideException("No drawable for resource " + model);
            }
            return toBitmap(drawable);
        }
        byte[] data = readModel();
        Bitmap bitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
        if (bitmap == null) {
            throw new GlideException("Failed to decode image from " + model);
        }
        return bitmap;
    }

    private byte[] readModel() throws GlideException {
        try {
            if (model instanceof byte[]) {
                return (byte[]) model;
            }
            if (isRemote(model)) {
                return fetch(model.toString());
            }
            if (model instanceof Integer) {
                return readAll(context.getResources().openRawResource((Integer) model));
            }
            if (model instanceof File) {
                return readAll(new FileInputStream((File) model));
            }
            String text = model.toString();
            if (model instanceof Uri || text.contains("://")) {
                Uri uri = model instanceof Uri ? (Uri) model : Uri.parse(text);
                return readAll("file".equals(uri.getScheme()) ? new FileInputStream(uri.getPath())
                        : context.getContentResolver().openInputStream(uri));
            }
            return readAll(new FileInputStream(text));
        } catch (IOException | RuntimeException e) {
            throw new GlideException("Failed to load " + model, e);
        }
    }

    private static byte[] fetch(String url) throws IOException {
        synchronized (RequestBuilder.class) {
            if (httpClient == null) {
                httpClient = new OkHttpClient();
            }
        }
        try (Response response = httpClient.newCall(new Request.Builder().url(url).build()).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            return response.body().bytes();
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        if (in == null) {
            throw new IOException("No stream");
        }
        try (InputStream input = in) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int read;
            while ((read = input.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toByteArray();
        }
    }

    private static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        int width = Math.max(1, drawable.getIntrinsicWidth());
        int height = Math.max(1, drawable.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /** Puts the load's images into an ImageView, unless a later load into the view replaced it. */
    private static final class ImageViewTarget<R> implements Target<R> {

        private final ImageView view;
        private final Object request;

        ImageViewTarget(ImageView view, Object request) {
            this.view = view;
            this.request = request;
        }

        private boolean current() {
            synchronized (VIEW_REQUESTS) {
                return VIEW_REQUESTS.get(view) == request;
            }
        }

        @Override
        public void onLoadStarted(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }

        @Override
        public void onLoadFailed(Drawable errorDrawable) {
            if (current()) {
                view.setImageDrawable(errorDrawable);
            }
        }

        @Override
        public void onResourceReady(R resource, Transition<? super R> transition) {
            if (!current()) {
                return;
            }
            if (resource instanceof Bitmap) {
                view.setImageBitmap((Bitmap) resource);
            } else {
                view.setImageDrawable((Drawable) resource);
            }
        }

        @Override
        public void onLoadCleared(Drawable placeholder) {
            view.setImageDrawable(placeholder);
        }
    }

    /** The result of submit(). */
    private static final class SubmittedTarget<R> implements FutureTarget<R> {

        private final Future<R> future;

        SubmittedTarget(Future<R> future) {
            this.future = future;
        }

        @Override
        public boolean cancel(boolean mayInterruptIfRunning) {
            return future.cancel(mayInterruptIfRunning);
        }

        @Override
        public boolean isCancelled() {
            return future.isCancelled();
        }

        @Override
        public boolean isDone() {
            return future.isDone();
        }

        @Override
        public R get() throws InterruptedException, ExecutionException {
            return future.get();
        }

        @Override
        public R get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
            return future.get(timeout, unit);
        }
    }
}
