// Stands in for ML Kit's ChineseTextRecognizerOptions (built with an executor).
package extensions;

import java.util.concurrent.Executor;

import defaults.Defaults;

public class ExtensionProcessor extends Defaults {
    public ExtensionProcessor(Executor executor) {
    }

    @Override
    public String language() {
        return "chi_sim";
    }
}
