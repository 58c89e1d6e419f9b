/*
 * Singleton controller registered under command type 9 with the MediaTek wearable manager.
 * Outgoing frames go through send, which swallows exceptions from the base class. Incoming bytes
 * are split on spaces. Another type-9 controller can claim them when its tag set contains the
 * second token; otherwise they are posted on EventBus as a ReceivedDataEvent tagged
 * receive_mtk_data.
 */
package com.cylalia.lib_core.common;

import com.mediatek.wearable.Controller;
import com.mediatek.wearable.WearableManager;
import com.cylalia.lib_core.tool.Logger;

import java.util.HashSet;
import org.greenrobot.eventbus.EventBus;

public class ExcdController extends Controller {


    private ExcdController() {
        super("EXCDController", 9);
    }

    private static ExcdController instance = null;

    /**
     * Created on the first call; later calls return the same object.
     */
    public static ExcdController getInstance() {
        if (instance != null){
            return instance;
        }
        instance = new ExcdController();
        return instance;
    }

    /**
     * 发送数据，发送异常时只打印堆栈
     */
    @Override
    public void send(String header, byte[] data, boolean withResponse, boolean hasToContinue, int delay) {
        // Exceptions from the base send are printed and dropped, so callers such as
        // PedometerCommands get no sign that a frame failed.
        try {
            super.send(header,data,withResponse,hasToContinue,delay);
        }catch (Exception ex){
            ex.printStackTrace();
        }

    }

    @Override
    public void onConnectionStateChange(int state) {
        super.onConnectionStateChange(state);
    }

    @Override
    public void onReceive(final byte[] cmd) {
        super.onReceive(cmd);
        // Decoded with the platform default charset and split on single spaces, so for "A B C" the
        // tag checked below is "B".
        String str = new String(cmd);
        String[] arr = str.split(" ");
        HashSet<Controller> controllers = WearableManager.getInstance().getControllers();
        // Controllers whose getCmdType() returns 9, the same number given to this constructor, can
        // claim the command through their filter set.
        for (Controller controller : controllers) {
            if (controller.getCmdType() == 9) {
                HashSet<String> filters = controller.getReceiverTags();
                if (filters != null && filters.size() > 0) {
                    // A single token never matches a filter, so it always reaches the event post.
                    if (arr.length > 1 && filters.contains(arr[1])) { // 收到的指令是发送给其他controller使用的，所以这里不处理
                        return;
                    }
                }
            }
        }

        Logger.logForClass(getClass(), "EXCDController onReceive(), command :" + str);

        // Subscribers get the whole token array as data, the tag included.
        EventBus.getDefault().post(new ReceivedDataEvent("receive_mtk_data", arr));
    }
}
