package com.cylalia.lib_core.bean.wx;

/**
 * Command sent as JSON to the WeChat helper service: the command name and its data. DataDTO holds
 * the answer to a verification, either a typed code (incode, code, account) or a solved slider
 * (ticket, incode, randstr, aid).
 */
public class WXCmdSend {
    private String cmd;
    private DataDTO data;

    public WXCmdSend(String cmd, DataDTO data) {
        this.cmd = cmd;
        this.data = data;
    }

    public static class DataDTO {
        private String incode;
        private String code;
        private String account;
        private String ticket;
        private String randstr;
        private String aid;

        public DataDTO(String incode, String code, String account) {
            this.incode = incode;
            this.code = code;
            this.account = account;
        }

        public DataDTO(String ticket, String incode, String randstr, String aid) {
            this.ticket = ticket;
            this.incode = incode;
            this.randstr = randstr;
            this.aid = aid;
        }
    }
}
