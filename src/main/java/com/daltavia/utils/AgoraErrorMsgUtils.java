package com.daltavia.utils;

/**
 * Text shown for an error code of the Agora engine; "" for a code without one.
 */
public class AgoraErrorMsgUtils {
    public static String getErrorMsg(int err) {
        switch (err) {
            case 1:
                return "音视频服务出现错误";
            case 2:
                return "音视频参数无效";
            case 3:
                return "音视频服务未就绪";
            case 5:
                return "音视频服务拒绝了请求";
            case 7:
                return "音视频服务未初始化";
            case 10:
                return "音视频服务请求超时";
            case 17:
                return "已在频道中";
            case 18:
                return "离开频道失败";
            case 101:
                return "无效的App ID";
            case 102:
                return "无效的频道名";
            case 109:
                return "频道令牌已过期";
            case 110:
                return "频道令牌无效";
            case 1003:
                return "相机启动失败，请检查相机权限";
            case 1018:
                return "麦克风录音失败，请检查录音权限";
            default:
                return "";
        }
    }
}
