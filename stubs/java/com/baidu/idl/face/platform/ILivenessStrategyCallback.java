// Stand-in for the Baidu face SDK's ILivenessStrategyCallback: the result of a liveness session; on OK the images
// map holds "bestImage0", a base-64 JPEG.
package com.baidu.idl.face.platform;

import java.util.HashMap;

public interface ILivenessStrategyCallback {
    void onLivenessCompletion(FaceStatusEnum status, String message, HashMap<String, String> base64ImageMap);
}
