package com.peltero.aitrans.data;

/**
 * The reply of translate/file/create: one task's current status.
 */
public class ResponseSelectTaskStatus {
    public Data data;

    public static class Data {
        public String status;
        /**
         * Set once the status is success.
         */
        public String translation_url;
    }
}
