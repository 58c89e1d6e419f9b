/*
 * Decompresses byte arrays, either GZIP data through gunzipToString or raw zlib data through
 * inflate, and can decode the result as text in a named charset. Failures print a stack trace and
 * return null, and streams are released through closeQuietly.
 */
package com.cylalia.lib_core.tool;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.DataFormatException;
import java.util.zip.GZIPInputStream;
import java.util.zip.Inflater;

public abstract class CompressionUtils {

    /**
     * 安静的关闭流，捕获IO异常但不处理，避免程序因为关流失败而中断
     *
     * @param closeable 被关闭对象
     */
    public static void closeQuietly(Closeable closeable) {
        // Null is accepted and does nothing. Checked exceptions from close() are dropped, while
        // RuntimeExceptions are rethrown so that programming errors still surface.
        if (closeable != null) {
            try {
                closeable.close();
            } catch (RuntimeException rethrown) {
                throw rethrown;
            } catch (Exception ignore) {
                // ignore
            }
        }
    }

    /**
     * GZIP解压缩
     */
    public static String gunzipToString(byte[] bytes, String encoding) {
        // The input length also sizes both the GZIP buffer and the read buffer. An empty array
        // gives 0, which GZIPInputStream rejects with an IllegalArgumentException that is not
        // caught here.
        int byteSize = bytes.length;
        InputStream in = null;
        ByteArrayInputStream bais = null;
        try {
            bais = new ByteArrayInputStream(bytes);
            in = new GZIPInputStream(bais, byteSize);
            ByteArrayOutputStream output = new ByteArrayOutputStream();
            byte[] b = new byte[byteSize];

            for (int n; (n = in.read(b)) != -1; ) {
                output.write(b, 0, n);
            }
            return output.toString(encoding);
        } catch (IOException e) {
            // UnsupportedEncodingException is an IOException, so an unknown encoding also ends
            // here and yields null, as does corrupt or truncated GZIP data.
            e.printStackTrace();
            return null;
        } finally {
            closeQuietly(in);
            closeQuietly(bais);
        }
    }

    /**
     * 解压缩
     */
    public static byte[] inflate(byte[] bytes) {
        Inflater decompresser = new Inflater();
        decompresser.setInput(bytes, 0, bytes.length);
        List<Byte> list = new ArrayList<>();
        byte[] result = null;
        try {
            // Each pass inflates up to bytes.length bytes. The loop stops early when a pass
            // produces nothing because the inflater needs more input or a preset dictionary, and
            // the bytes collected so far are returned. An empty input breaks on the first pass and
            // gives an empty array.
            while (!decompresser.finished()) {
                byte[] out = new byte[bytes.length];
                int count = decompresser.inflate(out);
                if (count == 0 && (decompresser.needsInput() || decompresser.needsDictionary())) {
                    break;
                }
                for (int i = 0; i < count; i++) {
                    list.add(out[i]);
                }
            }
            result = new byte[list.size()];
            for (int i = 0; i < list.size(); i++) {
                result[i] = list.get(i);
            }
        } catch (DataFormatException e) {
            // On malformed data the result stays null, but end() below still runs and frees the
            // inflater's native memory.
            e.printStackTrace();
        }
        decompresser.end();
        return result;
    }

    /**
     * 解压缩后转为字符串
     */
    public static String inflateToString(byte[] bytes, String encoding) {
        byte[] data = inflate(bytes);
        // inflate returns null only after a DataFormatException, so malformed data maps to a null
        // string here.
        if (data == null) {
            return null;
        }
        String str;
        try {
            str = new String(data, 0, data.length, encoding);
            return str;
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return null;
        }
    }
}
