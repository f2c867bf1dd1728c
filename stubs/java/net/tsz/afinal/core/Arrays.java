/*
 * Stand-in for afinal's core.Arrays (its copy of java.util.Arrays); only asList is used: a
 * fixed-size list backed by the given array.
 */
package net.tsz.afinal.core;

import java.util.List;

public class Arrays {
    private Arrays() {
    }

    @SafeVarargs
    public static <T> List<T> asList(T... array) {
        return java.util.Arrays.asList(array);
    }
}
