package XiawanService;

/**
 * Plain stand-in for the WeChat helper service the WeChat verification screens send their
 * commands to (JSON in, JSON reply out). No such service runs here, so every command is answered
 * as not done: {"state":false,"code":"-1"}.
 */
public final class XiawanService_2 {

    private XiawanService_2() {
    }

    public static String appApiService(String command) {
        return "{\"state\":false,\"code\":\"-1\"}";
    }
}
