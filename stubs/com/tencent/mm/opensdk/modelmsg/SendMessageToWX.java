// Stand-in for the WeChat open SDK's share request and its answer.
package com.tencent.mm.opensdk.modelmsg;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

public final class SendMessageToWX {
    private SendMessageToWX() {
    }

    public static class Req extends BaseReq {
        public WXMediaMessage message;
        /** 0 a chat, 1 the moments. */
        public int scene;
    }

    public static class Resp extends BaseResp {
    }
}
