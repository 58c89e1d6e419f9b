package com.cylalia.lib_core.tool;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * @describe 文件工具类
 * Folders of the app live in its own external files area: (type, name) is the folder name under
 * the Environment directory type there, e.g. .../files/Download/log. The path helpers make that
 * folder when missing, as callers write straight into it; the create helpers make folders and files
 * when missing. Failures are logged and reported by the return value.
 */
public abstract class FileUtils {
    private static final String TAG = "FileUtils";

    // region paths

    private static File typeDir(Context context, String type) {
        File dir = context.getExternalFilesDir(type);
        return dir != null ? dir : new File(context.getFilesDir(), type == null ? "" : type);
    }

    private static File dirOf(Context context, String type, String name) {
        File dir = new File(typeDir(context, type), name);
        dir.mkdirs();
        return dir;
    }

    /** Path of the folder name under the directory type of the app's files area. */
    public static String getDirPath(Context context, String type, String name) {
        return dirOf(context, type, name).getAbsolutePath();
    }

    public static String getExternalDirPath(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getExternalPath(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getExternalFilesPath(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getStorageDir(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getStoragePath(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getAppDirectory(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String buildFilePath(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getDownloadSubDir(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getSubDirPath(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getFilePath(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getExternalSubDir(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getPrivateDir(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getPublicSubDir(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getPublicDirectory(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static String getUserDir(Context context, String type, String name) {
        return getDirPath(context, type, name);
    }

    public static File getExternalDir(Context context, String type, String name) {
        return dirOf(context, type, name);
    }

    public static File getPublicDir(Context context, String type, String name) {
        return dirOf(context, type, name);
    }

    /** The directory type itself in the app's files area. */
    public static File getPublicDir(Context context, String type) {
        return typeDir(context, type);
    }

    public static String getPicturePath(Context context) {
        return typeDir(context, Environment.DIRECTORY_PICTURES).getAbsolutePath();
    }

    public static String getCacheDir(Context context) {
        return context.getCacheDir().getAbsolutePath();
    }

    // endregion

    // region camera output

    /** A file:// Uri of the file name in the app's pictures folder, for a camera or crop result. */
    public static Uri createImageUri(Context context, String fileName) {
        File dir = typeDir(context, Environment.DIRECTORY_PICTURES);
        createDir(dir);
        return Uri.fromFile(new File(dir, fileName));
    }

    public static Uri createFileUri(Context context, String fileName) {
        return createImageUri(context, fileName);
    }

    public static Uri createTempUri(Context context, String fileName) {
        return createImageUri(context, fileName);
    }

    public static Uri createTempFileUri(Context context, String fileName) {
        return createImageUri(context, fileName);
    }

    public static Uri createTempImageUri(Context context, String fileName) {
        return createImageUri(context, fileName);
    }

    public static Uri getFileUri(Context context, String fileName) {
        return createImageUri(context, fileName);
    }

    // endregion

    // region create and delete

    /** Makes the folder and its parents when missing; true when the folder exists afterwards. */
    public static boolean createDir(File dir) {
        return dir.isDirectory() || dir.mkdirs();
    }

    public static boolean createDir(String path) {
        return createDir(new File(path));
    }

    public static boolean createDirs(File dir) {
        return createDir(dir);
    }

    public static boolean createDirectory(File dir) {
        return createDir(dir);
    }

    public static boolean ensureDir(File dir) {
        return createDir(dir);
    }

    public static boolean ensureDirectory(File dir) {
        return createDir(dir);
    }

    public static boolean mkdirs(File dir) {
        return createDir(dir);
    }

    public static boolean createDirIfAbsent(File dir) {
        return createDir(dir);
    }

    public static boolean createDirIfMissing(File dir) {
        return createDir(dir);
    }

    public static boolean createOrExistsDir(File dir) {
        return createDir(dir);
    }

    /** Makes the file, and its folder, when missing; true when the file exists afterwards. */
    public static boolean createFile(File file) {
        if (file.exists()) {
            return true;
        }
        File parent = file.getParentFile();
        if (parent != null) {
            createDir(parent);
        }
        try {
            return file.createNewFile();
        } catch (IOException e) {
            Log.w(TAG, "createFile " + file + ": " + e.getMessage());
            return false;
        }
    }

    public static boolean ensureFile(File file) {
        return createFile(file);
    }

    public static boolean ensureFileExists(File file) {
        return createFile(file);
    }

    public static boolean touchFile(File file) {
        return createFile(file);
    }

    public static boolean createNewFile(File file) {
        return createFile(file);
    }

    public static boolean createFileIfMissing(File file) {
        return createFile(file);
    }

    public static boolean prepareFile(File file) {
        return createFile(file);
    }

    public static boolean isFileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean deleteFile(File file) {
        return file != null && (!file.exists() || file.delete());
    }

    /** Deletes the file, or the folder with everything in it. */
    public static boolean deleteDir(File dir) {
        if (dir == null || !dir.exists()) {
            return true;
        }
        clearDirectory(dir);
        return dir.delete();
    }

    public static boolean deleteFile(String path) {
        return deleteDir(new File(path));
    }

    public static boolean deleteRecursively(String path) {
        return deleteDir(new File(path));
    }

    public static boolean deleteDir(String path) {
        return deleteDir(new File(path));
    }

    public static boolean deleteDirectory(File dir) {
        return deleteDir(dir);
    }

    public static boolean deleteDirectory(String path) {
        return deleteDir(new File(path));
    }

    public static boolean deletePath(String path) {
        return deleteDir(new File(path));
    }

    /** Deletes everything inside the folder and keeps the folder. */
    public static void clearDirectory(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteDir(child);
        }
    }

    /** Deletes the files directly inside the folder. */
    public static void clearFiles(File dir) {
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            if (child.isFile()) {
                child.delete();
            }
        }
    }

    // endregion

    // region listing

    private static List<File> sortedChildren(String dirPath) {
        File[] children = new File(dirPath).listFiles();
        List<File> list = new ArrayList<>();
        if (children != null) {
            Arrays.sort(children);
            list.addAll(Arrays.asList(children));
        }
        return list;
    }

    public static List<File> listFiles(String dirPath) {
        return sortedChildren(dirPath);
    }

    public static List<String> listFilePaths(String dirPath) {
        List<String> paths = new ArrayList<>();
        for (File file : sortedChildren(dirPath)) {
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }

    /** Paths of the files in the folder whose names start with the prefix, by name. */
    public static ArrayList<String> listFilesWithPrefix(String dirPath, String prefix) {
        ArrayList<String> paths = new ArrayList<>();
        for (File file : sortedChildren(dirPath)) {
            if (file.getName().startsWith(prefix)) {
                paths.add(file.getAbsolutePath());
            }
        }
        return paths;
    }

    public static ArrayList<String> findFiles(String dirPath, String prefix) {
        return listFilesWithPrefix(dirPath, prefix);
    }

    public static ArrayList<String> listFiles(String dirPath, String prefix) {
        return listFilesWithPrefix(dirPath, prefix);
    }

    // endregion

    // region reading and writing

    public static byte[] readBytes(String path) {
        return readBytes(new File(path));
    }

    /** The whole file, or null when it cannot be read. */
    public static byte[] readBytes(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            Log.w(TAG, "readBytes " + file + ": " + e.getMessage());
            return null;
        }
    }

    public static byte[] getFileBytes(String path) {
        return readBytes(new File(path));
    }

    /** The file as UTF-8 text, or null when it cannot be read. */
    public static String readText(File file) {
        byte[] bytes = readBytes(file);
        return bytes == null ? null : new String(bytes, StandardCharsets.UTF_8);
    }

    private static boolean write(File file, byte[] data, boolean append) {
        createFile(file);
        try (OutputStream out = new FileOutputStream(file, append)) {
            out.write(data);
            return true;
        } catch (IOException e) {
            Log.w(TAG, "write " + file + ": " + e.getMessage());
            return false;
        }
    }

    public static boolean writeBytes(byte[] data, File file) {
        return write(file, data, false);
    }

    public static boolean writeBytesToFile(byte[] data, File file) {
        return write(file, data, false);
    }

    /** Replaces the file's content with the UTF-8 text. */
    public static boolean writeText(String path, String text) {
        return write(new File(path), text.getBytes(StandardCharsets.UTF_8), false);
    }

    public static boolean writeString(String path, String text) {
        return writeText(path, text);
    }

    /** Adds the UTF-8 text at the end of the file. */
    public static boolean appendText(String path, String text) {
        return write(new File(path), text.getBytes(StandardCharsets.UTF_8), true);
    }

    public static boolean appendToFile(String path, String text) {
        return appendText(path, text);
    }

    // endregion

    // region copying

    /** Writes the raw bytes of a resource, such as a PNG image, to the file; true when written. */
    public static boolean copyResourceToFile(Context context, int resId, File file) {
        try (InputStream in = context.getResources().openRawResource(resId)) {
            byte[] data = new byte[in.available()];
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return write(file, Arrays.copyOf(data, read), false);
        } catch (IOException | android.content.res.Resources.NotFoundException e) {
            Log.w(TAG, "copyResourceToFile " + resId + ": " + e.getMessage());
            return false;
        }
    }

    /** Copies a file, or a folder with everything in it, to the target path. */
    public static boolean copyFile(String from, String to) {
        return copy(new File(from), new File(to));
    }

    public static boolean copyFileSafely(String from, String to) {
        return copyFile(from, to);
    }

    public static boolean copyVideoFile(String from, String to) {
        return copyFile(from, to);
    }

    private static boolean copy(File from, File to) {
        if (from.isDirectory()) {
            createDir(to);
            File[] children = from.listFiles();
            boolean ok = true;
            if (children != null) {
                for (File child : children) {
                    ok &= copy(child, new File(to, child.getName()));
                }
            }
            return ok;
        }
        File parent = to.getParentFile();
        if (parent != null) {
            createDir(parent);
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return true;
        } catch (IOException e) {
            Log.w(TAG, "copy " + from + " -> " + to + ": " + e.getMessage());
            return false;
        }
    }

    // endregion
}
