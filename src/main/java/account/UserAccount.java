package account;

/**
 * The user's record once the store is open; null before.
 */
public final class UserAccount {
    public static Object current;
}
