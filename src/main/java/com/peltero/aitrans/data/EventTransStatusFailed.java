package com.peltero.aitrans.data;

/**
 * Posted when a status poll fails.
 */
public class EventTransStatusFailed {
}
