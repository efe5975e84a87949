// Stand-in for Firebase's Timestamp: a point in time, in milliseconds.
package com.google.firebase;

import java.util.Date;

/**
 * Keeps time as milliseconds only; Firebase's Timestamp keeps seconds and nanoseconds.
 */
public final class Timestamp implements Comparable<Timestamp> {
    private final long millis;

    public Timestamp(Date date) {
        millis = date.getTime();
    }

    public static Timestamp now() {
        return new Timestamp(new Date());
    }

    public Date toDate() {
        return new Date(millis);
    }

    @Override
    public int compareTo(Timestamp other) {
        return Long.compare(millis, other.millis);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof Timestamp that && that.millis == millis;
    }

    @Override
    public int hashCode() {
        return Long.hashCode(millis);
    }
}
