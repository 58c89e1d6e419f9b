package charset;

public abstract class CharsetProber {

    protected float typicalRatio;
    private int totalCount;
    private int freqCount;
    protected boolean done;

    protected int[] charToFreqOrder;

    public CharsetProber() {
        reset();
    }

    /*
     * The current confidence, 0.01 is lowest, 0.99 is highest
     */
    public float getConfidence() {
        int total = totalCount;
        int freq = freqCount;
        // Totals with fewer than five frequent characters give the floor 0.01, whatever the total.
        if (total <= 0 || freq <= 4)
            return 0.01f;
        if (total != freq) {
            // Frequent-to-rare ratio scaled and capped. For example, 60 frequent of 100 with
            // typicalRatio 0.5 gives 60/40*0.5 = 0.75.
            float r = ((float) freq) / (total - freq) * typicalRatio;
            return (r < 0.99f) ? r : 0.99f;
        }
        // Every counted character was frequent, so the cap is returned.
        return 0.99f;
    }

    /*
     * Saturated once more than 1024 characters have been counted
     */
    public boolean isSaturated() {
        return (totalCount > 1024);
    }

    public void reset() {
        done = false;
        totalCount = 0;
        freqCount = 0;
    }

    protected abstract int charOrder(byte[] buf, int offset);

    /*
     * Counts one character of the given byte length; only two-byte characters are ranked.
     *
     * int aStart      offset into the byte buffer to begin reading
     * int aArrayLen   number of bytes of the character
     */
    public void handleData(byte[] aBuf, int aStart, int aArrayLen) {

        int order;

        if (aArrayLen == 2)
            order = charOrder(aBuf, aStart);
        else
            order = -1;

        if (order >= 0) {
            totalCount++;
            // Ranks under 512 count as frequent. Orders past the table still add to the total.
            if (order < charToFreqOrder.length && 512 > charToFreqOrder[order])
                freqCount++;
        }

    }

}
