/* Stand-in for Google's consent SDK (UMP, not here): an error of a consent update or form. */
package com.google.android.ump;

public class FormError {
}
