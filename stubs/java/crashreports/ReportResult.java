// Stand-in for a Firebase Crashlytics report handed to the transport (name given by the
// decompiler).
package crashreports;

import java.io.File;

public class ReportResult {
    private final String reportId;
    private final File reportFile;

    public ReportResult(String reportId, File reportFile) {
        this.reportId = reportId;
        this.reportFile = reportFile;
    }

    public String reportId() {
        return reportId;
    }

    public File reportFile() {
        return reportFile;
    }
}
