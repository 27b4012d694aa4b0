/*
 * Extends the SDK interface with one extra login entry point that takes a data string.
 */
package com.fenmetix.libsupersdk.isdk;

public interface IOtherLogin extends ISDK {
    /**
     * 其它登录方式
     */
    void otherLogin(String data);
}
