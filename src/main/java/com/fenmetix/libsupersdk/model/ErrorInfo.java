/*
 * Builds a failed result in one step: status fail plus the error's name, number and message.
 */
package com.fenmetix.libsupersdk.model;

import com.fenmetix.libsupersdk.constants.ErrorAction;

/**
 * A failed result carrying only its error.
 */
public class ErrorInfo extends AResData {

    public ErrorInfo(ErrorAction errorAction, String errorMsg) {
        fail();
        setError(errorAction, errorMsg);
    }
}
