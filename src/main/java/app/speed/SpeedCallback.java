package app.speed;

/**
 * 速记学习动作回调
 */
public interface SpeedCallback
{
    void onKnow();

    void onDontKnow();

    /**
     * Follows onFinish whenever LanvoViaController advances to the next item.
     */
    void onNext();

    void onFinish();
}
