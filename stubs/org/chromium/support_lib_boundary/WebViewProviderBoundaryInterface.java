// Stand-in for AndroidX WebKit's boundary interface of a WebView provider.
package org.chromium.support_lib_boundary;

public interface WebViewProviderBoundaryInterface {
}
