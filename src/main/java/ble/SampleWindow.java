/*
 * Keeps a sliding window of the most recent int samples for SignalFilter, dropping the oldest once
 * capacity is reached. It reports either the rounded average or the sample closest to a target.
 */
package ble;

import java.util.ArrayList;
import java.util.Iterator;

class SampleWindow {
	private ArrayList samples ;

	private int capacity;
	final SignalFilter owner;
	public SampleWindow(SignalFilter outSide , int capacity) {
		owner = outSide;
		samples=new ArrayList();
		this.capacity=capacity;
	}
	
	final int nearest(int target) {
		ArrayList values = samples;
		Iterator iterator = values.iterator();
		// An empty window returns 255. On ties the earliest sample wins, because only a strictly
		// smaller distance replaces the current pick.
		int i = 255;
		int j = Integer.MAX_VALUE;
		while (iterator.hasNext()) {
			int k = ((Integer) iterator.next()).intValue();
			int m = Math.abs(k - target);
			if (j > m) {
				i = k;
				j = m;
			}
		}
		return i;
	}
	
	public void add(int value) {
		synchronized (this.samples) {
			if (this.samples.size() >= this.capacity)
				this.samples.remove(0);
			this.samples.add(Integer.valueOf(value));
			return;
		}
	}
	
	public int average() {
		synchronized (this.samples) {
			int i = this.samples.size();
			Iterator iterator = this.samples.iterator();
			int j = 0;
			while (iterator.hasNext()) {
				int k = ((Integer) iterator.next()).intValue();
				j += k;
			}
			// Adding half the count before dividing rounds to the nearest value for non-negative
			// sums, so samples 3 and 4 give (7 + 1) / 2 = 4.
			return (j + (i >> 1)) / i;
		}
	}
	
	public int size() {
		return this.samples.size();
	}
}
