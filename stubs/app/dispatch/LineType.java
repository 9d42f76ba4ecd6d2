// Stand-in for androidx.activity's ComponentActivity back-press fallback (super.onBackPressed) run by DispatchRunnable kind 0.
package app.dispatch;

public class LineType {
    public static void performAction(LineType target) {
    }
}
