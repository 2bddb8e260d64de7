/*
 * Static int shared by all callers through a getter and setter; it starts at 0.
 */
package com.obdeno.meetwalk.util;

public class CounterHolder {
    private static int counter = 0;

    public static int getCounter() {
        return counter;
    }

    public static void setCounter(int counter) {
        CounterHolder.counter = counter;
    }
}
