// Stand-in for the AndroidX WebKit JavaScript reply proxy (name given by the decompiler); only the
// type is used.
package webreply;

public class ReplyChannel {
}
