package com.cylalia.lib_core.bean;

/**
 * Message passed to the Strava helper after an OAuth token request: the command name, the token on
 * success or an error message otherwise. StravaToken is the token as Strava's OAuth endpoint
 * returns it and as it is kept in the "strava_oauth" preference.
 */
public class StravaAuthorize {
    private String cmd;
    private String msg;
    private StravaToken data;

    public void setCmd(String cmd) {
        this.cmd = cmd;
    }

    public void setData(StravaToken data) {
        this.data = data;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * OAuth token with Strava's own field names; expires_at is in epoch seconds.
     */
    public static class StravaToken {
        private String token_type;
        private String access_token;
        private String refresh_token;
        private long expires_at;
        private long expires_in;

        public String getAccess_token() {
            return access_token;
        }

        public String getRefresh_token() {
            return refresh_token;
        }
    }
}
