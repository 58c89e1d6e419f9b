package protocol;

/**
 * The pieces of the HeTang band's data sync: the header of each block of values and the values
 * read from it.
 */
public final class SyncParser {

    private SyncParser() {
    }

    /**
     * The header of a block: the type of its values, how many 2-byte values follow (count) and how
     * many of them have been read (index).
     */
    public static class SyncHeader {
        public int count;
        public int index;
        private int type;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One value of a block and the block's type.
     */
    public static class SyncRecord {
        public int type;
        public int value;
    }
}
