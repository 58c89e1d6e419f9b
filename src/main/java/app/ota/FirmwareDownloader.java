/*
 * Downloads a firmware file over HTTP into the app's external Downloads directory and reports
 * progress, success, cancellation or an integer error code to a listener. download checks the URL,
 * the directory and the free space on the calling thread, then reuses an existing file or starts a
 * DownloadThread. That thread streams the body into a temporary file and renames it when the
 * stream ends. Every result, including the early errors, goes through DownloadHandler on the main
 * looper, so listener callbacks always run later on the main thread and never inside download
 * itself.
 */
package app.ota;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.StatFs;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import util.BitUtils;

public class FirmwareDownloader {
    private Context context;
    private DownloadHandler handler;
    private DownloadListener listener;

    private DownloadThread downloadThread;
    /**
     * Threshold in MiB, compared with getFreeSpace before any download starts.
     */
    private int minFreeSpaceMb = 20;

    public FirmwareDownloader(Context context) {
        this.context = context.getApplicationContext();
        handler = new DownloadHandler(Looper.getMainLooper(), this);
    }

    /**
     * Returns the free space at path in MiB, or 0 when StatFs cannot be built. A 0 result is below
     * minFreeSpaceMb, so download then posts 1005.
     */
    static double getFreeSpace(File path) {
        StatFs stat = null;
        try {
            stat = new StatFs(path.getAbsolutePath());
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (stat == null) {
            return 0;
        }

        long blockSize = stat.getBlockSizeLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        // Example: block size 4096 and 25600 available blocks give 104857600 bytes, which is 100
        // MiB.
        return (blockSize * availableBlocks) / 1024f / 1024f;
    }

    /**
     * Builds the local name from the MD5 of the full URL plus the extension of its last path
     * segment. Example: ".../fw/app.bin" gives the 32-hex-digit hash followed by ".bin". A segment
     * without a dot gives the hash alone.
     */
    private String buildFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url can't be empty");
        }

        String fileName = url.substring(url.lastIndexOf("/") + 1, url.length());
        int extPos = fileName.lastIndexOf(".");
        String extension = "";
        if (extPos != -1) {
            extension = fileName.substring(extPos, fileName.length());
        }

        return md5(url) + extension;
    }

    /**
     * Hex-encodes the MD5 digest as 32 lowercase digits. If MD5 is unavailable, the input string
     * is returned unchanged.
     */
    static String md5(String s) {
        StringBuilder retNs = new StringBuilder();
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(s.getBytes());
            byte[] bytes = md5.digest();
            for (byte b : bytes) {
                // Bytes are signed, so negatives are shifted into 0..255 and values below 16 get a
                // leading zero. Example: byte -1 becomes 255 and "ff"; byte 10 becomes "0a".
                int n = b;
                if (n < 0)
                    n += 256;
                if (n < 16)
                    retNs.append("0");
                retNs.append(Integer.toHexString(n));
            }
            return retNs.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return s;
        }
    }

    /**
     * Only a thread that is still running is asked to stop. Its result later arrives as
     * onCancelled or as an error.
     */
    public void cancelDownload() {
        if (downloadThread != null && downloadThread.isAlive()) {
            downloadThread.requestCancel();
        }
    }

    public void setListener(DownloadListener listener) {
        this.listener = listener;
    }

    /**
     * The listener is cleared before cancelling, so the cancel message and any messages already
     * queued are dropped by handleMessage.
     */
    public void release() {
        listener = null;
        cancelDownload();
    }

    /**
     * Each failed check posts its code and returns. Because the code is posted, the listener hears
     * about it on a later main-looper turn, not inside this call.
     */
    public void download(String url) {
        // Error 1001 covers an empty URL or one that does not start with "http".
        if (TextUtils.isEmpty(url) || !(url.startsWith("http") || url.startsWith("https"))) {
            handler.postError(1001);
            return;
        }

        // Only the first returned directory is used. A null or empty array posts 1002, and a
        // failed mkdirs posts 1003.
        File[] downloadDirs = BitUtils.getExternalFilesDirs(context, Environment.DIRECTORY_DOWNLOADS);
        File downloadDir = null;
        if (downloadDirs != null && downloadDirs.length > 0) {
            downloadDir = downloadDirs[0];
        }
        if (downloadDir == null) {
            handler.postError(1002);
            return;
        }

        if (!downloadDir.exists()) {
            if (!downloadDir.mkdirs()) {
                handler.postError(1003);
                return;
            }
        }

        if (getFreeSpace(downloadDir) < minFreeSpaceMb) {
            handler.postError(1005);
            return;
        }

        // Files are named by the MD5 of their URL, so an existing file is reused
        File outFile = new File(downloadDir, buildFileName(url));
        if (outFile.exists()) {
            // A cached file is reported as success at once, with no network access and no progress
            // messages.
            handler.postSuccess(outFile.getAbsolutePath());
            return;
        }

        // Any running thread is stopped first, so downloadThread refers only to the newest
        // download.
        cancelDownload();
        downloadThread = new DownloadThread(handler, url, outFile.getAbsolutePath());
        downloadThread.start();
    }

    /**
     * Runs a single HTTP GET on its own thread and reports through the shared handler. It touches
     * no FirmwareDownloader state, so the outer object can be released while it runs.
     */
    private static class DownloadThread extends Thread {
        private String destPath;
        private String url;
        private DownloadHandler handler;

        /**
         * Both fields are written by the caller's thread in requestCancel, or read by it there,
         * while run uses them on the download thread. volatile makes those updates visible across
         * the two threads.
         */
        private volatile boolean cancelled;
        private volatile HttpURLConnection activeConnection;
        private int progress;

        private DownloadThread(DownloadHandler handler, String url, String destPath) {
            this.handler = handler;
            this.url = url;
            this.destPath = destPath;
        }

        /**
         * The flag is set before the connection is disconnected. A blocked read that then throws
         * is therefore reported as cancelled rather than as error 1006.
         */
        private void requestCancel() {
            cancelled = true;
            interrupt();
            HttpURLConnection c = activeConnection;
            if (c != null) {
                c.disconnect();
            }
        }

        @Override
        public void run() {
            HttpURLConnection connection = null;
            try {
                URL targetUrl = new URL(url);
                connection = (HttpURLConnection) targetUrl.openConnection();
                activeConnection = connection;
            } catch (IOException e) {
                e.printStackTrace();
            }

            // An invalid URL or a failed openConnection leaves connection null and posts 1004.
            if (connection == null) {
                handler.postError(1004);
                return;
            }

            InputStream is = null;
            FileOutputStream os = null;
            try {
                is = connection.getInputStream();
                // Data goes to a temporary file that is renamed once the download completes
                File tmpFile = new File(destPath + ".tmp");
                // Is -1 when the server sends no length, which makes the computed progress
                // negative.
                int totalLength = connection.getContentLength();

                os = new FileOutputStream(tmpFile);
                int total = 0;
                byte[] buffer = new byte[1024];
                int size = 0;
                boolean isEOF = false;
                while (true) {
                    size = is.read(buffer);
                    total += Math.max(size, 0);
                    // Example: 512 of 2048 bytes gives 25. With an unknown length the result is
                    // negative and -1 is posted instead. A progress message is sent after every
                    // read, including the final one that returns -1.
                    progress = (int) ((total / (float)totalLength) * 100);
                    if (progress < 0) {
                        handler.postProgress(-1);
                    } else {
                        handler.postProgress(progress);
                    }
                    // A read of 0 or -1 is treated as end of stream. Only this exit marks the data
                    // complete.
                    if (size <= 0) {
                        isEOF = true;
                        break;
                    } else {
                        os.write(buffer, 0, size);
                    }
                    // Cancellation is checked after each chunk is written, so at most one more
                    // buffer reaches the temporary file.
                    if (cancelled) {
                        break;
                    }
                }

                boolean success = false;
                // The final name appears only after a full read. A cancelled or failed run never
                // produces a file that download would later reuse as cached.
                if (isEOF) {
                    success = tmpFile.renameTo(new File(destPath));
                }

                if (success) {
                    handler.postSuccess(destPath);
                } else {
                    if (cancelled) {
                        handler.postCancelled();
                    } else {
                        handler.postError(1006);
                    }
                }
            } catch (IOException e) {
                e.printStackTrace();
                // Disconnecting from requestCancel makes the pending read throw. The cancelled
                // flag separates that case from a real network failure.
                if (cancelled) {
                    handler.postCancelled();
                } else {
                    handler.postError(1006);
                }
            } finally {
                // Runs on every exit path after the connection opened. It disconnects, then closes
                // the input stream and then the output stream.
                connection.disconnect();
                try {
                    if (is != null) {
                        is.close();
                    }
                    if (os != null) {
                        os.close();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Moves the thread's results onto the main looper as messages. The what values are 1 progress,
     * 2 success, 3 error and 4 cancelled; arg1 carries the progress or error code and obj carries
     * the path.
     */
    private static class DownloadHandler extends Handler {
        private WeakReference owner;

        private DownloadHandler(Looper looper, FirmwareDownloader owner) {
            super(looper);
            // Holds the downloader only weakly, so queued messages do not keep it reachable.
            this.owner = new WeakReference(owner);
        }

        private void postCancelled() {
            sendEmptyMessage(4);
        }

        private void postError(int error) {
            Message msg = obtainMessage(3);
            msg.arg1 = error;
            msg.sendToTarget();
        }

        private void postSuccess(String path) {
            Message msg = obtainMessage(2);
            msg.obj = path;
            msg.sendToTarget();
        }

        private void postProgress(int progress) {
            Message msg = obtainMessage(1);
            msg.arg1 = progress;
            msg.sendToTarget();
        }

        @Override
        public void handleMessage(Message msg) {
            FirmwareDownloader downloader = (FirmwareDownloader) this.owner.get();
            // Messages are dropped silently once the downloader has been collected or has no
            // listener.
            if (downloader == null || downloader.listener == null) {
                return;
            }

            switch (msg.what) {
                case 1 :
                    int progress = msg.arg1;
                    downloader.listener.onProgress(progress);
                    break;
                case 2 :
                    String path = (String) msg.obj;
                    downloader.listener.onSuccess(path);
                    break;
                case 3 :
                    int error = msg.arg1;
                    downloader.listener.onError(error);
                    break;
                case 4 :
                    downloader.listener.onCancelled();
                    break;
            }
        }
    }

    public interface DownloadListener {
        void onProgress(int progress);
        void onCancelled();
        void onSuccess(@NonNull String path);
        void onError(int error);
    }
}
