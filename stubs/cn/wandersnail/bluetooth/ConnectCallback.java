package cn.wandersnail.bluetooth;

/**
 * Stand-in for wandersnail easy BT: hears whether a connect attempt worked.
 */
public interface ConnectCallback {

    void onSuccess();

    void onFail(String errMsg, Throwable e);
}
