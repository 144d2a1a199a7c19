/*
 * Search bar built on a FrameLayout. Opening shows a container with an empty edit field and the
 * keyboard, optionally animated in; closing clears the text, focus and keyboard and hides the
 * container. Submitting passes a non-blank query to a QueryTextListener, and if there is no
 * listener or it returns false, the view closes itself and clears its text. The searchOpen flag
 * guards open and close so repeated calls do nothing, while SearchViewListener hears when opening
 * finishes and when closing happens. Query text and open state go into a SavedState, so a restore
 * can reopen the bar without animation and refill the query.
 */
package com.solvilix.biz.misc.cview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Rect;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.EditText;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.core.view.ViewPropertyAnimatorListener;

import com.solvilix.biz.common.utils.KeyboardUtils;
import com.solvilix.lib.anr.mt.MethodTrace;

import org.apache.commons.lang.StringUtils;

public class SolvilixSearchView extends FrameLayout {

    private SearchViewListener searchViewListener;
    private QueryTextListener queryTextListener;
    private View searchContainer;
    private View anchorView;
    private EditText searchEditText;
    private boolean searchOpen;
    /**
     * Only setQuery writes this field, with a non-null value; typing in the field does not update
     * it, and it is the query that onSaveInstanceState saves.
     */
    private CharSequence queryText;
    /**
     * Each save or restore replaces this with the state it built or received.
     */
    private SavedState savedState;

    /**
     * This is true only while clearFocus runs, so requestFocus calls made in that window are
     * refused instead of moving focus back into the field.
     */
    private boolean clearingFocus;

    public void setSearchHint(String hint) {
        MethodTrace.enter(23690);
        // A blank or null hint is ignored and the current hint is kept; setInputHint below applies
        // any value.
        if (StringUtils.isNotBlank(hint)) searchEditText.setHint(hint);
        MethodTrace.exit(23690);
    }

    final void submitQuery() {
        MethodTrace.enter(23693);
        CharSequence query = searchEditText.getText();
        // Null text or whitespace-only text such as "   " is not submitted.
        if (query == null || TextUtils.getTrimmedLength(query) <= 0) {
            MethodTrace.exit(23693);
            return;
        }
        // With no listener the bar closes at once; a listener that returns true leaves the bar
        // open with its text, since the caller handled the submit.
        if (queryTextListener == null
                || !queryTextListener.onQueryTextSubmit(query.toString())) {
            close();
            searchEditText.setText("");
        }
        MethodTrace.exit(23693);
    }

    public void setQuery(CharSequence query, boolean submit) {
        MethodTrace.enter(23694);
        // A null query still empties the field but leaves queryText unchanged; a non-null one also
        // moves the cursor to the end.
        searchEditText.setText(query);
        if (query != null) {
            searchEditText.setSelection(searchEditText.length());
            queryText = query;
        }
        // Submission goes through submitQuery, so a whitespace-only query is still dropped there.
        if (submit && !TextUtils.isEmpty(query)) {
            submitQuery();
        }
        MethodTrace.exit(23694);
    }

    public boolean isOpen() {
        MethodTrace.enter(23695);
        boolean open = searchOpen;
        MethodTrace.exit(23695);
        return open;
    }

    private void open(boolean animate) {
        MethodTrace.enter(23697);
        if (isOpen()) {
            MethodTrace.exit(23697);
            return;
        }
        // Each opening starts with an empty field, so any query must be set after open, as
        // onRestoreInstanceState does.
        searchEditText.setText("");
        KeyboardUtils.showKeyboard(searchEditText);
        searchContainer.setVisibility(VISIBLE);
        // Without animation the opened callback fires at once; with animation it fires from the
        // animation's end listener.
        if (animate) {
            startRevealAnimation();
        } else {
            if (searchViewListener != null) {
                searchViewListener.onSearchOpened();
            }
        }
        // The flag is set right after the animation starts, so isOpen already returns true while
        // the reveal is still running.
        searchOpen = true;
        MethodTrace.exit(23697);
    }

    private void startRevealAnimation() {
        MethodTrace.enter(23698);
        int[] anchorLocation;
        int[] containerLocation;
        // A circular reveal needs API 21 and an anchor to centre on; otherwise a fade-in is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP || anchorView == null) {
            setAlphaAnimation(searchContainer);
        } else {
            anchorLocation = new int[2];
            containerLocation = new int[2];
            anchorView.getLocationOnScreen(anchorLocation);
            searchContainer.getLocationOnScreen(containerLocation);
            // The centre is the anchor's midpoint in the container's coordinates: an anchor at
            // screen x 300 with width 48, over a container at x 0, gives cx = 300 - 0 + 24 = 324.
            int cx = anchorLocation[0] - containerLocation[0] + anchorView.getWidth() / 2;
            int cy = anchorLocation[1] - containerLocation[1] + anchorView.getHeight() / 2;
            // The end radius is the display height in pixels, for example 1920 on a 1080x1920
            // display.
            int finalRadius = getContext().getResources().getDisplayMetrics().heightPixels;
            startCircularReveal(searchContainer, cx, cy, finalRadius);
        }
        MethodTrace.exit(23698);
    }

    private void setAlphaAnimation(final View target) {
        MethodTrace.enter(23699);
        // The view starts fully transparent and fades to opaque over 400 ms; onSearchOpened is
        // sent only from onAnimationEnd, not on cancel.
        target.setAlpha(0f);
        ViewPropertyAnimatorListener listener = new ViewPropertyAnimatorListener() {
            {
                MethodTrace.enter(23662);
                MethodTrace.exit(23662);
            }

            @Override
            public void onAnimationStart(View view) {
                MethodTrace.enter(23663);
                MethodTrace.exit(23663);
            }

            @Override
            public void onAnimationEnd(View view) {
                MethodTrace.enter(23664);
                if (searchViewListener != null) {
                    searchViewListener.onSearchOpened();
                }
                MethodTrace.exit(23664);
            }

            @Override
            public void onAnimationCancel(View view) {
                MethodTrace.enter(23665);
                MethodTrace.exit(23665);
            }
        };
        ViewCompat.animate(target).alpha(1.0F).setDuration(400L).setListener(listener);
        MethodTrace.exit(23699);
    }

    private void startCircularReveal(final View target, int x, int y, int radius) {
        MethodTrace.enter(23700);
        // The radius grows from 0 to the given value over 400 ms at a constant rate, and as with
        // the fade, onSearchOpened is sent only when the animation ends.
        Animator animator = ViewAnimationUtils.createCircularReveal(target, x, y, 0f, radius);
        animator.addListener(new AnimatorListenerAdapter() {
            {
                MethodTrace.enter(23666);
                MethodTrace.exit(23666);
            }

            @Override
            public void onAnimationStart(Animator animator) {
                MethodTrace.enter(23667);
                MethodTrace.exit(23667);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                MethodTrace.enter(23668);
                if (searchViewListener != null) {
                    searchViewListener.onSearchOpened();
                }
                MethodTrace.exit(23668);
            }

            @Override
            public void onAnimationCancel(Animator animator) {
                MethodTrace.enter(23669);
                MethodTrace.exit(23669);
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
                MethodTrace.enter(23670);
                MethodTrace.exit(23670);
            }
        });
        animator.setInterpolator(new LinearInterpolator());
        animator.setDuration(400L).start();
        MethodTrace.exit(23700);
    }

    public void close() {
        MethodTrace.enter(23701);
        if (!isOpen()) {
            MethodTrace.exit(23701);
            return;
        }
        // Text and focus are cleared, which also hides the keyboard, before the container is
        // hidden; the flag is reset last, so isOpen is still true inside onSearchClosed.
        searchEditText.setText(null);
        clearFocus();
        searchContainer.setVisibility(GONE);
        if (searchViewListener != null) {
            searchViewListener.onSearchClosed();
        }
        searchOpen = false;
        MethodTrace.exit(23701);
    }

    public void setOnQueryTextListener(QueryTextListener listener) {
        MethodTrace.enter(23702);
        queryTextListener = listener;
        MethodTrace.exit(23702);
    }

    public void setOnSearchViewListener(SearchViewListener listener) {
        MethodTrace.enter(23703);
        searchViewListener = listener;
        MethodTrace.exit(23703);
    }

    protected SolvilixSearchView() {
        super(null);
    }

    @Override
    public boolean requestFocus(int direction, Rect previouslyFocusedRect) {
        MethodTrace.enter(23704);
        if (clearingFocus ) {
            MethodTrace.exit(23704);
            return false;
        }
        if (!isFocusable()) {
            MethodTrace.exit(23704);
            return false;
        }
        boolean result = searchEditText.requestFocus(direction, previouslyFocusedRect);
        MethodTrace.exit(23704);
        return result;
    }

    @Override
    public void clearFocus() {
        MethodTrace.enter(23705);
        // The flag is raised before and lowered after both clear calls, so any requestFocus that
        // reaches this view in between returns false.
        clearingFocus = true;
        KeyboardUtils.hideKeyboard(this);
        super.clearFocus();
        searchEditText.clearFocus();
        clearingFocus = false;
        MethodTrace.exit(23705);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        MethodTrace.enter(23706);
        Parcelable superParcelable = super.onSaveInstanceState();
        savedState = new SavedState(superParcelable);
        // This saves the last setQuery value, which is not necessarily the field's current text.
        savedState.query = queryText != null ? queryText.toString() : null;
        savedState.isSearchOpen = searchOpen;
        MethodTrace.exit(23706);
        return savedState;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        MethodTrace.enter(23707);
        if (!(state instanceof SavedState)) {
            super.onRestoreInstanceState(state);
            MethodTrace.exit(23707);
            return;
        }

        savedState = (SavedState) state;
        // Only an open bar is restored: open(false) empties the field and reports onSearchOpened
        // at once, then setQuery refills it without submitting.
        if (savedState.isSearchOpen) {
            open(false);
            setQuery(savedState.query, false);
        }
        // The parent's state is restored after reopening, from the state that SavedState wraps.
        super.onRestoreInstanceState(savedState.getSuperState());
        MethodTrace.exit(23707);
    }

    public void setInputHint(String hint) {
        MethodTrace.enter(23709);
        searchEditText.setHint(hint);
        MethodTrace.exit(23709);
    }

    public interface QueryTextListener {
        /**
         * Return true when the query was handled; returning false makes the view close and clear
         * itself.
         */
        boolean onQueryTextSubmit(String query);
    }

    public interface SearchViewListener {
        void onSearchOpened();

        void onSearchClosed();
    }

    static class SavedState extends BaseSavedState {
        public static final Parcelable.Creator<SavedState> CREATOR;
        String query;
        boolean isSearchOpen;

        static {
            MethodTrace.enter(23683);
            CREATOR = new Parcelable.Creator<SavedState>() {
                {
                    MethodTrace.enter(23674);
                    MethodTrace.exit(23674);
                }

                @Override
                public SavedState createFromParcel(Parcel parcel) {
                    MethodTrace.enter(23678);
                    SavedState state = createState(parcel);
                    MethodTrace.exit(23678);
                    return state;
                }

                @Override
                public SavedState[] newArray(int size) {
                    MethodTrace.enter(23677);
                    SavedState[] states = createStates(size);
                    MethodTrace.exit(23677);
                    return states;
                }

                public SavedState createState(Parcel parcel) {
                    MethodTrace.enter(23675);
                    SavedState state = new SavedState(parcel, null);
                    MethodTrace.exit(23675);
                    return state;
                }

                public SavedState[] createStates(int size) {
                    MethodTrace.enter(23676);
                    SavedState[] states = new SavedState[size];
                    MethodTrace.exit(23676);
                    return states;
                }
            };
            MethodTrace.exit(23683);
        }

        /**
         * CREATOR uses this constructor; the second argument is ignored and reading is left to the
         * private constructor.
         */
        SavedState(Parcel parcel, SolvilixSearchView$1 anonymous1) {
            this(parcel);
            MethodTrace.enter(23682);
            MethodTrace.exit(23682);
        }

        SavedState(Parcelable parcelable) {
            super(parcelable);
            MethodTrace.enter(23679);
            MethodTrace.exit(23679);
        }

        private SavedState(Parcel parcel) {
            super(parcel);
            MethodTrace.enter(23680);
            // Values are read in the order writeToParcel writes them, the query string first and
            // then the open flag.
            query = parcel.readString();
            isSearchOpen = parcel.readInt() == 1;
            MethodTrace.exit(23680);
        }

        @Override
        public void writeToParcel(Parcel parcel, int flags) {
            MethodTrace.enter(23681);
            super.writeToParcel(parcel, flags);
            parcel.writeString(query);
            // The flag is stored as an int, and any value other than 1 reads back as closed.
            parcel.writeInt(isSearchOpen ? 1 : 0);
            MethodTrace.exit(23681);
        }
    }
}
