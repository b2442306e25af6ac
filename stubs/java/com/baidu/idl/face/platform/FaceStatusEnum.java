// Stand-in for the Baidu face SDK's FaceStatusEnum: the states a liveness strategy reports.
package com.baidu.idl.face.platform;

public enum FaceStatusEnum {
    OK,
    Detect_DataNotReady,
    Detect_PitchOutOfUpMaxRange,
    Detect_PitchOutOfDownMaxRange,
    Detect_PitchOutOfLeftMaxRange,
    Detect_PitchOutOfRightMaxRange,
    Liveness_OK,
    Liveness_Completion,
    Liveness_Eye,
    Liveness_Mouth,
    Liveness_HeadUp,
    Liveness_HeadDown,
    Liveness_HeadLeft,
    Liveness_HeadRight,
    Liveness_HeadLeftRight,
    Error_DetectTimeout,
    Error_LivenessTimeout,
    Error_Timeout
}
