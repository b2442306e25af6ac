/*
 * Pairs a value of any type with a string tag; both fields are public and mutable.
 */
package com.apple.netcar.driver.event;

public class TaggedValue<T> {
    public String tag;
    public T value;
}
