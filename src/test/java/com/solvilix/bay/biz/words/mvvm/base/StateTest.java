/*
 * Checks how State notifies its property-change callbacks on set. A plain State fires on every
 * set, even with the object it already holds. One built with true as its second argument skips a
 * set of the held object and fires only for a different one.
 */
package com.solvilix.bay.biz.words.mvvm.base;

import static org.junit.Assert.assertEquals;

import androidx.databinding.Observable;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class StateTest {
    /**
     * Registers a callback that records each property id it receives, so the list's size counts
     * notifications.
     */
    private static List<Integer> listen(State<?> state) {
        final List<Integer> changes = new ArrayList<>();
        state.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changes.add(propertyId);
            }
        });
        return changes;
    }

    @Test
    public void settingTheSameObjectNotifiesUnlessDebouncing() {
        // StringBuilder has no value-based equals, so the new builders below differ from the held
        // one whatever their text.
        StringBuilder value = new StringBuilder("a");
        State<StringBuilder> state = new State<>(value);
        List<Integer> changes = listen(state);
        state.set(value);
        // The constructor itself fires nothing. The single notification comes from setting the
        // same object again.
        assertEquals(1, changes.size());
        state.set(new StringBuilder("b"));
        assertEquals(2, changes.size());

        State<StringBuilder> debounced = new State<>(value, true);
        List<Integer> debouncedChanges = listen(debounced);
        debounced.set(value);
        assertEquals(0, debouncedChanges.size());
        debounced.set(new StringBuilder("c"));
        assertEquals(1, debouncedChanges.size());
    }
}
