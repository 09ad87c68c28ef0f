/*
 * String key-value storage contract: write, read with a fallback default, and clean.
 */
package fwfm.app.modules.keystore;

public interface SafeKeyStore {
    void putString(String k, String value);

    String getString(String k, String defValue);

    void clean();
}
