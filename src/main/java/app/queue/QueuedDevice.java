/*
 * Device base whose public actions each wrap an operation object, pass it to one shared operation
 * queue and return the queue's stream to the caller. Connection state drives the queue: a connect
 * passes the connected address to it, and a disconnect tells it to disconnect.
 */
package app.queue;

import com.htsmart.wristband2.bean.ConnectionState;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import command.Command;
import device.BleDevice;
import model.HealthData;
import model.HexUtils;
import protocol.Packet;

public abstract class QueuedDevice extends BleDevice {

//底层队列系统之上的一个「高级扩展」，它把写命令、批量写、实时健康数据、ECG/GSensor 以及发送单个/成对命令等操作统一封装成「进队→顺序执行→完成」的流式操作，让调用方只管链式调用，不用关心并发与时序。
    private OperationQueue queue = new DefaultOperationQueue();

    protected QueuedDevice() {
        super();
    }

    public Completable writeBatch(List<Packet> packets) {
        // ignoreElements keeps only completion or error, so the Completable finishes once every
        // packet is written or the first write fails.
        return queue.enqueue(new BatchWriteOperation(this, packets))
                .ignoreElements();
    }

    @Override
    protected void onConnectionStateChanged(ConnectionState connectionState) {
        super.onConnectionStateChanged(connectionState);
        // Any other state leaves the queue as it is.
        if (connectionState == ConnectionState.CONNECTED) {
            queue.connect(getConnectedAddress());
        } else if (connectionState == ConnectionState.DISCONNECTED) {
            queue.disconnect();
        }
    }

    public Completable writeCommand(Packet packet) {
        return queue.enqueue(new WriteOperation(this, packet))
                .ignoreElements();
    }

    public Observable<HealthData> observeHealth(int type, int duration, HexUtils caps) {
        return queue.enqueue(new HealthRealTimeOperation(this, type, duration, caps));
    }

    public Single sendCommandSingle(byte command, Command.ResponseType responseType) {
        // singleOrError fails the Single unless the operation emits exactly one item before
        // completing.
        return queue.enqueue(new SendCommandSingleOperation(this, command, responseType)).singleOrError();
    }

    public Single sendSingle(Command.ResponseType responseType) {
        return queue.enqueue(new SendSingleOperation(this, responseType)).singleOrError();
    }

    public Single sendPair(Packet p1, Packet p2) {
        return queue.enqueue(new SendPairOperation(this, p1, p2)).singleOrError();
    }

    public OperationQueue getQueue() {
        return queue;
    }

    public Observable<int[]> startEcg() {
        // The first array emitted holds the sampling interval; later arrays hold ECG samples.
        return queue.enqueue(new EcgStartOperation(this));
    }

    public Observable<byte[]> startGSensor() {
        return queue.enqueue(new GSensorStartOperation(this));
    }

    public Single syncData() {
        // Emits the reassembled record list once all seven sync packets have arrived.
        return queue.enqueue(new SyncDataOperation(this)).singleOrError();
    }
}
