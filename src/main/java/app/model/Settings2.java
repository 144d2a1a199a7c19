/*
 * Public mutable holder of one boolean and six string fields, all unset initially.
 */
package app.model;

public class Settings2 {
    public String label;
    public boolean enabled;
    public String hint;
    public String detail;
    public String note;
    public String tag;
    public String extra;
}
