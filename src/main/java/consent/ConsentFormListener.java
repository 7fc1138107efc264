package consent;

import android.util.Log;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Logs how the consent form ended; the launch goes on without waiting for it.
 */
public final class ConsentFormListener implements ConsentForm.OnConsentFormDismissedListener {

    @Override
    public void onConsentFormDismissed(FormError formError) {
        if (formError != null) {
            Log.w("Consent", "Consent form error " + formError.getErrorCode() + ": " + formError.getMessage());
        } else {
            Log.d("Consent", "Consent form dismissed");
        }
    }
}
