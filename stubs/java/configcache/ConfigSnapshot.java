// Stand-in for Firebase Remote Config's stored config (name given by the decompiler).
package configcache;

import org.json.JSONArray;

public class ConfigSnapshot {
    public final JSONArray experiments;

    public ConfigSnapshot(JSONArray experiments) {
        this.experiments = experiments;
    }
}
