/*
 * Holds three public mutable strings set by the constructor.
 */
package com.apple.netcar.driver.mvp.model;

public class MyImage {
    public String name, content, suffix;

    /**
     * Argument order is name, suffix, content.
     */
    public MyImage(String name, String suffix, String content) {
        this.name=name;
        this.content=content;
        this.suffix = suffix;
    }
}
