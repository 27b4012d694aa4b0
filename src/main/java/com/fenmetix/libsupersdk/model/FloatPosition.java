/*
 * Two double coordinates for the float button; the no-argument constructor leaves both at 0.0.
 */
package com.fenmetix.libsupersdk.model;

/**
 * Where the channel SDK's float button is shown.
 */
public class FloatPosition {
    private double x;
    private double y;

    public FloatPosition() {
    }

    public FloatPosition(double x, double y) {
        this.x = x;
        this.y = y;
    }

    public void setX(double x) {
        this.x = x;
    }

    public void setY(double y) {
        this.y = y;
    }
}
