// Stand-in for Firebase Installations (name given by the decompiler); only the type is used.
package app.installations;

public interface InstallationsApi {
}
