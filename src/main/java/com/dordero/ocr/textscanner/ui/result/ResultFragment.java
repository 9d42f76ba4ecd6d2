/*
 * Shows the text passed in the "Text" argument and speaks it on demand. Each press replaces the
 * TextToSpeech engine, so only one engine is held at a time. A billing client hands each delivered
 * purchase to handlePurchase, which updates PremiumStore and acknowledges any unacknowledged
 * purchase. The remote config fetch completes into TaskListener 4.
 */
package com.dordero.ocr.textscanner.ui.result;

import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.PendingPurchasesParams;
import com.android.billingclient.api.Purchase;
import com.dordero.ocr.textscanner.R;

import app.callback.DispatchListener;
import app.callback.TaskListener;
import app.ui2.TtsInitListener;
import app.ui2.TtsSpeakListener;
import app.vision.TaskDispatcher;
import params.AcknowledgeParams;
import prefs.Preferences;
import premium.PremiumStore;

/**
 * The results screen of the old navigation UI: shows the "Text" argument and speaks it. Its
 * billing connection (DispatchListener 3) hands the in-app purchases to handlePurchase, and
 * TaskListener 4 activates the remote config.
 */
public class ResultFragment extends Fragment {
    public static int flags;
    public TextToSpeech textToSpeech;
    public View speakButton;
    public BillingClient billingClient;
    public Preferences remoteConfig;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View resultView = inflater.inflate(R.layout.fragment_result, container, false);
        // With no arguments the text is null, and the TextView then shows nothing.
        String text = getArguments() == null ? null : getArguments().getString("Text");
        ((TextView) resultView.findViewById(R.id.resultText)).setText(text);

        // The speak control is enabled once the speech engine is ready; each press speaks the text.
        speakButton = resultView.findViewById(R.id.speak);
        textToSpeech = new TextToSpeech(getContext(), new TtsInitListener(this, 1));
        speakButton.setOnClickListener(v -> {
            // The old engine is shut down first, so its resources are released before the new
            // engine, whose init listener speaks the text, replaces the field.
            textToSpeech.shutdown();
            textToSpeech = new TextToSpeech(getContext(), new TtsSpeakListener(1, this, text));
        });

        // Only an OK result (code 0) with a non-null list reaches handlePurchase; other results
        // are dropped.
        billingClient = new BillingClient(new PendingPurchasesParams(), getContext(), (result, purchases) -> {
            if (result.responseCode == 0 && purchases != null) {
                for (Purchase purchase : purchases) handlePurchase(purchase);
            }
        });
        billingClient.startConnection(new DispatchListener(this, 3));

        remoteConfig = Preferences.getInstance();
        remoteConfig.fetch();
        remoteConfig.getTask().addOnCompleteListener(new TaskListener(this, 4));
        return resultView;
    }

    public void handlePurchase(Purchase purchase) {
        if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
            PremiumStore.setPremium(getContext(), false);
            // An already acknowledged purchase is not acknowledged again; the premium flag is
            // still written above.
            if (!purchase.isAcknowledged()) {
                // The shared static flags value seeds the parameters before the purchase token is
                // set.
                AcknowledgeParams acknowledgeParams = new AcknowledgeParams(flags);
                acknowledgeParams.purchaseToken = purchase.getPurchaseToken();
                billingClient.acknowledgePurchase(acknowledgeParams, new TaskDispatcher(this, 29));
            }
        } else {
            PremiumStore.setPremium(getContext(), true);
        }
    }

    @Override
    public void onDestroyView() {
        // This shuts down the latest engine from the field; earlier ones were shut down as they
        // were replaced.
        textToSpeech.shutdown();
        super.onDestroyView();
    }
}
