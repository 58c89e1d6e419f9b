package com.fd.Aliiot.core.common;

/**
 * Stand-in for the Aliyun IoT bridge: hears the replies of the HTTP Alink requests.
 */
public interface HTTP_AlinkCallback {

    void onDynamicRegistered(String response);

    void onDSGetRecved(String response);
}
