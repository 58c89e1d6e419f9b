/*
 * Smooths a stream of readings. A value whose change from the previous reading exceeds threshold
 * times the previous magnitude is rejected with 255. Otherwise the value enters both windows, and
 * the result is the slow average. Once the slow window holds more than fastSize samples, the
 * result is instead the fast-window sample nearest that average.
 */
package ble;

class SignalFilter {
	private double threshold = 1.0;
	
	// 255 marks that no previous value is known
	private int lastValue = 255;
	
	private SampleWindow fastWindow = null;
	
	private SampleWindow slowWindow = null;
	
	private int fastSize;
	
	private int slowSize;
 
	
	public SignalFilter(int fastSize, int slowSize, double threshold) {
		this.fastSize = fastSize;
		this.slowSize = slowSize;
		fastWindow = new SampleWindow(this,this.fastSize);
		slowWindow = new SampleWindow(this,this.slowSize);
		this.threshold = threshold;
	 
	}
	
	public int filter(int value) {
		int adjustValue = value;
		 
		if (this.lastValue == 255)
			lastValue = value;
		else {
			int i = Math.abs(this.lastValue);
			int j = Math.abs(this.lastValue - value);
			lastValue = value;
			// lastValue is updated even when a value is rejected, so the next reading is compared
			// with the rejected one. With threshold 0.2, a reading of -60 followed by -75 gives 15
			// / 60 = 0.25, which returns 255.
			if ((double) j / i > this.threshold)
				return 255;
		}
		if (fastWindow != null) {
			fastWindow.add(value);
			
			if (slowWindow != null) {
				slowWindow.add(value);
				int i = slowWindow.average();
				if (slowWindow.size() <= this.fastSize)
					return i;

				value = fastWindow.nearest(i);
				return value;
				
			}
		} 
		return adjustValue;
	}
}
