/* Stand-in for Play licensing (LVL): the AES obfuscator; nothing is kept here to hide. */
package com.google.android.vending.licensing;

public class AESObfuscator implements Obfuscator {
    public AESObfuscator(byte[] salt, String applicationId, String deviceId) {
    }
}
