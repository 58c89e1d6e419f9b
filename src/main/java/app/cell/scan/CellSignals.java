/*
 * Converts cell records and generic scan results into CellSignal objects, feeds them to the shared
 * CellSignalCache, and exposes that cache's signed ages. Cell records become CellIdSignal, keyed
 * by two identifiers packed into one long by toCellKey. Scan results become LongIdSignal, keyed by
 * their own id. Each public method that touches the cache is synchronized on the class, so reports
 * and age queries made through here run one at a time.
 */
package app.cell.scan;

import com.amap.location.support.bean.cell.AmapCell;
import com.amap.location.support.bean.cell.AmapCellCdma;
import com.amap.location.support.bean.cell.AmapCellGsm;
import com.amap.location.support.bean.cell.AmapCellLte;
import com.amap.location.support.bean.cell.AmapCellWcdma;

import java.util.ArrayList;
import java.util.List;

public abstract class CellSignals {

	public static class CellIdSignal implements CellSignal {

		private int lac;
		private int cid;
		private int rssi;

		CellIdSignal(int lac, int cid, int rssi) {
			this.lac = lac;
			this.cid = cid;
			this.rssi = rssi;
		}

		@Override
		public long getId() {
			return toCellKey(this.lac, this.cid);
		}

		@Override
		public int getRssi() {
			return this.rssi;
		}
	}

	public static class LongIdSignal implements CellSignal {

		private long signalId;
		private int signalRssi;

		LongIdSignal(long signalId, int signalRssi) {
			this.signalId = signalId;
			this.signalRssi = signalRssi;
		}

		@Override
		public long getId() {
			return this.signalId;
		}

		@Override
		public int getRssi() {
			return this.signalRssi;
		}
	}

	/**
	 * The key must be built with toCellKey to match what reportCells stored.
	 */
	public static synchronized short primaryAge(long cellKey) {
		return CellSignalCache.getInstance().getPrimaryAge(cellKey);
	}

	public static synchronized short secondaryAge(long signalId) {
		return CellSignalCache.getInstance().getSecondaryAge(signalId);
	}

	/**
	 * Puts lac in the upper 32 bits and cid in the lower 32. The cid mask stops a negative cid
	 * from sign-extending over lac, and the 32-bit shift drops any sign bits of lac. Example: lac
	 * 1 and cid -1 give 0x00000001FFFFFFFF.
	 */
	public static long toCellKey(int lac, int cid) {
		long cellKey = ((long) lac & 0xFFFFFFFF) << 32;
		cellKey |= ((long) cid) & 0xFFFFFFFFL;
		return cellKey;
	}

	/**
	 * Each supported type supplies its own identifier pair: GSM and WCDMA use lac and cid, LTE
	 * uses tac and ci, and CDMA uses nid and bid. Other elements are skipped. If none match,
	 * updatePrimary gets an empty list and leaves the cache as it was.
	 */
	public static synchronized void reportCells(List nearbyCellList) {
		if (nearbyCellList == null || nearbyCellList.isEmpty()) {
			return;
		}

		List<CellIdSignal> signals = new ArrayList<CellIdSignal>(nearbyCellList.size());

		for (AmapCell nearbyCell : (List<AmapCell>) nearbyCellList) {
			if (nearbyCell instanceof AmapCellGsm) {
				AmapCellGsm gsm = (AmapCellGsm) nearbyCell;
				signals.add(new CellIdSignal(gsm.lac, gsm.cid, gsm.signalStrength));
			} else if (nearbyCell instanceof AmapCellLte) {
				AmapCellLte lte = (AmapCellLte) nearbyCell;
				signals.add(new CellIdSignal(lte.tac, lte.ci, lte.signalStrength));
			} else if (nearbyCell instanceof AmapCellWcdma) {
				AmapCellWcdma wcdma = (AmapCellWcdma) nearbyCell;
				signals.add(new CellIdSignal(wcdma.lac, wcdma.cid, wcdma.signalStrength));
			} else if (nearbyCell instanceof AmapCellCdma) {
				AmapCellCdma cdma = (AmapCellCdma) nearbyCell;
				signals.add(new CellIdSignal(cdma.nid, cdma.bid, cdma.signalStrength));
			}
		}

		CellSignalCache.getInstance().updatePrimary(signals);
	}

	public static synchronized void reportScans(List signalList) {
		if (signalList == null || signalList.isEmpty()) {
			return;
		}

		List<LongIdSignal> signals = new ArrayList<LongIdSignal>(signalList.size());

		for (ScanSignal scan : (List<ScanSignal>) signalList) {
			signals.add(new LongIdSignal(scan.id, scan.rssi));
		}

		CellSignalCache.getInstance().updateSecondary(signals);
	}
}
