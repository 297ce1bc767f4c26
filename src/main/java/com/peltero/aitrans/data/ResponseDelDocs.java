package com.peltero.aitrans.data;

/**
 * The delete_file reply.
 */
public class ResponseDelDocs {
    public Data data;

    public static class Data {
        /**
         * How many tasks were deleted.
         */
        public int count;
    }
}
