package app.cell.scan;

/**
 * One scanned signal as handed to CellSignals.reportScans: the signal's id and its strength.
 */
public class ScanSignal {

    public long id;
    public int rssi;
}
