/*
 * Resolves a binding object for either of two layouts in this module. The static table maps each
 * layout id to a local case number, and getDataBinder uses that number to pick the binding class
 * after checking that the view's tag names the matching layout. collectDependencies returns three
 * further mappers.
 */
package com.solvilix.bay.biz.words;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.solvilix.bay.biz.words.databinding.BizWordsActivityLearningSettingForTpBindingImpl;
import com.solvilix.bay.biz.words.databinding.BizWordsActivityLearningSettingV2BindingImpl;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are layout ids and values are local case numbers 1 and 2; get returns 0 for an absent
     * key, which is why 0 is never used as a case number.
     */
    private static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.biz_words_activity_learning_setting_for_tp, 1);
        layoutIds.put(R.layout.biz_words_activity_learning_setting_v2, 2);
    }

    @Override public List<DataBinderMapper> collectDependencies() {
        // Capacity 3 matches the three mappers added below, and each call builds new instances.
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.solvilix.bay.biz.words.v2.base.DataBinderMapperImpl());
        result.add(new com.solvilix.bay.biz.words.v2.book.DataBinderMapperImpl());
        return result;
    }

    @Override public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
        View view,
        int layoutId) {
        int localizedLayoutId = layoutIds.get(layoutId);
        // A layout id not in the table yields 0 and goes straight to return null without reading
        // the tag.
        if(localizedLayoutId > 0) {
            final Object tag = view.getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
            switch(localizedLayoutId) {
                case  1:
                    // The tag must equal this string exactly; any other non-null tag, including
                    // the other layout's tag, throws instead of returning null.
                    if ("layout/biz_words_activity_learning_setting_for_tp_0".equals(tag)) {
                        return new BizWordsActivityLearningSettingForTpBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_words_activity_learning_setting_for_tp is invalid. Received: " + tag);
                case  2:
                    if ("layout/biz_words_activity_learning_setting_v2_0".equals(tag)) {
                        return new BizWordsActivityLearningSettingV2BindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for biz_words_activity_learning_setting_v2 is invalid. Received: " + tag);
            }
        }
        return null;
    }

    @Override public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
        View[] views,
        int layoutId) {
        // A null or empty array returns null before the table lookup, so views[0] below is never
        // out of range.
        if(views == null || views.length == 0) {
            return null;
        }
        int localizedLayoutId = layoutIds.get(layoutId);
        if(localizedLayoutId > 0) {
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new java.lang.RuntimeException("view must have a tag");
            }
        }
        return null;
    }
}
