/*
 * Supplies the custom part of the one-key sign-in screen. The constructor sets the sign-in button
 * text for both the full-screen and the dialog layout. createCustomView inflates a layout whose
 * link leads to another way of signing in and sends that link's clicks to the listener's
 * onOtherWayClick. The link text is whatever setMobile stored last, so setMobile has to come
 * before the view is created.
 */
package verify;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.solvilix.biz.fenronia.FenroNiaLayoutIds;
import com.solvilix.biz.fenronia.FenroNiaViewIds;

import app.fenronia.AbstractFenroNiaUi;
import click.SafeClickListener;

/**
 * One-key sign-in screen. Below the button it shows a link, with the text given by setMobile, to sign in
 * another way.
 */
public final class VerifyView extends AbstractFenroNiaUi<VerifyListener> {

    private String mobile;

    public VerifyView(Context context, @NonNull VerifyListener listener) {
        super(context, listener);
        fullScreenConfig.setLogBtnText("本机号码一键登录");
        dialogConfig.setLogBtnText("本机号码一键登录");
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    @Override
    protected View createCustomView(Context context) {
        View view = LayoutInflater.from(context).inflate(FenroNiaLayoutIds.layout_3rd_custom_login, null);
        view.setLayoutParams(new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView otherWay = view.findViewById(FenroNiaViewIds.ll_third_login);
        // The text is read only here, when the view is built, so a later setMobile does not change
        // a view that already exists.
        otherWay.setText(mobile);
        otherWay.setOnClickListener(new SafeClickListener() {
            @Override
            protected void onSafeClick(View v) {
                listener.onOtherWayClick(VerifyView.this);
            }
        });
        return view;
    }
}
