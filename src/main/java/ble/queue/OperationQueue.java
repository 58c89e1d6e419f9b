package ble.queue;

import io.reactivex.Observable;

import operation.BleOperation;

/**
 * 蓝牙操作队列接口，遵循生产者、消费者模型，
 * 串行执行操作，并可以控制操作的优先级
 */
public interface OperationQueue {
    /**
     * 发送蓝牙操作请求到队列
     */
    <T> Observable<T> queue(BleOperation operation);
}
