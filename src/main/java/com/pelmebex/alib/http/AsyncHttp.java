/*
 * Declares request creation, tag cancellation, file download, and getting or replacing the OkHttp
 * client.
 */
package com.pelmebex.alib.http;

import okhttp3.OkHttpClient;

public interface AsyncHttp {
    void cancelTag(Object tag);

    boolean downloadFile(String url, String savePath);

    OkHttpClient getClient();

    HttpRequest request();

    void setHttpClient(OkHttpClient okHttpClient);
}
