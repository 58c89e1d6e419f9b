/*
 * Buffers timestamped log lines in memory and appends them to dated files in the app's external
 * Downloads/log folder. It also packs recent app logs and the sibling wx folder into zip archives
 * for feedback. Every logging entry point goes through appendLog, and nothing is recorded until
 * enabled is set, since it defaults to false. appendLog flushes the shared buffer on
 * AppUtils.executor once it reaches 512 characters. On the archive side, collectLogFiles and
 * findWxLogs keep only files dated nearest to today, and zipLogs nests the resulting zips into one
 * archive, with device details as deviceInfo.txt when present.
 */
package com.cylalia.lib_core.tool;

import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.cylalia.lib_core.MyApp;
import com.cylalia.lib_core.R;
import com.cylalia.lib_core.bean.dao.DeviceAdapterData;
import com.cylalia.lib_core.common.UserOperationManager;
import com.cylalia.lib_core.http.bean.FeedbackExtra;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

public abstract class Logger {
    /**
     * Shared by the calling threads and the flush task. StringBuffer keeps each append intact, and
     * a flush deletes only the snapshot it wrote.
     */
    public static StringBuffer buffer = new StringBuffer();

    public static boolean enabled;

    /**
     * Numeric suffix of the current log file. It starts at 0 in each process and only grows, even
     * when the date in the file name changes.
     */
    private static int fileIndex;


    public static String getLogFilePath() {
        File dir = new File(FileUtils.getExternalPath(MyApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, "log"));
        FileUtils.createDir(dir);
        // Names look like <yyyy-MM-dd>_0.log, <yyyy-MM-dd>_1.log, the pattern that collectLogFiles
        // accepts.
        File file = new File(dir, DateUtils.formatTime(System.currentTimeMillis() / 1000, "yyyy-MM-dd") + "_" + fileIndex + ".log");
        FileUtils.createFile(file);
        // 单个日志文件超过5MB时换下一个序号
        if (file.length() > 5 * 1024 * 1024) {
            fileIndex++;
            // 5 * 1024 * 1024 is 5,242,880 bytes. The recursion moves to the next index until it
            // reaches a file at or under that size, calling createFile on each candidate.
            return getLogFilePath();
        }
        return file.getPath();
    }

    private static boolean isValidLogDate(String datePart) {
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            // Strict parsing rejects impossible dates such as a 13th month, which lenient parsing
            // would roll over into the following year.
            format.setLenient(false);
            format.parse(datePart);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    private static long daysBetween(String date1, String date2) {
        try {
            DateFormat format = new SimpleDateFormat("yyyy-MM-dd");
            Date d1 = format.parse(date1);
            Date d2 = format.parse(date2);
            // The result is positive when date1 is later, and division truncates toward zero.
            // Dates three days apart give 259,200,000 ms / 86,400,000 = 3.
            long diffMillis = d1.getTime() - d2.getTime();
            return diffMillis / (1000 * 60 * 60 * 24);
        } catch (Exception e) {
            // Long.MAX_VALUE marks an unparsable name as infinitely far away. Its Math.abs never
            // beats the initial minDiff, so callers never pick it.
            return Long.MAX_VALUE;
        }
    }

    private static String findClosestLogDate(List<File> files, String targetDate) {
        String closestDate = "";
        long minDiff = Long.MAX_VALUE;
        for (File file : files) {
            // The date is the part before the first underscore. On ties the earlier file in list
            // order wins, because only a strictly smaller difference replaces the current choice.
            String datePart = file.getName().split("_")[0];
            long diff = daysBetween(targetDate, datePart);
            if (Math.abs(diff) < minDiff) {
                minDiff = Math.abs(diff);
                closestDate = datePart;
            }
        }
        return closestDate;
    }


    private static String todayDate() {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date());
    }

    /**
     * Returns null when the folder is missing or cannot be listed. Otherwise it returns every file
     * whose name starts with the date nearest targetDate.
     */
    private static List<File> findWxLogs(File dir, String targetDate) {
        if (!dir.exists() || !dir.isDirectory()) return null;
        File[] files = dir.listFiles();
        if (files == null) return null;

        String minDateStr = "";
        long minDiff = Long.MAX_VALUE;

        for (File file : files) {
            try {

                // Names are split on hyphens, and the first three parts form the date, with
                // anything after a dot in the third part dropped. A name with fewer than three
                // parts throws ArrayIndexOutOfBoundsException, which is printed, and the file is
                // skipped.
                String[] parts = file.getName().split("-");
                String year = parts[0];
                String month = parts[1];
                String day = parts[2];

                if (day.contains(".")) {
                    day = day.split("\\.")[0];
                }
                String currentDateStr = year + "-" + month + "-" + day;
                long diff = daysBetween(targetDate, currentDateStr);
                if (Math.abs(diff) < minDiff) {
                    minDiff = Math.abs(diff);
                    minDateStr = currentDateStr;
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        List<File> result = new ArrayList<>();

        for (File file : files) {
            // Selection splits on the first underscore, unlike the hyphen parsing above, and keeps
            // any name that begins with the chosen date string.
            String date = file.getName().split("_")[0];
            if (date.startsWith(minDateStr)) {
                result.add(file);
            }
        }

        return result;
    }


    /**
     * Accepts rotated names whose date part parses strictly, plus any other name that begins with
     * today's date, then keeps only the files from the date nearest today.
     */
    private static List<File> collectLogFiles(File logFolder, String today, boolean onePiece) {
        List<File> logFiles = new ArrayList<>();
        List<File> filtered = new ArrayList<>();
        if (logFolder.exists() && logFolder.isDirectory()) {
            File[] files = logFolder.listFiles();
            if (files != null) {
                for (File f : files) {
                    // Matches names of the form <yyyy-MM-dd>_<n>.log, as produced by
                    // getLogFilePath.
                    if (f.getName().matches("\\d{4}-\\d{2}-\\d{2}_\\d+\\.log")) {
                        String datePart = f.getName().split("_")[0];
                        if (isValidLogDate(datePart)) {
                            logFiles.add(f);
                        }
                    } else if (f.getName().startsWith(today)) {
                        logFiles.add(f);
                    }
                }
            }
        }
        String closeDate = findClosestLogDate(logFiles, today);
        for (File f : logFiles) {
            String datePart = f.getName().split("_")[0];
            if (datePart.startsWith(closeDate)) {
                filtered.add(f);
            }
        }
        // For a single-piece export, the two most recently modified files are kept. The returned
        // subList is a view backed by filtered.
        if (onePiece) {
            Collections.sort(filtered, new Comparator<File>() {
                @Override
                public int compare(File o1, File o2) {
                    return Long.compare(o2.lastModified(), o1.lastModified());
                }
            });
            return filtered.subList(0, Math.min(2, filtered.size()));
        }
        return filtered;
    }

    /**
     * Returns target on success, or null when the wx folder is missing or zipping fails. An empty
     * folder still yields a zip with no entries.
     */
    public static String exportWxLogs(String target) {
        File file = new File(target);
        FileUtils.createFile(file);
        String today = todayDate();
        List<File> wxLogs = findWxLogs(new File(FileUtils.getExternalPath(MyApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, "wx")), today);
        if (wxLogs == null) return null;
        try {
            zipFiles(wxLogs, target);
            return target;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * When device adapter data exists, a JSON dump of FeedbackExtra, built from that data, stored
     * preferences and the locale, is attached. Otherwise the logs are zipped without it.
     */
    public static List createFeedbackArchiveWithDevice(boolean onePiece) {

        DeviceAdapterData data = UserOperationManager.get().getDeviceAdapterData();
        if (data != null) {
            FeedbackExtra extra = new FeedbackExtra();
            extra.setAppPlatform("android");
            extra.setAppResource(AppUtils.getString2(R.string.app_resource));
            extra.setAppVersion(AppConstants.currentDeviceMac);
            extra.setDevicePlan(data.getDevicePlan());
            extra.setDeviceName(data.getName());
            extra.setDeviceNumber(data.getNumber());
            extra.setDeviceFirmwareVersion((String) SPUtils.getPreference(MyApp.getInstance(), "FIRMWARE_INFO", "FIRMWARE_VERSION", ""));
            extra.setSystemLanguage(LocaleUtils.getLanguage(MyApp.getInstance()));
            extra.setSystemPhoneModel(DeviceIdUtils.getBrand());
            return zipLogs(new Gson().toJson(extra), onePiece);
        }
        return zipLogs(null, onePiece);
    }

    public static List createFeedbackArchive() {
        return createFeedbackArchiveWithDevice(true);
    }

    /**
     * Returns a list of absolute zip paths, or null when there is nothing to archive or an
     * IOException occurs.
     */
    public static List zipLogs(String extra, boolean onePiece) {
        File logZip = new File(FileUtils.getExternalPath(MyApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, "log"));
        FileUtils.createDir(logZip);
        File dir = new File(logZip, "zip");
        FileUtils.createDir(dir);

        // The three archives live under log/zip and are rewritten on every call, because
        // FileOutputStream truncates an existing file.
        File sZip = new File(dir, "app.zip");
        FileUtils.createFile(sZip);
        File wZip = new File(dir, "wx.zip");
        FileUtils.createFile(wZip);
        File zip = new File(dir, "all.zip");
        FileUtils.createFile(zip);


        String today = todayDate();

        List<File> logs = collectLogFiles(logZip, today, onePiece);
        List<File> wxLogs = findWxLogs(new File(FileUtils.getExternalPath(MyApp.getInstance(), Environment.DIRECTORY_DOWNLOADS, "wx")), today);
        try {
            List mailZip = new ArrayList();
            if (wxLogs != null && !wxLogs.isEmpty()) {
                zipFilesWithInfo(wxLogs, wZip.getAbsolutePath(), null);
                mailZip.add(wZip);
            }

            if (!logs.isEmpty()) {
                zipFilesWithInfo(logs, sZip.getAbsolutePath(), extra);
                mailZip.add(sZip);
            }
            // all.zip nests app.zip and wx.zip as entries, plus deviceInfo.txt when extra is
            // non-empty.
            if (!mailZip.isEmpty()) {
                zipFilesWithInfo(mailZip, zip.getAbsolutePath(), extra);
                long mark = zip.length();
                List list = new ArrayList();
                // Only when onePiece is set and all.zip exceeds 5,242,880 × 2 = 10,485,760 bytes
                // are the two inner archives returned separately; otherwise the list holds just
                // all.zip.
                if (mark > 10 * 1024 * 1024 && onePiece) {
                    list.add(sZip.getAbsolutePath());
                    list.add(wZip.getAbsolutePath());
                } else {
                    list.add(zip.getAbsolutePath());
                }
                return list;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * 把不同路径的多个文件压缩成一个zip并保存到目标路径
     */
    public static void zipFiles(List<File> files, String zipPath) throws IOException {
        zipFilesWithInfo(files, zipPath, null);
    }

    /**
     * Each entry is named by file name only, so two input files with the same name make
     * putNextEntry throw a ZipException. Missing paths and directories are skipped.
     */
    public static void zipFilesWithInfo(List<File> files, String zipPath, String extra) throws IOException {
        try (FileOutputStream fos = new FileOutputStream(zipPath);
             ZipOutputStream zipOut = new ZipOutputStream(fos)) {
            for (File file : files) {
                if (!file.exists() || !file.isFile()) continue;
                try (FileInputStream fis = new FileInputStream(file)) {
                    ZipEntry zipEntry = new ZipEntry(file.getName());
                    zipOut.putNextEntry(zipEntry);
                    byte[] buffer = new byte[1024];
                    int len;
                    // read returns -1 at end of file. The >= 0 test also accepts a 0-byte read,
                    // which writes nothing.
                    while ((len = fis.read(buffer)) >= 0) {
                        zipOut.write(buffer, 0, len);
                    }
                    zipOut.closeEntry();
                }
            }
            // deviceInfo.txt goes after all the file entries, encoded as UTF-8.
            if (!TextUtils.isEmpty(extra)) {
                ZipEntry zipEntry = new ZipEntry("deviceInfo.txt");
                zipOut.putNextEntry(zipEntry);
                zipOut.write(extra.getBytes("UTF-8"));
                zipOut.closeEntry();
            }
        }
    }


    /**
     * Each public logging method does nothing while enabled is false. Otherwise it passes the
     * message to appendLog under either the given tag or the fixed tag LogUtils.
     */
    public static void logMessage(String str) {
        if (enabled) {
            appendLog("LogUtils", str);
        }
    }

    public static void logTagged(String msg, String content) {
        if (enabled) {
            appendLog(msg, content);
        }
    }

    public static void logForClass(Class<?> clazz, String content) {
        if (enabled) {
            appendLog("LogUtils", content);
        }
    }

    public static void logLine(String content) {
        if (enabled) {
            appendLog("LogUtils", content);
        }
    }

    public static void logWarning(String tag, String content) {
        if (enabled) {
            appendLog(tag, content);
        }
    }

    public static void logWithSimpleName(Class<?> clazz, String content) {
        if (enabled) {
            appendLog(clazz.getSimpleName(), content);
        }
    }

    public static void logInfo(String tag, String content) {
        if (enabled) {
            appendLog(tag, content);
        }
    }

    /**
     * Each line has the form "time | tag | content", with a timestamp at whole-second resolution.
     */
    private static void appendLog(String tag, String content) {
        buffer.append(
                        DateUtils.formatTime(System.currentTimeMillis() / 1000, "yyyy-MM-dd HH:mm:ss"))
                .append(" | ")
                .append(tag + " | ")
                .append(content)
                .append("\n");
        // At 512 or more characters a flush is queued, and several appends can queue flushes
        // before the first one runs. The lock on Logger.class runs them one at a time, and a later
        // flush just writes whatever remains. Lines appended after a snapshot survive, because
        // only the snapshot's length is deleted from the front.
        if (buffer.toString().length() >= 512) {
            AppUtils.executor.execute(() -> {
                synchronized (Logger.class) {
                    String str = buffer.toString();
                    FileUtils.appendToFile(getLogFilePath(), str);
                    buffer.delete(0, str.length());
                }
            });
        }
    }

    public static void logDebug(String tag, String content) {
        if (enabled) {
            appendLog(tag, content);
        }
    }

    public static void logVerbose(String content) {
        if (enabled) {
            appendLog("LogUtils", content);
        }
    }

    public static void logError(String tag, String content) {
        if (enabled) {
            appendLog(tag, content);
        }
    }

    /**
     * The short aliases below forward to the gated methods above; d, v, verbose and trace all go
     * through logDebug.
     */
    public static void d(String tag, String content) {
        logDebug(tag, content);
    }

    public static void i(String tag, String content) {
        logInfo(tag, content);
    }

    public static void v(String tag, String content) {
        logDebug(tag, content);
    }

    public static void log(String tag, String content) {
        logInfo(tag, content);
    }

    public static void log(String content) {
        logMessage(content);
    }

    public static void logForTag(String tag, String content) {
        logTagged(tag, content);
    }

    public static void logWarning(String content) {
        logWarning("LogUtils", content);
    }

    public static void e(String content) {
        logError("LogUtils", content);
    }

    public static void error(String content) {
        logError("LogUtils", content);
    }

    public static void info(String tag, String content) {
        logInfo(tag, content);
    }

    public static void debug(String tag, String content) {
        logDebug(tag, content);
    }

    public static void verbose(String tag, String content) {
        logDebug(tag, content);
    }

    public static void trace(String tag, String content) {
        logDebug(tag, content);
    }

    public static void w(String tag, String content) {
        logWarning(tag, content);
    }

    public static void error(String tag, String content) {
        logError(tag, content);
    }
}
