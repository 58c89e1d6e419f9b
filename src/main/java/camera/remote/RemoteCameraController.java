/*
 * Lazily created singleton controller that registers with the base class under a fixed name and
 * type 7 and sends camera commands as text built by CameraCommand. Shutter mode on or off sends
 * type 1 or -1 with arg1 0, and stop sends type 3. sendData sends type 2, arg1 1 and the payload
 * length, with the bytes attached.
 */
package camera.remote;

import com.mediatek.wearable.Controller;

public class RemoteCameraController extends Controller {
    private static RemoteCameraController instance = null;

    private RemoteCameraController() {
        super("RemoteCameraController", 7);
    }

    public static RemoteCameraController getInstance() {
        return instance != null ? instance : (instance = new RemoteCameraController());
    }

    public void prepare() {
    }

    @Override
    protected void onConnectionStateChange(int status) {
        super.onConnectionStateChange(status);
    }

    @Override
    protected void onReceive(byte[] data) {
        super.onReceive(data);
        new String(data).split(" ");
    }

    @Override
    public void send(String msgBody, byte[] msgData, boolean reply, boolean forced, int timeout) {
        try {
            // Any exception from the base send is logged and swallowed, so callers get no failure
            // signal.
            super.send(msgBody, msgData, reply, forced, timeout);
        } catch (Exception ignored) {
            ignored.printStackTrace();
        }
    }

    public void sendStop() {
        CameraCommand cmd = new CameraCommand();
        cmd.setType(3);
        cmd.setArg1(0);
        send(cmd.toString(), null, false, false, 0);
    }

    public void setShutterMode(boolean on) {
        if (on) {
            CameraCommand cmd = new CameraCommand();
            cmd.setType(1);
            cmd.setArg1(0);
            send(cmd.toString(), null, false, false, 0);
        } else {
            CameraCommand cmd = new CameraCommand();
            cmd.setType(-1);
            cmd.setArg1(0);
            send(cmd.toString(), null, false, false, 0);
        }
    }

    public void sendData(byte[] data) {
        CameraCommand cmd = new CameraCommand();
        cmd.setType(2);
        cmd.setArg1(1);
        // For a 512-byte payload the text is "2 1 512 " and the bytes travel as msgData; a null
        // array throws here.
        cmd.setArg2(data.length);
        send(cmd.toString(), data, false, false, 0);
    }
}
