// Stand-in for the AndroidX WebKit web message (name given by the decompiler); only the type is
// used.
package webmessage;

public class WebMessage {
}
