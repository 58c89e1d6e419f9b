package widget.model;

/**
 * Indexed item list: item count, item by position, position of an item.
 */
public interface IndexedItemSource {

    int getItemsCount();

    Object getItem(int index);

    int indexOf(Object object);
}
