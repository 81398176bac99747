/* Stand-in for Play licensing (LVL): hides the kept licence answers. */
package com.google.android.vending.licensing;

public interface Obfuscator {
}
