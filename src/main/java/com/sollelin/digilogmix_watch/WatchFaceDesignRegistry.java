/*
 * Maps setting values to WatchFaceDesign objects in a lazily created singleton that holds two
 * designs, keyed 100 and 101. Callers ask getInstance for the registry and then getDesign for a
 * value read from preferences or from the grid's values array.
 */
package com.sollelin.digilogmix_watch;

import android.util.SparseArray;

/**
 * The watch face designs by their setting value, the values of R.array.watch_face_default_values.
 */
public class WatchFaceDesignRegistry {
    /**
     * Null until the first getInstance call creates the registry.
     */
    private static WatchFaceDesignRegistry instance;

    /**
     * SparseArray keys by int without boxing.
     */
    private final SparseArray<WatchFaceDesign> designs = new SparseArray<>();

    private WatchFaceDesignRegistry() {
        // Within each array, the entries must follow the order that WatchFaceDesign's constructor
        // reads by index.
        designs.put(100, new WatchFaceDesign(
                new int[] {R.drawable.bg_100_round, R.drawable.bg_100_round_offset,
                        R.drawable.bg_100_round_inset, R.drawable.bg_100_round_inset_offset,
                        R.drawable.bg_100_square, R.drawable.bg_100_square_offset},
                new int[] {R.drawable.hand_100_hour_ambient, R.drawable.hand_100_hour,
                        R.drawable.hand_100_minute_ambient, R.drawable.hand_100_minute,
                        R.drawable.hand_100_second},
                new int[] {0xFF90CAF9, 0xFF9E9E9E, 0xFFFFFFFF, 0xFFBDBDBD, 0xFFFFEB3B, 0xFF9E9E9E}));
        designs.put(101, new WatchFaceDesign(
                new int[] {R.drawable.bg_101_round, R.drawable.bg_101_round_offset,
                        R.drawable.bg_101_round_inset, R.drawable.bg_101_round_inset_offset,
                        R.drawable.bg_101_square, R.drawable.bg_101_square_offset},
                new int[] {R.drawable.hand_101_hour_ambient, R.drawable.hand_101_hour,
                        R.drawable.hand_101_minute_ambient, R.drawable.hand_101_minute,
                        R.drawable.hand_101_second},
                new int[] {0xFFBF360C, 0xFF9E9E9E, 0xFF000000, 0xFFBDBDBD, 0xFF1B5E20, 0xFF9E9E9E}));
    }

    /**
     * Synchronized, so two threads calling it for the first time still end up sharing one
     * registry.
     */
    public static synchronized WatchFaceDesignRegistry getInstance() {
        if (instance == null) {
            instance = new WatchFaceDesignRegistry();
        }
        return instance;
    }

    /**
     * SparseArray.get returns null for a value with no design, for example 102, so callers must
     * handle null.
     */
    public WatchFaceDesign getDesign(int value) {
        return designs.get(value);
    }
}
