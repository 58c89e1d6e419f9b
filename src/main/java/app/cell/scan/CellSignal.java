/*
 * Supplies the long key and RSSI reading that CellSignalCache stores for each signal.
 */
package app.cell.scan;

public interface CellSignal {
	long getId();

	int getRssi();
}
