/*
 * Builds the membership card lazily through LazyInflateView: createView inflates the card, fills
 * its two labels with fixed text and makes a tap start a web screen on VIP_URL from the activity
 * given at construction.
 */
package minesection;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.solvilix.biz.web.WebIntentBuilder;
import com.solvilix.biz.web.handler.DefaultWebViewListener;
import com.solvilix.kaoyan.databinding.LayoutUserVipBinding;

import ui.inflate.LazyInflateView;

/**
 * The membership card on the mine page; a tap opens the membership page.
 */
public class MineSection extends LazyInflateView {

    private static final String VIP_URL =
            "https://web.example/postgraduate/camp/marketing/benefit-package-new-landing?benefit_package_id=ksxwl&utm_source=kaoyan_app&utm_medium=mine";

    private final Activity mActivity;

    public MineSection(Activity activity) {
        mActivity = activity;
    }

    @NonNull
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup parent) {
        // Inflated with attachToRoot false, so the root returned below is the card itself and the
        // parent only supplies layout parameters.
        LayoutUserVipBinding binding = LayoutUserVipBinding.inflate(inflater, parent, false);
        binding.tvVipName.setText("考研会员");
        binding.tvVipDesc.setText("单词、课程与资料权益");
        binding.getRoot().setOnClickListener(v -> mActivity.startActivity(new WebIntentBuilder(mActivity)
                .url(VIP_URL)
                .listener(DefaultWebViewListener.class)
                .build()));
        return binding.getRoot();
    }

    /**
     * Nothing to release: the card holds nothing beyond its views and their listener.
     */
    @Override
    protected void onRelease() {
    }
}
