package unnamed;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * The parental PIN as kept in the preferences: a random salt and the salted SHA-256 hash of the
 * PIN, both as lower-case hex ("pin_salt", "pin_hash"), and the lockout after wrong PINs.
 */
public final class PinCrypto {
    /** Wrong PINs allowed before the lockout starts. */
    public static final int MAX_TRIES = 5;

    private PinCrypto() {
    }

    /** The bytes of hex (two digits a byte), or null when it is not such text. */
    public static byte[] decode(String hex) {
        if (hex.length() % 2 != 0) {
            return null;
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            int high = Character.digit(hex.charAt(i * 2), 16);
            int low = Character.digit(hex.charAt(i * 2 + 1), 16);
            if (high < 0 || low < 0) {
                return null;
            }
            bytes[i] = (byte) ((high << 4) | low);
        }
        return bytes;
    }

    /** A PIN is 4 digits. */
    public static boolean isValid(String pin) {
        if (pin.length() != 4) {
            return false;
        }
        for (int i = 0; i < pin.length(); i++) {
            if (pin.charAt(i) < '0' || pin.charAt(i) > '9') {
                return false;
            }
        }
        return true;
    }

    /** SHA-256 of the salt followed by the PIN's UTF-8 bytes. */
    public static byte[] hash(String pin, byte[] salt) {
        try {
            MessageDigest digest = MessageDigest.getInstance("SHA-256");
            digest.update(salt);
            return digest.digest(pin.getBytes(StandardCharsets.UTF_8));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The lockout after the fails-th wrong PIN in a row: none before the 5th, then 30 s, doubling
     * with each further failure up to 16 minutes.
     */
    public static long delayForFails(int fails) {
        if (fails < MAX_TRIES) {
            return 0L;
        }
        return 30000L << Math.min(fails - MAX_TRIES, 5);
    }
}
