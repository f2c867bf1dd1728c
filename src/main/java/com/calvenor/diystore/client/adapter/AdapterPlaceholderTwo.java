/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.calvenor.diystore.client.adapter;

class AdapterPlaceholderTwo {
}
