/*
 * Switches one ImageView between a static drawable and a frame animation loaded from two
 * resources. The view must be attached with setImageView first; until then the start and stop
 * calls do nothing. Tinting replaces both drawables and shows the static one.
 */
package widget.animation;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import androidx.annotation.ColorInt;
import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import util.DrawableTinter;

public class AnimationDrawableHolder {

    private Drawable normalDrawable;
    private AnimationDrawable animationDrawable;
    private ImageView imageView;

    public AnimationDrawableHolder(Context context, @DrawableRes int animationDrawableRes,
                                   @DrawableRes int normalDrawableRes) {
        Drawable drawable = ContextCompat.getDrawable(context, normalDrawableRes);
        Drawable anim = ContextCompat.getDrawable(context, animationDrawableRes);
        this.normalDrawable = drawable;
        // The animation resource must inflate to an AnimationDrawable, or this cast throws.
        this.animationDrawable = (AnimationDrawable) anim;
    }

    public void setImageView(ImageView imageView) {
        this.imageView = imageView;
    }

    public void applyTint(@ColorInt int color) {
        normalDrawable = DrawableTinter.tint(normalDrawable, color);
        // The tinted result must still be an AnimationDrawable for this cast to hold.
        animationDrawable = (AnimationDrawable) DrawableTinter.tint(animationDrawable, color);
        if (imageView != null) imageView.setImageDrawable(normalDrawable);
    }

    public void startAnimation() {
        if (imageView == null) return;
        Drawable currentAnim = imageView.getDrawable();
        // Any animation already shown, this one included, is stopped before the swap, so it begins
        // again from its first frame.
        if (currentAnim instanceof AnimationDrawable) ((AnimationDrawable) currentAnim).stop();
        imageView.setImageDrawable(animationDrawable);
        animationDrawable.start();
    }

    public void stopAnimation() {
        if (imageView == null) return;
        Drawable currentAnim = imageView.getDrawable();
        if (currentAnim instanceof AnimationDrawable) ((AnimationDrawable) currentAnim).stop();
        imageView.setImageDrawable(normalDrawable);
    }
}
