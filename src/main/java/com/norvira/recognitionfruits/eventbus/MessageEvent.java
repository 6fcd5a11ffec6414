/*
 * Message posted on EventBus: a type code plus an optional Bundle of extra data.
 */
package com.norvira.recognitionfruits.eventbus;

import android.os.Bundle;

import com.norvira.recognitionfruits.base.BaseBean;

public class MessageEvent extends BaseBean {
    private static final long serialVersionUID = -8965410143018059290L;
    public int type;
    public Bundle bundle;

    /**
     * Leaves bundle null, so subscribers must check it before reading it.
     */
    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, Bundle bundle) {
        this.type = type;
        this.bundle = bundle;
    }
}
