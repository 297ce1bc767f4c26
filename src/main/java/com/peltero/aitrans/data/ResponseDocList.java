/*
 * Models the file_list reply and sorts task status strings into four states. Each check compares
 * its fixed name ignoring case, so "SUCCESS" and "success" match alike, and a null status matches
 * none of them because equalsIgnoreCase returns false for null. getTaskStatus runs these checks to
 * pick the label shown in the Home list. updateStatus copies a polled status and URL into an entry
 * that is already held.
 */
package com.peltero.aitrans.data;

import java.util.List;

/**
 * The file_list reply. DocInfo keeps Object.equals: lists match entries by identity.
 */
public class ResponseDocList {
    private static final String STATUS_RUNNING = "running";
    private static final String STATUS_SUCCESS = "success";
    private static final String STATUS_FAILED = "failed";
    private static final String STATUS_EXPIRED = "expired";

    /**
     * The reply body; its info list carries one DocInfo for each task.
     */
    public Data data;

    public static class Data {
        public List<DocInfo> info;
    }

    public static class DocInfo {
        public String task_id;
        public String name;
        public String name_type;
        public String from;
        public String to;
        public String status;
        public String translation_url;
        /**
         * Selection in the Dashboard's edit mode; never sent or read from the wire.
         */
        public transient boolean cacheIsSelected;

        public void setCacheIsSelected(boolean cacheIsSelected) {
            this.cacheIsSelected = cacheIsSelected;
        }

        /**
         * Overwrites both fields, so a reply whose translation_url is null clears any URL the
         * entry held before.
         */
        public void updateStatus(ResponseSelectTaskStatus.Data data) {
            status = data.status;
            translation_url = data.translation_url;
        }
    }

    /**
     * Matches "success" in any letter case; for example "Success" gives true and null gives false.
     */
    public static boolean isSuccess(String status) {
        return STATUS_SUCCESS.equalsIgnoreCase(status);
    }

    public static boolean isRunning(String status) {
        return STATUS_RUNNING.equalsIgnoreCase(status);
    }

    public static boolean isFailed(String status) {
        return STATUS_FAILED.equalsIgnoreCase(status);
    }

    /**
     * The expired state.
     */
    public static boolean isExpired(String status) {
        return STATUS_EXPIRED.equalsIgnoreCase(status);
    }

    /**
     * The status text of the Home list; "" for an unknown status.
     */
    public static String getTaskStatus(String status) {
        // Checks run in the order running, success, failed, expired. Because the names differ, at
        // most one can match, so "FAILED" gives the failed label and an unknown value falls
        // through to "".
        if (isRunning(status)) {
            return "翻译中";
        } else if (isSuccess(status)) {
            return "翻译成功";
        } else if (isFailed(status)) {
            return "翻译失败";
        } else if (isExpired(status)) {
            return "已过期";
        }
        return "";
    }
}
