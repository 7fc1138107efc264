// Stand-in for Firebase A/B Testing's exception (name given by the decompiler).
package abtesting;

public class AbTestingException extends Exception {
    public AbTestingException(String message) {
        super(message);
    }
}
