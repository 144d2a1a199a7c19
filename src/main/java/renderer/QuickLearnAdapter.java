/*
 * Keeps the rows in dataList and notifies RecyclerView of every change made through its methods.
 * The many alias methods each lead into add(int, item), addAll(int, items), removeAt, clear or
 * updateItem. getItemViewType finds the renderer class named by @BindRenderer on the item's class
 * and turns it into an index in rendererTypes. onCreateViewHolder maps that index back to the
 * class, inflates the binding and builds the renderer by reflection. onBindViewHolder passes the
 * item to the renderer's bind, and onViewRecycled calls its unbind.
 */
package renderer;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.solvilix.bay.biz.words.v2.base.view.rv.BindRenderer;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * A RecyclerView adapter over a list of {@link BookItem}s. Each item's class carries {@code @BindRenderer}
 * naming its renderer; the renderer's one-argument constructor takes the view binding that the adapter
 * inflates (through the binding's static inflate(LayoutInflater, ViewGroup, boolean)).
 */
public class QuickLearnAdapter extends RecyclerView.Adapter<ViewRenderer<?, ?>> {

    /**
     * Receives the row's adapter position at the moment of the click, not the position it had when
     * it was bound.
     */
    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private final Context context;
    private final List<BookItem> dataList = new ArrayList<>();
    /**
     * Renderer classes in the order getItemViewType first met them, and a class's index is its
     * view type. The list only grows: clear and release keep it, so view types stay the same for
     * the adapter's lifetime.
     */
    private final List<Class<? extends ViewRenderer<?, ?>>> rendererTypes = new ArrayList<>();
    private OnItemClickListener onItemClickListener;

    public QuickLearnAdapter(Context context) {
        this.context = context;
    }

    /**
     * getDataList and getItems return the backing list itself, so any edit made through it sends
     * no notify call and the caller must notify.
     */
    public List<BookItem> getDataList() {
        return dataList;
    }

    public List<BookItem> getItems() {
        return dataList;
    }

    public BookItem getItem(int position) {
        return dataList.get(position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }

    /**
     * isInstance also matches subclasses: containsType(BookItem.class) is true for any list that
     * is not empty.
     */
    public boolean containsType(Class<?> type) {
        for (BookItem item : dataList) {
            if (type.isInstance(item)) {
                return true;
            }
        }
        return false;
    }

    // ---- adding

    public void add(BookItem item) {
        // Appends at the current size: with 3 items, the new one goes to index 3.
        add(dataList.size(), item);
    }

    public void add(int index, BookItem item) {
        // index must lie between 0 and size; otherwise ArrayList throws IndexOutOfBoundsException
        // before any notify is sent.
        dataList.add(index, item);
        notifyItemInserted(index);
    }

    public void addItem(int index, BookItem item) {
        add(index, item);
    }

    public void addItem(BookItem item) {
        add(item);
    }

    public void insertItem(int index, BookItem item) {
        add(index, item);
    }

    public void insert(int index, BookItem item) {
        add(index, item);
    }

    public void insertAt(int index, BookItem item) {
        add(index, item);
    }

    public void addAt(int index, BookItem item) {
        add(index, item);
    }

    public void addAll(Collection<? extends BookItem> items) {
        addAll(dataList.size(), items);
    }

    public void addAll(int index, Collection<? extends BookItem> items) {
        dataList.addAll(index, items);
        // Notifies items.size() rows starting at index; an empty collection inserts and notifies
        // nothing.
        notifyItemRangeInserted(index, items.size());
    }

    public void addItems(Collection<? extends BookItem> items) {
        addAll(items);
    }

    public void addItems(int index, Collection<? extends BookItem> items) {
        addAll(index, items);
    }

    public void insertItems(int index, Collection<? extends BookItem> items) {
        addAll(index, items);
    }

    public void insertAll(int index, Collection<? extends BookItem> items) {
        addAll(index, items);
    }

    public void addData(int index, Collection<? extends BookItem> items) {
        addAll(index, items);
    }

    /** Replaces every item from index on with the given ones. */
    public void setItems(int index, Collection<? extends BookItem> items) {
        // Cuts from the end down to index items. With 5 items and index 2, items 2 to 4 go and the
        // new ones follow from 2. An index at or past the size removes nothing and simply appends.
        while (dataList.size() > index) {
            dataList.remove(dataList.size() - 1);
        }
        dataList.addAll(items);
        // A full refresh, because the numbers of rows removed and added can differ.
        notifyDataSetChanged();
    }

    // ---- removing

    public void remove(BookItem item) {
        // indexOf compares with equals, so the first equal item is removed; an item not in the
        // list changes nothing.
        int index = dataList.indexOf(item);
        if (index >= 0) {
            removeAt(index);
        }
    }

    public void removeItem(BookItem item) {
        remove(item);
    }

    public void removeAt(int index) {
        dataList.remove(index);
        notifyItemRemoved(index);
    }

    public void clear() {
        dataList.clear();
        notifyDataSetChanged();
    }

    public void clearItems() {
        clear();
    }

    public void clearData() {
        clear();
    }

    /**
     * Also drops the item listener, so rows bound from now on get no adapter click listener. Rows
     * already bound keep their lambda, which checks the field again and so does nothing.
     */
    public void release() {
        dataList.clear();
        onItemClickListener = null;
        notifyDataSetChanged();
    }

    // ---- refreshing

    public void updateItem(BookItem item) {
        // Only notifies: the item must already have been changed in place. Only the first equal
        // item is redrawn.
        int index = dataList.indexOf(item);
        if (index >= 0) {
            notifyItemChanged(index);
        }
    }

    public void update(BookItem item) {
        updateItem(item);
    }

    public void refreshItem(BookItem item) {
        updateItem(item);
    }

    public void refreshItem(int index) {
        // Unlike updateItem, the index is not checked against the list.
        notifyItemChanged(index);
    }

    public void refreshItemAt(int index) {
        notifyItemChanged(index);
    }

    public void refresh() {
        notifyDataSetChanged();
    }

    public void notifyDataChanged() {
        notifyDataSetChanged();
    }

    // ---- RecyclerView

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type comes from the renderer class, not the item class: two item classes bound
        // to the same renderer share one view type.
        Class<? extends ViewRenderer<?, ?>> type = rendererOf(dataList.get(position).getClass());
        int index = rendererTypes.indexOf(type);
        if (index < 0) {
            // A renderer seen for the first time gets the next index: the first distinct renderer
            // is 0, the second 1, and so on.
            rendererTypes.add(type);
            index = rendererTypes.size() - 1;
        }
        return index;
    }

    private static Class<? extends ViewRenderer<?, ?>> rendererOf(Class<?> itemClass) {
        // Walks up the superclasses, so an item subclass inherits its parent's @BindRenderer and
        // the nearest annotation wins; interfaces are not searched.
        for (Class<?> c = itemClass; c != null; c = c.getSuperclass()) {
            BindRenderer bind = c.getAnnotation(BindRenderer.class);
            if (bind != null) {
                return bind.value();
            }
        }
        throw new IllegalStateException(itemClass.getName() + " has no @BindRenderer");
    }

    @NonNull
    @Override
    public ViewRenderer<?, ?> onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // viewType was produced by getItemViewType, so it is always a valid index into
        // rendererTypes.
        Class<? extends ViewRenderer<?, ?>> type = rendererTypes.get(viewType);
        // The adapter's context is used when it was given; otherwise the parent's.
        LayoutInflater inflater = LayoutInflater.from(context != null ? context : parent.getContext());
        try {
            // Takes the first declared constructor whose single parameter is a ViewBinding type;
            // Java does not specify the order of getDeclaredConstructors.
            for (Constructor<?> constructor : type.getDeclaredConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 1 && ViewBinding.class.isAssignableFrom(params[0])) {
                    Method inflate = params[0].getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class);
                    // The static inflate is invoked with a null receiver and attachToParent false,
                    // because RecyclerView attaches the row itself.
                    Object binding = inflate.invoke(null, inflater, parent, false);
                    // Lets a private or package-private constructor be used.
                    constructor.setAccessible(true);
                    return (ViewRenderer<?, ?>) constructor.newInstance(binding);
                }
            }
        } catch (ReflectiveOperationException e) {
            // Wraps failures such as a binding without that inflate method (NoSuchMethodException)
            // or a constructor that throws (InvocationTargetException).
            throw new IllegalStateException("cannot create " + type.getName(), e);
        }
        // Reached only when no declared constructor takes exactly one ViewBinding.
        throw new IllegalStateException(type.getName() + " has no constructor taking only its view binding");
    }

    /**
     * The raw cast passes the item to bind(D) without knowing D; a renderer paired with the wrong
     * item type fails with ClassCastException inside its own code.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public void onBindViewHolder(@NonNull ViewRenderer<?, ?> holder, int position) {
        ((ViewRenderer) holder).bind(dataList.get(position));
        // Without an item listener the row keeps whatever click listener its renderer set on it.
        if (onItemClickListener != null) {
            // A new listener is set on each bind and replaces any earlier one on the row.
            holder.itemView.setOnClickListener(v -> {
                int current = holder.getBindingAdapterPosition();
                // NO_POSITION is returned while the row is being removed or is waiting for layout;
                // the listener is read again because release may have cleared it.
                if (current != RecyclerView.NO_POSITION && onItemClickListener != null) {
                    onItemClickListener.onItemClick(current);
                }
            });
        }
    }

    @Override
    public void onViewRecycled(@NonNull ViewRenderer<?, ?> holder) {
        // Gives the renderer the chance to drop what it held for its last item.
        holder.unbind();
    }
}
