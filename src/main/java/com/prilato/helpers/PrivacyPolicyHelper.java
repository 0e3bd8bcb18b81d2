/*
 * Shows the privacy policy in a dialog that wraps a WebView. The page is served from the app's
 * bundled assets through a WebViewAssetLoader. When mustAccept is true, the dialog cannot be
 * cancelled and shows accept and close buttons that report true or false to the listener.
 * Otherwise it shows a single OK button that reports true.
 */
package com.prilato.helpers;

import android.content.Context;
import android.content.DialogInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;
import androidx.webkit.WebViewAssetLoader;

import com.prilato.BaseActivity;
import com.prilato.R;
import com.prilato.interfaces.OnBoolListener;

public class PrivacyPolicyHelper {

    public static void show(BaseActivity baseActivity, final boolean mustAccept, final OnBoolListener listener) {

        AlertDialog.Builder alertDialog = new AlertDialog.Builder(baseActivity, R.style.AlertDialogTheme);
        // A required acceptance makes the dialog non-cancellable, so back or an outside tap cannot
        // dismiss it without an answer.
        alertDialog.setCancelable(!mustAccept);

        WebView webView = new WebView(baseActivity);
        loadWithWebView(webView, baseActivity, mustAccept);
        alertDialog.setView(webView);

        // Setting Positive Button
        alertDialog.setPositiveButton(mustAccept ? "Prihvatam" : "OK", new DialogInterface.OnClickListener() {

            // Reports acceptance; in the non-required mode this is the only button, so the
            // listener can only ever receive true.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // The listener is optional, and a null listener just closes the dialog.
                if(listener != null)
                    listener.OnReturnedBool(true);
            }
        });

        // Setting Negative Button
        if(mustAccept)
        alertDialog.setNegativeButton("Zatvori", new DialogInterface.OnClickListener() {
            // Only added when acceptance is required; it reports a refusal as false.
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                if(listener != null)
                    listener.OnReturnedBool(false);
            }
        });

        // Showing Alert Message
        alertDialog.show();
    }

    private static void loadWithWebView(WebView webView, Context context, boolean mustAccept) {
        // Maps the asset-domain path prefix onto the APK assets folder, so pages load over https
        // without any file access.
        final WebViewAssetLoader assetLoader = new WebViewAssetLoader.Builder()
                .addPathHandler("/assets/", new WebViewAssetLoader.AssetsPathHandler(context))
                .build();

        webView.setWebViewClient(new WebViewClient() {

            @Override
            public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {

                // Every request goes through the asset loader; it returns null for paths it does
                // not handle, leaving the WebView to load them normally.
                return assetLoader.shouldInterceptRequest(request.getUrl());
            }
        });

        final WebSettings webSettings = webView.getSettings();
        // File and content access are all turned off, since the page comes through the asset
        // loader rather than file URLs.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowFileAccess(false);
        webSettings.setAllowContentAccess(false);

        // The required-acceptance flow loads the page variant with a header, while the
        // informational flow loads the simple variant.
        if (mustAccept)
        webView.loadUrl("https://appassets.androidplatform.net/assets/privacy-policy-v2-with-header.html");
        else
            webView.loadUrl("https://appassets.androidplatform.net/assets/privacy-policy-v2-simple.html");
    }
}
