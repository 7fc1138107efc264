// Stand-in for a Google datatransport store step (name given by the decompiler).
package upload;

public interface UploadTask {
    Object perform();
}
