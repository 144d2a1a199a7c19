/*
 * Turns byte action codes into SpeedCallback calls: codes 15 and 16 both lead to onNext, 17 to
 * onKnow and 22 to onDontKnow.
 */
package app.speed;

import com.solvilix.bay.biz.words.speed.api.LearnApi;

/**
 * 速记学习阶段和学习动作分发器
 */
final class ActionDispatcher
{
    /**
     * This must be set through setListener before the first dispatch.
     */
    private SpeedCallback listener;

    public void dispatch(LearnApi.ItemData item, byte action)
    {
        // 按动作码分发，未列出的动作码不处理
        switch (action) {
        case 15:
        case 16:
            listener.onNext();
            break;
        case 17:
            listener.onKnow();
            break;
        case 22:
            listener.onDontKnow();
            break;
        }
    }

    public void setListener(SpeedCallback listener)
    {
        this.listener = listener;
    }
}
