/*
 * Holds one content string fixed at construction.
 */
package share.request;

public class ShareRequest {
    private final String content;

    public ShareRequest(String content) {
        this.content = content;
    }
}
