/*
 * Holds an immutable copy of one console line: its text, source, line number and level. Listeners
 * get this library type instead of the WebView's own, and of converts a WebView message field by
 * field.
 */
package com.solvilix.lib.webview.core;

/**
 * A line that a page wrote to its JavaScript console.
 */
public class ConsoleMessage {

    /**
     * Names match the WebView's console levels, which lets of map them one by one.
     */
    public enum MessageLevel { TIP, LOG, WARNING, ERROR, DEBUG }

    private final String message;
    private final String sourceId;
    private final int lineNumber;
    private final MessageLevel level;

    public ConsoleMessage(String message, String sourceId, int lineNumber, MessageLevel level) {
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
        this.level = level;
    }

    public static ConsoleMessage of(android.webkit.ConsoleMessage message) {
        MessageLevel level;
        // Each level listed here maps to the constant of the same name. Any other level, LOG
        // included, ends as LOG; for example, a WARNING message stays WARNING.
        switch (message.messageLevel()) {
            case ERROR:
                level = MessageLevel.ERROR;
                break;
            case WARNING:
                level = MessageLevel.WARNING;
                break;
            case DEBUG:
                level = MessageLevel.DEBUG;
                break;
            case TIP:
                level = MessageLevel.TIP;
                break;
            default:
                level = MessageLevel.LOG;
                break;
        }
        return new ConsoleMessage(message.message(), message.sourceId(), message.lineNumber(), level);
    }

    public String message() {
        return message;
    }

    public String sourceId() {
        return sourceId;
    }

    public int lineNumber() {
        return lineNumber;
    }

    public MessageLevel messageLevel() {
        return level;
    }
}
