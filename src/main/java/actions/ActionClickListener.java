package actions;

import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.airbnb.lottie.LottieAnimationView;
import com.dordero.ocr.textscanner.HomeActivity;

/**
 * Kind 3 is the language dialog's Done: the success animation plays and its listener closes the
 * dialog. Kind 4 is the web-scan Submit: the keyboard is hidden and the URL submitted.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final HomeActivity activity;
    public final Object payload;

    public ActionClickListener(int kind, HomeActivity homeActivity, Object payload) {
        this.kind = kind;
        this.activity = homeActivity;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 3:
                ((LottieAnimationView) this.payload).playAnimation();
                return;
            default:
                ((InputMethodManager) this.payload).hideSoftInputFromWindow(activity.urlBox.getWindowToken(), 0);
                HomeActivity.submitWebUrl(activity);
                return;
        }
    }
}
