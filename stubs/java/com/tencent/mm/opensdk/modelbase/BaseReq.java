// Stand-in for the WeChat OpenSDK's BaseReq: billing; no WeChat here, no request is ever sent.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
