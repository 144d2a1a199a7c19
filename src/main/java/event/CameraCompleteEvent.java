package event;

/** The camera has taken a picture (or the album gave one) and cropping begins. */
public class CameraCompleteEvent {
}
