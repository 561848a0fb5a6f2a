/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.seltenix.adpush;

class UnusedPlaceholder {
}
