/*
 * Routes learning actions through an ActionDispatcher to the caller's listener. Know and
 * don't-know pass straight through, while an advance becomes onFinish followed by onNext. finish()
 * fires that same pair directly.
 */
package app.speed;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

/**
 * 速记学习动作控制
 */
public class LanvoViaController
{
    private final ActionDispatcher dispatcher;
    /**
     * The listener is read at each callback, so setListener may come after construction but must
     * come before the first action or finish call.
     */
    private SpeedCallback listener;

    public LanvoViaController()
    {
        dispatcher = new ActionDispatcher();
        dispatcher.setListener(new SpeedCallback()
        {
            @Override public void onKnow()
            {
                listener.onKnow();
            }

            @Override public void onDontKnow()
            {
                listener.onDontKnow();
            }

            @Override public void onNext()
            {
                finishAndAdvance();
            }

            @Override public void onFinish()
            {
            }
        });
    }

    private void finishAndAdvance()
    {
        listener.onFinish();
        listener.onNext();
    }

    public void onAction(
        LearnApi.ItemData itemData, final byte action)
    {
        dispatcher.dispatch(itemData, action);
    }

    public void setListener(SpeedCallback listener)
    {
        this.listener = listener;
    }

    public void finish()
    {
        finishAndAdvance();
    }
}
