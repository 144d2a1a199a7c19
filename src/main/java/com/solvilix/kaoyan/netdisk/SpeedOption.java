/*
 * Holds one playback-speed choice: its rate, its display label, and whether it is the current
 * selection.
 */
package com.solvilix.kaoyan.netdisk;

public class SpeedOption {
    public float speed;
    public String label;
    public boolean selected;

    public SpeedOption(float speed, String label, boolean selected) {
        this.speed = speed;
        this.label = label;
        this.selected = selected;
    }
}
