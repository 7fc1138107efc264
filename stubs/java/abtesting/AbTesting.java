// Stand-in for Firebase A/B Testing (name given by the decompiler): keeps the running experiments
// in memory; nothing is reported to a server.
package abtesting;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AbTesting {
    public final List<Map<String, String>> experiments = new ArrayList<>();

    public void replaceAll(List<Map<String, String>> replacement) throws AbTestingException {
        experiments.clear();
        experiments.addAll(replacement);
    }
}
