/*
 * Returns a copy of a flat header array with one name/value pair appended, where the name is
 * always User-agent and the value is a fixed prefix, optionally followed by caller values.
 */
package useragent;

import java.util.Arrays;

public abstract class UserAgentHeaders {
    public static String[] appendUserAgent(String[] baseHeaders, String... userAgentValues) {
        // Two extra slots hold the name and then the value; the base entries keep their positions.
        String[] customHeaders = Arrays.copyOf(baseHeaders, baseHeaders.length + 2);
        customHeaders[baseHeaders.length] = "User-agent";
        if (userAgentValues == null || userAgentValues.length == 0) {
            customHeaders[baseHeaders.length + 1] = "sls-android-sdk/2.7.13";
            return customHeaders;
        }
        StringBuilder userAgentBuilder = new StringBuilder("sls-android-sdk/2.7.13");
        for (String userAgentValue : userAgentValues) {
            // Each value gets a leading semicolon, so values a and b yield prefix;a;b.
            userAgentBuilder.append(";").append(userAgentValue);
        }
        customHeaders[baseHeaders.length + 1] = userAgentBuilder.substring(0, userAgentBuilder.length());
        return customHeaders;
    }
}
