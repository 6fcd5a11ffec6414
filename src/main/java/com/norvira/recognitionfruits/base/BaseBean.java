/*
 * Serializable root type with a fixed serialVersionUID, extended by the app's data classes.
 */
package com.norvira.recognitionfruits.base;

import java.io.Serializable;

public class BaseBean implements Serializable {
    private static final long serialVersionUID = -6536070109580136107L;
}
