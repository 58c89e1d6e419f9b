package com.hp.hpl.sparta;

import java.util.Hashtable;

/**
 * Configuration and static methods for the Sparta library
 */
public class Sparta {

    /**
     * A generic Cache interface. User's of Sparta may provide a cache factory that the library will call to create
     * internal caches.
     * @see CacheFactory
     */
    public static interface Cache {
        /**
         * @see java.util.Hashtable#get(Object)
         */
        public Object get(Object key);

        /**
         * @see java.util.Hashtable#put(Object, Object)
         */
        public Object put(Object key, Object value);

        /**
         * @see java.util.Hashtable#size()
         */
        public int size();
    }

    /**
     * createCache calls this for every internal cache, so each call must return a new empty cache.
     */
    public static interface CacheFactory {
        /**
         * @return A new empty cache
         */
        public Cache create();
    }

    public static interface Interner {
        /**
         * String interning method (see {@link String#intern()}.
         * Returns a string equal to s.
         * @param s the string to intern
         * @return an interned string
         */
        public String intern(String s);
    }

    /**
     * The default keeps the first instance seen for each string value and returns it for every
     * equal string after that. The table grows with each distinct string and is never cleared.
     */
    private static Interner interner = 
        new Interner() {
            private final Hashtable table = new Hashtable();

            public String intern(String s) {
                // A null s throws NullPointerException from Hashtable.
                String result = (String)table.get(s);
                if (result == null) {
                    table.put(s,s);
                    result = s;
                }
               return result;
            }
        };

    private static CacheFactory cacheFactory =
        new CacheFactory() {
            public Cache create() {
                return new HashtableCache();
            }
        };

    /**
     * Implementation of Cache that uses java.util.Hashtable.
     */
    private static class HashtableCache extends Hashtable implements Cache {
    }

    /**
     * Use Sparta internal interning. You may provide an interner of your own by calling {@link #setInterner(com.hp.hpl.sparta.Sparta.Interner)}.
     * @param s the string to intern
     * @return interned string
     */
    public static String intern2(String s) {
        // Uses the current interner, so strings interned before and after setInterner may be
        // different instances.
        return interner.intern(s);
    }

    /**
     * Sparta internal method used by Sparta to create a cache
     * @return a new cache from the current CacheFactory
     */
    static Cache createCache() {
        return cacheFactory.create();
    }

    /**
     * Set the CacheFactory that Sparta will use to create internal caches.
     * By default an implementation that uses java.util.Hashtable is used.
     */
    public static void setCacheFactory(CacheFactory cacheFactory) {
        // Only caches created after this call use the new factory; existing caches are kept.
        Sparta.cacheFactory = cacheFactory;
    }

    /**
     * Set the interner for Sparta to use. By default an interner using a java.util.Hashtable is used.
     * @param interner the interner to use to intern strings
     */
    public static void setInterner(Interner interner) {
        // Replaces the interner for later calls only; the old table's strings are not carried
        // over.
        Sparta.interner = interner;
    }
}
