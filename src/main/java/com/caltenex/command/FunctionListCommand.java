/*
 * Builds function-list frames. Clear and query share command 0x25 and are told apart by no payload
 * versus a single 0xFF; setting uses 0x15.
 */
package com.caltenex.command;

import com.caltenex.ble.conn.bean.CRPFunctionInfo;

import java.util.List;

public class FunctionListCommand {

    private FunctionListCommand() {
    }

    /**
     * 清除所有提醒功能
     */
    public static byte[] clearFunctionList() {
        return FrameBuilder.buildFrame((byte) 0x25, null);
    }

    /**
     * 查询功能列表
     */
    public static byte[] queryFunctionList() {
        byte[] functionInfoBytes = new byte[1];
        functionInfoBytes[0] = (byte) 0xFF;
        return FrameBuilder.buildFrame((byte) 0x25, functionInfoBytes);
    }

    /**
     * 设置功能列表
     *
     * @param functionInfo 功能列表信息
     */
    public static byte[] setFunctionList(CRPFunctionInfo functionInfo) {
        List<Integer> functionList = functionInfo.getFunctionList();
        // One extra byte holds a 0x00 terminator after the ids, so [1, 5, 9] becomes {1, 5, 9, 0}
        // and an empty list sends just {0}. Ids are cut to their low byte, and a null element
        // throws on unboxing.
        byte[] functionInfoBytes = new byte[functionList.size() + 1];
        for (int i = 0; i < functionList.size(); i++) {
            functionInfoBytes[i] = functionList.get(i).byteValue();
        }
        functionInfoBytes[functionList.size()] = 0x00;
        return FrameBuilder.buildFrame((byte) 0x15, functionInfoBytes);
    }
}
