// Stand-in for Crashlytics' write-to-log task: keeps the breadcrumb; the stand-in writes no log file.
package breadcrumbs;

public class BreadcrumbTask implements Runnable {
    public final BreadcrumbHandler.LogWriter logWriter;
    public final long timestamp;
    public final String message;

    public BreadcrumbTask(BreadcrumbHandler.LogWriter logWriter, long timestamp, String message) {
        this.logWriter = logWriter;
        this.timestamp = timestamp;
        this.message = message;
    }

    @Override
    public void run() {
    }
}
