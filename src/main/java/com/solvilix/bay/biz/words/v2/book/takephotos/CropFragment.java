/*
 * Crop step of the photo flow: shows a bitmap in a CropView with rotate and cancel controls. On
 * finish it compresses the cropped image to JPEG, uploads it with a fetched media token and ends
 * the host activity with the resulting URL. The bitmap can be supplied before or after the view
 * exists, because setBitmap stores it and onActivityCreated applies the stored one. The host must
 * be a WgActivity, which provides the progress dialog and lifecycle binding, and setCallback must
 * be called before cancel is tapped.
 */
package com.solvilix.bay.biz.words.v2.book.takephotos;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.api.MediaTokenProvider;

import com.google.gson.Gson;
import com.sensorsdata.analytics.android.autotrack.aop.FragmentTrackHelper;
import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.solvilix.bay.biz.words.v2.book.BookLayoutIds;
import com.solvilix.bay.biz.words.v2.book.WordBookViewIds;
import com.solvilix.bay.biz.words.v2.book.takephotos.view.CropView;
import com.solvilix.base.android.AndroidAppHolder;
import com.solvilix.biz.common.model.AliYunOSS;
import com.solvilix.biz.common.model.MediaToken;
import com.solvilix.biz.common.utils.AliYunClientUtil;
import com.solvilix.biz.wg.base.appcomponents.activity.WgActivity;
import com.trello.rxlifecycle.android.ActivityEvent;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import subscriber.ResultCallback;
import subscriber.SubscriberFactory;

import rx.Observable;
import rx.schedulers.Schedulers;

import scheduler.MainThreadScheduler;

import functions.Mapper;

public class CropFragment extends Fragment implements View.OnClickListener {

    private CropView cropView;
    private ImageView finishButton;
    /**
     * Latest bitmap from setBitmap, kept so it can be applied once the view is created.
     */
    private Bitmap bitmap;
    private View cancelLayout;
    private View rotateLayout;
    private Callback callback;

    /**
     * Re-encodes at falling quality until the bytes fit within size or the quality steps run out.
     * Example: if quality 100 gives 7 MB and 90 gives 4 MB against a 5 MB limit, the quality-90
     * encoding is returned. After the quality-0 attempt the loop stops even if the result is still
     * too large, so the output can exceed size. A null bitmap yields an empty array.
     */
    private byte[] compressToSize(Bitmap bitmap, long size){
        if (bitmap == null) return new byte[0];
        int quality = 90;
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The first attempt is at full quality; the loop runs only if this one is already over the
        // limit.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, stream);
        while (stream.toByteArray().length > size && quality >= 0) {
            stream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
            quality -= 10;
        }
        byte[] data = stream.toByteArray();
        try {
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * Called from the finish button. Compression runs on the calling thread before the Rx chain is
     * built, so the bytes are ready when the token arrives.
     */
    private void uploadCroppedImage(){
        final byte[] imageBytes = compressToSize(cropView.getCroppedBitmap(), 5 * 1024 * 1024);
        final WgActivity context = (WgActivity) getContext();
        context.showProgressDialog("上传中...");
        // In order: fetch a token for the words_pub_img key with a jpg extension, upload the
        // bytes, parse the OSS callback body and keep its data.url. The chain is bound to the
        // activity, so its callbacks stop once the activity is destroyed.
        MediaTokenProvider.getInstance(AndroidAppHolder.get())
                .fetchToken("words_pub_img", "jpg")
                .flatMap(new Mapper<MediaToken, Observable<String>>() {
                    @Override
                    public Observable<String> call(MediaToken token) {
                        try {
                            // The upload is a blocking call inside flatMap. Any exception from it
                            // or from the JSON parse is turned into an error Observable, so it
                            // reaches onFailure instead of escaping the operator.
                            String resp = AliYunClientUtil.upload(AndroidAppHolder.get(), token, imageBytes)
                                    .getServerCallbackReturnBody();
                            AliYunOSS ossResp = new Gson().fromJson(resp, AliYunOSS.class);
                            String url = ossResp.data != null ? ossResp.data.url : null;
                            // Missing data or an empty url is also treated as a failure.
                            if (TextUtils.isEmpty(url)) {
                                return Observable.error(new Exception("url is null"));
                            } else {
                                return Observable.just(url);
                            }
                        }catch (Exception e){
                            return Observable.error(e);
                        }
                    }
                })
                .compose(context.bindUntilEvent(ActivityEvent.DESTROY))
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(SubscriberFactory.create(getContext(), new ResultCallback<String>() {
                    @Override
                    public void onSuccess(String s) {
                        context.dismissProgressDialog();
                        // The URL goes back to the activity's caller under the url extra, with
                        // RESULT_OK.
                        Intent intent = new Intent();
                        intent.putExtra("url", s);
                        context.setResult(Activity.RESULT_OK, intent);
                        context.finish();
                    }

                    @Override
                    public void onFailure(Throwable e) {
                        // On failure the dialog is closed and the activity finishes without
                        // setting a result here.
                        context.dismissProgressDialog();
                        context.finish();
                    }
                }));
    }

    public void setCallback(Callback callback){
        this.callback = callback;
    }

    /**
     * May be called before the view exists, in which case onActivityCreated applies the stored
     * bitmap; later calls replace the image shown.
     */
    public void setBitmap(Bitmap bitmap){
        this.bitmap = bitmap;
        if (cropView != null){
            cropView.setImageBitmap(bitmap);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        cropView.setImageBitmap(bitmap);
        finishButton.setOnClickListener(this);
        cancelLayout.setOnClickListener(this);
        rotateLayout.setOnClickListener(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View v) {
        if (v == finishButton){
            uploadCroppedImage();
        }else if (v == cancelLayout){
            callback.onCancel();
        }else if (v == rotateLayout){
            cropView.rotateImage(-90);
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(v);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(BookLayoutIds.biz_words_book_fragment_crop, container, false);
        cropView = view.findViewById(WordBookViewIds.iv_crop);
        finishButton = view.findViewById(WordBookViewIds.iv_cut_finish);
        cancelLayout = view.findViewById(WordBookViewIds.layout_cancel);
        rotateLayout = view.findViewById(WordBookViewIds.layout_rotate);
        return view;
    }

    @Override
    @SensorsDataInstrumented
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        FragmentTrackHelper.trackOnHiddenChanged(this, hidden);
    }

    @Override
    @SensorsDataInstrumented
    public void onPause() {
        super.onPause();
        FragmentTrackHelper.trackFragmentPause(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onResume() {
        super.onResume();
        FragmentTrackHelper.trackFragmentResume(this);
    }

    @Override
    @SensorsDataInstrumented
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        FragmentTrackHelper.onFragmentViewCreated(this, view, savedInstanceState);
    }

    @Override
    @SensorsDataInstrumented
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        FragmentTrackHelper.trackFragmentSetUserVisibleHint(this, isVisibleToUser);
    }

    /**
     * Only cancel is reported back; the finish path ends the activity itself.
     */
    public interface Callback {
        void onCancel();
    }
}
