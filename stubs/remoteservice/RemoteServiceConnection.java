// Stand-in for a remote-service connection (lock, package, context) that DispatchRunnable kind 19 binds.
package remoteservice;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;

public class RemoteServiceConnection implements ServiceConnection {
    public final Object lock = new Object();
    public String packageName;
    public Context context;

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }
}
