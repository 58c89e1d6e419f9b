/*
 * Presents the integers from minValue to maxValue inclusive as indexed items, computing each value
 * from its index.
 */
package adapter;

import widget.model.IndexedItemSource;

public class NumericWheelAdapter implements IndexedItemSource {
    private int maxValue;
    private int minValue;

    public NumericWheelAdapter(int minValue, int maxValue) {
        this.minValue = minValue;
        this.maxValue = maxValue;
    }

    @Override
    public Object getItem(int index) {

        if (index >= 0 && index < getItemsCount()) {
            return minValue + index;
        }
        return 0;
    }

    @Override
    public int getItemsCount() {
        // The count is inclusive: min 1 and max 12 give 12 items.
        return maxValue - minValue + 1;
    }

    @Override
    public int indexOf(Object obj) {
        int index = -1;
        try {
            // Unboxes an Integer and subtracts minValue, so min 5 and value 8 give index 3. Other
            // types or null end in the catch and give -1. The result is not range-checked.
            index = (int) obj - minValue;
        } catch (Exception e) {

        }
        return index;
    }
}
