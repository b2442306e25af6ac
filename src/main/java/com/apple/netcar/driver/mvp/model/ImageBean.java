package com.apple.netcar.driver.mvp.model;

import java.util.List;

/**
 * Uploaded images; each filePath is the server path later sent with the form.
 */
public class ImageBean {

    private List<FilesBean> files;

    public List<FilesBean> getFiles() {
        return files;
    }

    public static class FilesBean {

        private String filePath;

        public String getFilePath() {
            return filePath;
        }
    }
}
