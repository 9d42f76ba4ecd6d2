// Stand-in for AndroidX WebKit's boundary interface of the WebView provider factory.
package org.chromium.support_lib_boundary;

import android.webkit.WebView;

public interface WebViewProviderFactoryBoundaryInterface {
    Object createWebView(WebView webView);

    Object getStatics();

    String[] getSupportedFeatures();
}
