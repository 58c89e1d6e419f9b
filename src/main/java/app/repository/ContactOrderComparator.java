/*
 * Extracts each contact's stored order number as a long, so Comparator.comparingLong can sort
 * contacts by it, as ContactRepository does.
 */
package app.repository;

import com.cylalia.lib_core.bean.dao.ContactData;

import java.util.function.ToLongFunction;

public final class ContactOrderComparator implements ToLongFunction {
    @Override // java.util.function.ToLongFunction
    public final long applyAsLong(Object obj) {
        return ((ContactData)obj).getOrder();
    }
}
