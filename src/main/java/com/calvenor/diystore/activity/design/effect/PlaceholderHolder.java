/*
 * Declares an empty package-private class with no fields or methods of its own.
 */
package com.calvenor.diystore.activity.design.effect;

class PlaceholderHolder {
}
