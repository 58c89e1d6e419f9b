/*
 * Describes one request as plain fields: url, timeout, body data, method, sign type, local file,
 * name, file name, cache flag and headers, with getters, setters and a toString. The field types
 * match HttpManager's parameters: header matches its header maps, data the Object body that doPost
 * turns into JSON with Gson, timeout the int timeout in milliseconds, and useCache the boolean
 * cache flag.
 */
package com.cylalia.lib_core.rn.http.module;

import java.util.Map;

public class HttpBean {
    private String url;
    /**
     * Defaults to 0 when unset; if passed as doGet's timeoutMills, OkHttp reads 0 as no connect
     * timeout.
     */
    private int timeout;
    /**
     * Any object; Gson serialises its fields if it is passed as a doPost body.
     */
    private Object data;
    private String method;
    private int signType;
    private String localFile;
    private String name;
    private String fileName;
    private boolean useCache;
    /**
     * When null, HttpManager skips setting headers on the request.
     */
    private Map<String, String> header;


    public Object getData() {
        return data;
    }

    public String getFileName() {
        return fileName;
    }

    public Map<String, String> getHeader() {
        return header;
    }

    public String getLocalFile() {
        return localFile;
    }

    public String getMethod() {
        return method;
    }

    public String getName() {
        return name;
    }

    public int getSignType() {
        return signType;
    }

    public int getTimeout() {
        return timeout;
    }

    public String getUrl() {
        return url;
    }

    public boolean isUseCache() {
        return useCache;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public void setHeader(Map<String, String> header) {
        this.header = header;
    }

    public void setLocalFile(String localFile) {
        this.localFile = localFile;
    }

    public void setMethod(String method) {
        this.method = method;
    }

    public void setName(String name) {
        this.name = name;
    }


    public void setSignType(int signType) {
        this.signType = signType;
    }

    public void setTimeout(int timeout) {
        this.timeout = timeout;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setUseCache(boolean useCache) {
        this.useCache = useCache;
    }

    @Override
    public String toString() {
        // data and header are printed with their own toString, and null fields print as null.
        return "HttpBean{" +
                "url='" + url + '\'' +
                ", localFile='" + localFile + '\'' +
                ", method='" + method + '\'' +
                ", name='" + name + '\'' +
                ", fileName='" + fileName + '\'' +
                ", timeout=" + timeout +
                ", useCache=" + useCache +
                ", signType=" + signType +
                ", data=" + data +
                ", header=" + header +
                '}';
    }
}
