/*
 * Sits in Glide's package and calls tearDown; the next Glide.with then builds a new singleton.
 */
package com.bumptech.glide;

/**
 * Drops Glide's singleton before a test: a load left running by an earlier test would otherwise
 * answer later loads of the same URL, and its answer went with that test's main looper.
 */
public final class FreshGlide {

    public static void reset() {
        Glide.tearDown();
    }
}
