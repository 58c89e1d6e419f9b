/*
 * Re-encodes text read from a content Uri into a UTF-8 file. detectCharset reads the stream once
 * to guess its encoding with UniversalDetector. convertToUtf8 then opens the Uri a second time and
 * decodes with that charset, or with GBK when detection returns null, writing the characters out
 * as UTF-8.
 */
package com.cylalia.lib_core.tool;

import android.content.Context;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.Writer;
import java.nio.charset.StandardCharsets;

import org.mozilla.universalchardet.UniversalDetector;

public abstract class FileCharsetConverter {
    /**
     * 尝试将可能编码异常的字符串文件转换为UTF-8字符编码
     */
    public static boolean convertToUtf8(Context context, Uri sourceUri, File destFile) {
        // Returns false for a null destination and for any exception while reading or writing,
        // including an unsupported charset name. It returns true only after every character has
        // been copied.
        if (destFile == null) {
            return false;
        }

        String detectedCharset = detectCharset(context, sourceUri);
        try (InputStream inputStream = context.getContentResolver().openInputStream(sourceUri);
             Reader reader = new InputStreamReader(inputStream, detectedCharset == null ? "GBK" : detectedCharset);
             BufferedReader bufferedReader = new BufferedReader(reader);
             FileOutputStream outputStream = new FileOutputStream(destFile);
             Writer writer = new OutputStreamWriter(outputStream, StandardCharsets.UTF_8);
             BufferedWriter bufferedWriter = new BufferedWriter(writer)
        ) {
            // Characters, not bytes, are copied: the reader decodes and the writer encodes.
            // Closing the try resources flushes the buffered writer.
            char[] buffer = new char[32768];
            int bytesRead;
            while ((bytesRead = bufferedReader.read(buffer)) != -1) {
                bufferedWriter.write(buffer, 0, bytesRead);
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return true;
    }

    /**
     * 使用UniversalDetector做字符串编码检测
     */
    private static String detectCharset(Context context, Uri uri) {
        try (InputStream inputStream = context.getContentResolver().openInputStream(uri)) {
            UniversalDetector detector = new UniversalDetector(null);
            byte[] buffer = new byte[4096];
            int bytesRead;
            // Stops once the detector is done or the stream ends. A null result, or any exception,
            // makes the caller fall back to GBK.
            while ((bytesRead = inputStream.read(buffer)) > 0 && !detector.isDone()) {
                detector.handleData(buffer, 0, bytesRead);
            }
            detector.dataEnd();
            String result = detector.getDetectedCharset();
            detector.reset();
            return result;
        } catch (Exception e) {
            return null;
        }
    }
}
