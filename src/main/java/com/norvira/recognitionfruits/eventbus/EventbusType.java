/*
 * Integer codes placed in MessageEvent.type to tell bus messages apart.
 */
package com.norvira.recognitionfruits.eventbus;

public final class EventbusType {
    public static final int TYPE_CHANGE_SUBJECT = 100001;
    public static final int TYPE_FIND_COMPLETE = 100002;
}
