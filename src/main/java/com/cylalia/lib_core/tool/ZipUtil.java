/*
 * Extracts a zip archive into a target directory, one entry at a time, copying each file through a
 * 1 KB buffer. Each entry's path is resolved against the target, and isInsideDir rejects any that
 * would land outside it by throwing SecurityException. That stops extraction partway, and entries
 * written earlier stay on disk. unzipAll also creates the target directory up front and closes
 * each entry explicitly, while unzip logs each file. Both close their streams in finally blocks.
 */
package com.cylalia.lib_core.tool;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * 解压zip
 */
public abstract class ZipUtil {

    /**
     * The target directory itself is not created here; only each file's parent directories are.
     */
    public static void unzip(String zipFile, String tagertPath) throws IOException {
        ZipEntry entry;
        ZipInputStream inZip = new ZipInputStream(new FileInputStream(zipFile));
        try {
        while ((entry = inZip.getNextEntry()) != null) {
            File targetFile = new File(tagertPath, entry.getName());
            // Checked before anything is created, so an entry such as "../x" never touches the
            // disk.
            if (!isInsideDir(new File(tagertPath), targetFile)) {
                throw new SecurityException("path is not Security");
            }
            String szName = entry.getName();
            if (entry.isDirectory()) {
                targetFile.mkdirs();
                continue;
            } else {
               //压缩包文件
                Logger.logWarning("ZIP",tagertPath+File.separator+szName + "," + targetFile.getAbsolutePath());
                //压缩包文件转换为File文件
                if (!targetFile.exists()) {
                    Logger.logWarning("ZIP","Create the file:" + tagertPath + File.separator + szName);
                    // Parents are created because an archive may list a file without a directory
                    // entry for its folder.
                    targetFile.getParentFile().mkdirs();
                    targetFile.createNewFile();
                }
                // 将压缩文件内容写入到这个文件中
                FileOutputStream fos = new FileOutputStream(targetFile);
                try {
                int len;
                byte[] buffer = new byte[1024];
                // read returns -1 at the end of the current entry, not of the whole archive, so
                // this loop copies exactly one entry.
                while ((len = inZip.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    fos.flush();

                }
                } finally {
                fos.close();
                }
            }
        }
        } finally {
        inZip.close();
        }
    }


    public static void unzipAll(String zipfile, String path) throws IOException {
        FileInputStream fis = new FileInputStream(zipfile);
        ZipInputStream zis = new ZipInputStream(fis);
        try {
        File dest = new File(path);
        if (!dest.exists()) {
            dest.mkdirs();
        }
        ZipEntry zipEntry = null;
        FileOutputStream fos;
        byte[] buffer = new byte[1024];
        while ((zipEntry = zis.getNextEntry()) != null) {
            String filePath = zipEntry.getName();
            File file = new File(path, filePath);
            if (!isInsideDir(dest, file)) {
                zis.close();
                fis.close();
                throw new SecurityException("path is not Security");
            }
            if (!zipEntry.isDirectory()) {
                file.getParentFile().mkdirs();
                fos = new FileOutputStream(file);
                try {
                int len = 0;
                while ((len = zis.read(buffer)) > 0) {
                    fos.write(buffer, 0, len);
                }
                } finally {
                fos.close();
                }
            } else {
                file.mkdirs();
            }
            // Skips any unread data so the next getNextEntry starts cleanly.
            zis.closeEntry();
        }
        } finally {
        zis.close();
        fis.close();
        }
    }

    private static boolean isInsideDir(File dir, File target) throws IOException {
        // Canonical paths resolve ".." segments and symbolic links before the comparison.
        String dirPath = dir.getCanonicalPath();
        String targetPath = target.getCanonicalPath();
        // The trailing separator keeps "/data/out2/a" from passing as inside "/data/out", since it
        // does not start with "/data/out/".
        String prefix = dirPath.endsWith(File.separator) ? dirPath : dirPath + File.separator;
        // The equality case accepts an entry that resolves to the target directory itself, such as
        // "./".
        return targetPath.equals(dirPath) || targetPath.startsWith(prefix);
    }
}
