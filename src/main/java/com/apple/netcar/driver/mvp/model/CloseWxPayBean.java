/*
 * Declares no fields or methods, so an instance carries nothing but its type.
 */
package com.apple.netcar.driver.mvp.model;

public class CloseWxPayBean {
}
