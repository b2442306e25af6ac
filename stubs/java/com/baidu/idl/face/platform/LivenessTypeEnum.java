// Stand-in for the Baidu face SDK's LivenessTypeEnum: the liveness actions a session can ask for.
package com.baidu.idl.face.platform;

public enum LivenessTypeEnum {
    Eye, Mouth, HeadUp, HeadDown, HeadLeft, HeadRight, HeadLeftOrRight
}
