package com.apple.netcar.driver.mvp.model;

/**
 * Whether face recognition is switched on: faceRecognition.paramVal 1 means on.
 */
public class FaceConfigBean {

    private FaceRecognitionBean faceRecognition;

    public FaceRecognitionBean getFaceRecognition() {
        return faceRecognition;
    }

    public static class FaceRecognitionBean {

        private int paramVal;

        public int getParamVal() {
            return paramVal;
        }
    }
}
