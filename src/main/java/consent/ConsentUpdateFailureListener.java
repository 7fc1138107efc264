package consent;

import android.util.Log;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * The consent-update failure listener Launcher hands to the consent SDK: the failure is only
 * logged and the app goes on.
 */
public final class ConsentUpdateFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final int type;

    public ConsentUpdateFailureListener(int type) {
        this.type = type;
    }

    @Override
    public void onConsentInfoUpdateFailure(FormError formError) {
        Log.w("Consent", "update failed: " + (formError == null ? "" : formError.getMessage()));
    }
}
