package com.peltero.aitrans.data;

/**
 * Posted when a polled task's status was updated; success tells whether it is now translated.
 */
public class EventDocInfo {
    private final ResponseDocList.DocInfo docInfo;
    private final boolean success;

    public EventDocInfo(ResponseDocList.DocInfo docInfo, boolean success) {
        this.docInfo = docInfo;
        this.success = success;
    }

    public ResponseDocList.DocInfo getDocInfo() {
        return docInfo;
    }

    public boolean isSuccess() {
        return success;
    }
}
