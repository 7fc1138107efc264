/*
 * Base for the app's dialogs: it builds each one on theme 2131952471 and keeps the Context it was
 * given, while its onCreate adds nothing to Dialog's.
 */
package app.ui.dialogs;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;

public abstract class BaseDialog extends Dialog {

    public final Context context;

    public interface Callback {
    }

    public BaseDialog(Context context) {
        super(context, 2131952471);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
