/*
 * Empty package-private class that declares no fields, constructors or methods.
 */
package com.calvenor.diystore.client.adapter;

class EmptyPlaceholder {
}
