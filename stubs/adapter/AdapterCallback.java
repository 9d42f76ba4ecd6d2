// Stand-in for AndroidX WebKit's WebViewProviderFactory.
package adapter;

import android.webkit.WebView;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;

/**
 * Only three methods are declared here; the AndroidX WebKit factory interface has more, such as
 * getWebkitToCompatConverter.
 */
public interface AdapterCallback {
    WebViewProviderBoundaryInterface createWebView(WebView webView);

    StaticsBoundaryInterface getStatics();

    String[] supportedFeatures();
}
