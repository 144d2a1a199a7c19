/*
 * Intercepts web view navigations to a native PDF download scheme and opens an in-app PDF preview
 * in their place. checkNativeCall and onUrlLoading share one prefix test, so the urls reported as
 * native are the same ones handled here. The "url" and "title" query parameters are split out by
 * hand, URL-decoded as UTF-8, and passed to the preview activity's intent factory.
 */
package com.solvilix.bay.biz.words.speed.lexicon.web;

import com.solvilix.bay.biz.words.speed.lexicon.common.download.PdfPreviewActivity;
import com.solvilix.biz.web.handler.WebViewListenerAdapter;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.HashMap;
import java.util.Map;

import app.activity.lifecycle.ActivityHost;

public class WordsImportWordsWebViewListener extends WebViewListenerAdapter {

    //下载pdf
    private static final String PDF_DOWNLOAD = "solvilix.native.app://words/pdf/download";

    protected WordsImportWordsWebViewListener(ActivityHost mWebViewHost) {
        super(mWebViewHost);
    }

    private static boolean isPdfDownloadUrl(String url) {
        // A prefix match, so any query string after the scheme path still counts.
        return url.startsWith(PDF_DOWNLOAD);
    }

    @Override
    public boolean checkNativeCall(String url) {
        // Any url without the download prefix is reported as not native.
        return isPdfDownloadUrl(url);
    }

    @Override
    public boolean onUrlLoading(String url) {
        if (isPdfDownloadUrl(url)) {
            // With no "?", indexOf gives -1 and the whole url is parsed. A pair without a value
            // is skipped, and a value is cut at its second "=".
            String parameterString = url.substring(url.indexOf("?") + 1);
            String[] parameters = parameterString.split("&");
            Map<String, String> parameterMap = new HashMap<>();
            for (String parameter : parameters) {
                String[] param = parameter.split("=");
                if (param.length < 2) {
                    continue;
                }
                parameterMap.put(param[0], param[1]);
            }
            // If a key appears twice, the later pair wins because put overwrites.
            String encodeUrl = parameterMap.get("url");
            String encodeTitle = parameterMap.get("title");
            // With no url nothing opens, but true is still returned, so the url counts as handled
            // either way.
            if (encodeUrl == null) {
                return true;
            }
            try {
                // A missing title gives an empty one, which keeps the preview's default title.
                String title = encodeTitle == null ? "" : URLDecoder.decode(encodeTitle, "UTF-8");
                String pdfUrl = URLDecoder.decode(encodeUrl, "UTF-8");
                //app 内预览pdf
                mWebViewHost.getActivity().startActivity(PdfPreviewActivity.Companion.createIntent(mWebViewHost.getActivity(), pdfUrl, title));
            } catch (UnsupportedEncodingException e) {
                // A failed decode is only logged; the method still returns true below.
                e.printStackTrace();
            }
            return true;
        }
        // Other urls are left unhandled here.
        return false;
    }
}
