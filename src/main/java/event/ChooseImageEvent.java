package event;

/**
 * The result of an image pick that a web page asked for: status 1 with the uploaded image's url,
 * or 0 when the user left without an image. page names the screen that ended the pick, traceId
 * the pick it answers.
 */
public class ChooseImageEvent {

    private final int status;
    private final String imageUrl;
    private final String page;
    private final String traceId;

    public ChooseImageEvent(int status, String imageUrl, String page, String traceId) {
        this.status = status;
        this.imageUrl = imageUrl;
        this.page = page;
        this.traceId = traceId;
    }

    public int getStatus() {
        return status;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getPage() {
        return page;
    }

    public String getTraceId() {
        return traceId;
    }
}
