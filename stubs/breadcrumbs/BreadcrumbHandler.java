// Stand-in for Crashlytics' BreadcrumbHandler with the core it logs through (start time, log writer and its worker).
package breadcrumbs;

import java.util.concurrent.ExecutorService;

public class BreadcrumbHandler {
    public Controller controller;

    public static class Controller {
        public long startTime;
        public LogWriter logWriter;
    }

    public static class LogWriter {
        public ExecutorService worker;
    }
}
