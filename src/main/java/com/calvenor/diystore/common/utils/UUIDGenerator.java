/*
 * Builds an id string by hashing two random UUIDs and the current time into a name-based UUID,
 * formatted as 36 characters.
 */
package com.calvenor.diystore.common.utils;

import java.util.Date;
import java.util.UUID;

public class UUIDGenerator {

    private static UUID createNameUuid() {
        String source = "";
        source += UUID.randomUUID().toString();
        source += new Date().getTime();
        source += UUID.randomUUID().toString();
        return UUID.nameUUIDFromBytes(source.getBytes());
    }

    public static String generate() {
        return createNameUuid().toString();
    }
}
