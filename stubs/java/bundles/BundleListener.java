// Stand-in for an analytics SDK's bundle event listener (name given by the decompiler).
package bundles;

import android.os.Bundle;

public interface BundleListener {
    void onEvent(Bundle bundle);
}
