/*
 * Exposes a List to a wheel through IndexedItemSource, reading items by position and passing size
 * and indexOf straight to the list.
 */
package adapter;

import java.util.List;

import widget.model.IndexedItemSource;

public class ListWheelAdapter implements IndexedItemSource {
    private List items;

    public ListWheelAdapter(List items) {
        this.items = items;
    }

    @Override
    public Object getItem(int index) {
        // An index outside the list gives an empty string instead of an exception.
        if (index >= 0 && index < items.size()) {
            return items.get(index);
        }

        return "";
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    public int indexOf(Object obj) {
        return items.indexOf(obj);
    }
}
