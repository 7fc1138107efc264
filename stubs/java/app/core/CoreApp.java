// Stand-in for the Firebase app (name given by the decompiler); only the type is used.
package app.core;

public class CoreApp {
}
