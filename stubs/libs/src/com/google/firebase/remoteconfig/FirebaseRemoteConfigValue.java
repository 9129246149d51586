/*
 * Stand-in for Firebase Remote Config's value (see FirebaseRemoteConfig): a string with the
 * library's conversions; a key with no value reads as "" and false.
 */
package com.google.firebase.remoteconfig;

import java.util.regex.Pattern;

/**
 * Reads only as a string or a boolean; the library's value also reads as long, double and byte
 * array, which this stub lacks.
 */
public class FirebaseRemoteConfigValue {
    private static final Pattern TRUE = Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);
    private static final Pattern FALSE = Pattern.compile("^(0|false|f|no|n|off|)$", Pattern.CASE_INSENSITIVE);

    private final String value;
    private final int source;

    FirebaseRemoteConfigValue(String value, int source) {
        this.value = value;
        this.source = source;
    }

    public String asString() {
        return source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC ? FirebaseRemoteConfig.DEFAULT_VALUE_FOR_STRING : value;
    }

    public boolean asBoolean() throws IllegalArgumentException {
        if (source == FirebaseRemoteConfig.VALUE_SOURCE_STATIC) {
            return FirebaseRemoteConfig.DEFAULT_VALUE_FOR_BOOLEAN;
        }
        String trimmed = value.trim();
        if (TRUE.matcher(trimmed).matches()) {
            return true;
        }
        if (FALSE.matcher(trimmed).matches()) {
            return false;
        }
        throw new IllegalArgumentException("[Value: " + trimmed + "] cannot be interpreted as a boolean.");
    }

    public int getSource() {
        return source;
    }
}
