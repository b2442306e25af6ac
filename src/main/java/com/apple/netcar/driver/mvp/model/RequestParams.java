/*
 * Lets a request object supply its parameters as text, files, or JSON.
 */
package com.apple.netcar.driver.mvp.model;

import java.io.File;
import java.util.Map;

public interface RequestParams {

    public Map<String, String> getStringParams();

    public Map<String, File> getFileParams();

    public String getJsonParams();
}
