/*
 * Maps integer gift codes to named constants; typeOfValue scans every constant and falls back to
 * UNKNOWN.
 */
package com.cyverio.artisan.nim.constant;

public enum GiftType {
    UNKNOWN    (-1),
    ROSE       (0),
    CHOCOLATE  (1),
    BEAR       (2),
    ICECREAM   (3);

    private int value;

    private GiftType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * For example, 2 gives BEAR, while 7 gives UNKNOWN.
     */
    public static GiftType typeOfValue(int value) {
        for (GiftType type : GiftType.values()) {
            if (type.getValue() == value) {
                return type;
            }
        }

        return UNKNOWN;
    }
}
