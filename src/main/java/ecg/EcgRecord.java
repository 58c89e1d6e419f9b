package ecg;

import java.util.List;

/**
 * One ECG measurement from the HeTang band: its time in milliseconds and the samples.
 */
public class EcgRecord {

    private long timestamp;
    private List<Integer> ecgData;

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public List<Integer> getEcgData() {
        return ecgData;
    }

    public void setEcgData(List<Integer> ecgData) {
        this.ecgData = ecgData;
    }
}
