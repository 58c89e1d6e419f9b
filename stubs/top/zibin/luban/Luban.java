/**
 * Stand-in for Luban: compresses images to JPEG (quality 60) at a sample size chosen from their
 * proportions, into the app's cache. Files the filter refuses, or no larger than ignoreBy KB, are
 * returned as they are.
 */
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public final class Luban {

    private Luban() {
    }

    public static Builder with(Context context) {
        return new Builder(context);
    }

    /** Collects the paths and settings, and compresses on get(). */
    public static final class Builder {

        private final Context context;
        private final List<String> paths = new ArrayList<>();
        private CompressionPredicate predicate = path -> true;
        private int ignoreSizeKb = 100;

        Builder(Context context) {
            this.context = context;
        }

        public Builder load(String path) {
            paths.add(path);
            return this;
        }

        public Builder filter(CompressionPredicate predicate) {
            this.predicate = predicate;
            return this;
        }

        public Builder ignoreBy(int sizeKb) {
            this.ignoreSizeKb = sizeKb;
            return this;
        }

        /** Compresses on the calling thread. */
        public List<File> get() throws IOException {
            List<File> results = new ArrayList<>();
            for (String path : paths) {
                File source = new File(path);
                if (!predicate.apply(path) || source.length() <= ignoreSizeKb * 1024L) {
                    results.add(source);
                } else {
                    results.add(compress(source));
                }
            }
            return results;
        }

        private File compress(File source) throws IOException {
            BitmapFactory.Options bounds = new BitmapFactory.Options();
            bounds.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(source.getPath(), bounds);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = sampleSize(bounds.outWidth, bounds.outHeight);
            Bitmap bitmap = BitmapFactory.decodeFile(source.getPath(), options);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + source);
            }
            File dir = new File(context.getCacheDir(), "luban_disk_cache");
            if (!dir.exists() && !dir.mkdirs()) {
                throw new IOException("Cannot create " + dir);
            }
            File target = new File(dir, System.currentTimeMillis() + "_" + source.getName() + ".jpg");
            try (FileOutputStream out = new FileOutputStream(target)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, out);
            }
            bitmap.recycle();
            return target;
        }

        private static int sampleSize(int width, int height) {
            width = width % 2 == 1 ? width + 1 : width;
            height = height % 2 == 1 ? height + 1 : height;
            int longSide = Math.max(width, height);
            int shortSide = Math.min(width, height);
            if (longSide <= 0) {
                return 1;
            }
            float scale = (float) shortSide / longSide;
            if (scale <= 1 && scale > 0.5625f) {
                if (longSide < 1664) {
                    return 1;
                } else if (longSide < 4990) {
                    return 2;
                } else if (longSide < 10240) {
                    return 4;
                }
                return Math.max(1, longSide / 1280);
            } else if (scale <= 0.5625f && scale > 0.5f) {
                return Math.max(1, longSide / 1280);
            }
            return (int) Math.ceil(longSide / (1280.0 / scale));
        }
    }
}
