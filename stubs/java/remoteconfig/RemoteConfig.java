// Stand-in for Firebase Remote Config (name given by the decompiler): its fetched- and
// activated-config caches, A/B testing and rollouts handler. Nothing is fetched.
package remoteconfig;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import abtesting.AbTesting;
import app.remoteconfig.ConfigCache;
import rollouts.RolloutsHandler;

public class RemoteConfig {
    public final ConfigCache fetchedCache = new ConfigCache();
    public final ConfigCache activatedCache = new ConfigCache();
    public final AbTesting abTesting = new AbTesting();
    public final RolloutsHandler rolloutsHandler = new RolloutsHandler();

    /** Each experiment object of the array as a map of its string values. */
    public static List<Map<String, String>> toExperimentMaps(JSONArray experiments) throws JSONException {
        List<Map<String, String>> maps = new ArrayList<>();
        for (int i = 0; i < experiments.length(); i++) {
            JSONObject experiment = experiments.getJSONObject(i);
            Map<String, String> map = new HashMap<>();
            for (Iterator<String> keys = experiment.keys(); keys.hasNext(); ) {
                String key = keys.next();
                map.put(key, experiment.getString(key));
            }
            maps.add(map);
        }
        return maps;
    }
}
