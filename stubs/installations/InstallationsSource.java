// Stand-in for Firebase Installations (getId and getToken tasks).
package installations;

import com.google.android.gms.tasks.Task;

public interface InstallationsSource {
    Task<String> primaryTask();

    Task<Object> secondaryTask();
}
