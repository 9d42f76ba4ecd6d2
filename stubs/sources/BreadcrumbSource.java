// Stand-in for Crashlytics' BreadcrumbSource.
package sources;

import breadcrumbs.BreadcrumbHandler;

public interface BreadcrumbSource {
    void registerHandler(BreadcrumbHandler handler);
}
