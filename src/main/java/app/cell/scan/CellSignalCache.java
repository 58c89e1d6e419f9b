/*
 * Tracks two separate groups of signals. For each id it keeps the last RSSI, the time it was first
 * seen or last changed, and whether it is new or changed since the first scan. An update builds
 * the next map in a spare LongSparseArray, reusing the records of ids still present, then swaps it
 * in and clears the old map, so ids missing from the latest list drop out. Age queries read the
 * current map of their group.
 */
package app.cell.scan;

import android.os.SystemClock;
import android.util.LongSparseArray;

import java.util.List;

public class CellSignalCache {

	private static class RssiRecord {
		int rssi;
		long timestamp;
		boolean changed; // 该信号为新出现，或RSSI与上次不同
	}

	private static volatile CellSignalCache instance = null;
	private static Object classLock = new Object();

	private Object primaryLock = new Object();
	private Object secondaryLock = new Object();
	private LongSparseArray primarySamples = new LongSparseArray();
	private LongSparseArray primarySpare = new LongSparseArray();
	private LongSparseArray secondarySamples = new LongSparseArray();
	private LongSparseArray secondarySpare = new LongSparseArray();

	private CellSignalCache() {
	}

	/**
	 * Returns 0 for an unknown id. Otherwise it returns whole seconds since the record's
	 * timestamp, clamped to 1..32767 and made negative when the record is not flagged changed.
	 * Example: 2500 ms ago gives 2, or -2 if unchanged; 300 ms gives 1.
	 */
	private short signedAgeOf(LongSparseArray samples, long signalId) {
		short age = 0;
		synchronized (samples) {
			RssiRecord rssiRecord = (RssiRecord) samples.get(signalId);
			if (rssiRecord != null) {
				age = (short) Math.max(1, Math.min(Short.MAX_VALUE, (now() - rssiRecord.timestamp) / 1000));
				if (!rssiRecord.changed) {
					age = (short) -age;
				}
			}
		}
		return age;
	}

	/**
	 * Reads the previous state from samples and writes into latestSamples. A new id or a different
	 * RSSI stamps the current time and marks the record changed. An equal RSSI keeps the same
	 * record object with its timestamp and flag untouched.
	 */
	private void recordSamples(List signals, LongSparseArray samples, LongSparseArray latestSamples) {
		long timestamp = now();

		// With no previous state every id starts unmarked, so right after the first scan all ages
		// come out negative.
		if (samples.size() == 0) {
			// 第一次扫描，记录信号和其RSSI
			for (CellSignal s : (List<CellSignal>) signals) {
				RssiRecord record = new RssiRecord();
				record.rssi = s.getRssi();
				record.timestamp = timestamp;
				record.changed = false;
				latestSamples.put(s.getId(), record);
			}
		} else {
			for (CellSignal s : (List<CellSignal>) signals) {
				long id = s.getId();
				RssiRecord record = (RssiRecord) samples.get(id);
				if (record == null) {
					record = new RssiRecord();
					record.rssi = s.getRssi();
					record.timestamp = timestamp;
					record.changed = true;
				} else {
					// 原本就有，看看RSSI是否有变化
					if (record.rssi != s.getRssi()) {
						record.rssi = s.getRssi();
						record.timestamp = timestamp;
						record.changed = true;
					}
				}
				latestSamples.put(id, record);
			}
		}
	}

	public static CellSignalCache getInstance() {
		if (instance == null) {
			synchronized (classLock) {
				if (instance == null) {
					instance = new CellSignalCache();
				}
			}
		}
		return instance;
	}

	private static long now() {
		return SystemClock.elapsedRealtime();
	}

	short getPrimaryAge(long signalId) {
		return signedAgeOf(this.primarySamples, signalId);
	}

	short getSecondaryAge(long signalId) {
		return signedAgeOf(this.secondarySamples, signalId);
	}

	/**
	 * Null or empty input keeps the previous map. After the swap the spare is empty again for the
	 * next call.
	 */
	void updatePrimary(List signals) {
		if (signals == null || signals.isEmpty()) {
			return;
		}
		synchronized (primaryLock) {
			this.recordSamples(signals, primarySamples, primarySpare);
			LongSparseArray _t = primarySamples;
			primarySamples = primarySpare;
			primarySpare = _t;
			primarySpare.clear();
		}
	}

	void updateSecondary(List signals) {
		if (signals == null || signals.isEmpty()) {
			return;
		}
		synchronized (secondaryLock) {
			this.recordSamples(signals, secondarySamples, secondarySpare);
			LongSparseArray _t = secondarySamples;
			secondarySamples = secondarySpare;
			secondarySpare = _t;
			secondarySpare.clear();
		}
	}
}
