/*
 * Lets the page ask native code for a mistake photo and forwards photo and camera results back to
 * page JavaScript. onUrlLoading intercepts two native URLs: the choose-image URL opens
 * MathMistakeRecordActivity with a fresh trace id kept in tracker, and the OCR-trace URL is handed
 * to ImageTraceLogger. Between onCreate and onDestroy the listener is registered on EventBus.
 * ChooseImageEvent is filtered against tracker, then delivered through window.onAppChooseImage.
 * onCreate must run before any event, since both handlers use webView.
 */
package com.solvilix.bay.biz.words.speed.math.mistakenote.webview;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.Nullable;

import bus.EventBus;

import com.solvilix.bay.biz.words.speed.math.mistakenote.MathMistakeRecordActivity;
import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import event.CameraCompleteEvent;
import event.ChooseImageEvent;

import app.activity.lifecycle.ActivityHost;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import trace.ImageTraceLogger;

import java.util.UUID;

import webview.WebPageView;

/**
 * 智能错题Web端回调监听；包含拍照完成回调
 */
public class MathMistakeWebViewListener extends WebViewListenerAdapter {

  private WebPageView webView;
  private ImageTraceLogger tracker;

  protected MathMistakeWebViewListener(ActivityHost host) {
    super(host);
  }

  private boolean isChooseImageUrl(String url) {
    // The first form must match exactly, while the second is a prefix match so it may carry a
    // query such as type.
    return "vocab.native.app://words/choose_image".equals(url) || url.startsWith("vocab.native.app://kaoyan/choose_image");
  }

  private boolean isOcrTraceUrl(String urlString) {
    Uri uri = Uri.parse(urlString);
    // Compares parsed scheme, host and path, so any query string is ignored.
    return "vocab.native.app".equals(uri.getScheme()) && "kaoyan".equals(uri.getHost()) && "/ocr_trace".equals(uri.getPath());
  }

  @Override public boolean checkNativeCall(String urlString) {
    return isChooseImageUrl(urlString) || isOcrTraceUrl(urlString);
  }

  @Override public void onCreate(WebPageView webView, @Nullable Bundle savedInstanceState) {
    super.onCreate(webView, savedInstanceState);
    this.webView = webView;
    EventBus.register(this);
  }

  @Override public void onDestroy() {
    super.onDestroy();
    EventBus.unregister(this);
  }

  public void onEventMainThread(ChooseImageEvent event) {
    // 非同一次trace不响应
    if (event.getTraceId() != null && (tracker == null || !event.getTraceId().equals(tracker.imageTraceId))) {
      return;
    }
    try {
      JSONObject traceInfo = new JSONObject();
      if (event.getTraceId() != null) {
        traceInfo.put("trace_id", event.getTraceId());
      }
      // Passes the arguments [status, imageUrl, {trace_id}], where the object is empty when the
      // event has no id.
      JSONArray args = new JSONArray().put(event.getStatus()).put(event.getImageUrl()).put(traceInfo);
      // 先记录 tracking
      if (tracker != null) {
        tracker.log("web_callback", "sent", "status", event.getStatus());
      }
      // 再发送 web 回调
      webView.evaluateJavascript("window.onAppChooseImage && window.onAppChooseImage.apply(window," + args + ")");
    } catch (JSONException e) {
      if (tracker != null) {
        tracker.log("web_callback", "failure");
      }
    }
  }

  @Override public boolean onUrlLoading(String url) {
    if (isOcrTraceUrl(url)) {
      ImageTraceLogger.handleUri(Uri.parse(url));
      return true;
    } else if (isChooseImageUrl(url)) {
      Uri uri = Uri.parse(url);
      String type = uri.getQueryParameter("type");
      // Each request replaces tracker, so results tagged with an earlier request's id are dropped
      // by onEventMainThread.
      tracker = new ImageTraceLogger(null, UUID.randomUUID().toString());
      // Only type=ocr adds isFromOcr=true; every other value, or no type, omits that extra.
      if ("ocr".equals(type)) {
        Intent intent = new Intent(mWebViewHost.getActivity(), MathMistakeRecordActivity.class);
        intent.putExtra("isFromOcr", true);
        intent.putExtra("image_trace_id", tracker.imageTraceId);
        mWebViewHost.getActivity().startActivity(intent);
      } else {
        Intent intent = new Intent(mWebViewHost.getActivity(), MathMistakeRecordActivity.class);
        intent.putExtra("image_trace_id", tracker.imageTraceId);
        mWebViewHost.getActivity().startActivity(intent);
      }
      // Returning true marks the URL as handled natively so the page does not load it.
      return true;
    }
    return super.onUrlLoading(url);
  }

  public void onEventMainThread(CameraCompleteEvent event) {
    // Notifies the page with no arguments, and is guarded the same way as onAppChooseImage.
    webView.evaluateJavascript("window.onCameraComplete && window.onCameraComplete()");
  }

}
