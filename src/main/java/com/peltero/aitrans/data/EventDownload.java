package com.peltero.aitrans.data;

/**
 * Download state: type 0 done, 1 failed, 2 progress with p the percent.
 */
public class EventDownload {
    public int type;
    public int p;

    public EventDownload(int type, int p) {
        this.type = type;
        this.p = p;
    }
}
