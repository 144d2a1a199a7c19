package renderer;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Draws one kind of {@link BookItem} into the views of a binding. {@link QuickLearnAdapter} creates it from
 * the item's {@code @BindRenderer} class and calls {@link #bind} for each item it shows.
 */
public abstract class ViewRenderer<B extends ViewBinding, D> extends RecyclerView.ViewHolder {
    @NonNull
    protected final B binding;

    public ViewRenderer(@NonNull B binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    @NonNull
    public B getBinding() {
        return binding;
    }

    public Context getContext() {
        return itemView.getContext();
    }

    /** Shows data; the default hands on to {@link #bindData}. */
    public void bind(D data) {
        bindData(data);
    }

    /** Shows data; the default hands on to {@link #onRenderer}. */
    public void bindData(D data) {
        onRenderer(data);
    }

    public void onRenderer(D data) {
    }

    /** Called when the row is recycled. */
    public void unbind() {
    }
}
