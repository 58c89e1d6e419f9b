package com.realsil.sdk.dfu.model;

/**
 * Stand-in for Realtek (Realsil) DFU SDK: which file to send and in which order its images go.
 */
public class BinParameters {

    /**
     * Every image kind, in the SDK's default order (by image bit number).
     */
    public static final int[] SORT_REFERENCE_ALL = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15};

    private final String filePath;
    private final boolean sort;
    private final int[] sortReference;

    BinParameters(String filePath, boolean sort, int[] sortReference) {
        this.filePath = filePath;
        this.sort = sort;
        this.sortReference = sortReference;
    }

    /**
     * Stand-in for Realtek (Realsil) DFU SDK: builds the parameters.
     */
    public static class Builder {

        private String filePath;
        private boolean sort;
        private int[] sortReference = SORT_REFERENCE_ALL;

        public Builder filePath(String value) {
            filePath = value;
            return this;
        }

        public Builder sort(boolean value, int[] reference) {
            sort = value;
            sortReference = reference;
            return this;
        }

        public BinParameters build() {
            return new BinParameters(filePath, sort, sortReference);
        }
    }
}
