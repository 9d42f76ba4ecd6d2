// Stands in for ML Kit's bar-code follow-up step after process(); it hands the found codes on.
package scan;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.List;

import app.barcode.ScannedCode;
import scanner.RequestManager;

public class ScanTask implements SuccessContinuation<List<ScannedCode>, List<ScannedCode>> {
    public ScanTask(int width, int height, RequestManager scanner) {
    }

    @Override
    public Task<List<ScannedCode>> then(List<ScannedCode> codes) {
        return Tasks.forResult(codes);
    }
}
