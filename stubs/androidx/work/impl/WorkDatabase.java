// Stand-in for WorkManager's WorkDatabase (WorkManager is not on the class path).
package androidx.work.impl;

public class WorkDatabase {
}
