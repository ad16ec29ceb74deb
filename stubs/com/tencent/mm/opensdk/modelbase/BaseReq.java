// Stand-in for the WeChat open SDK's BaseReq (com.tencent.mm.opensdk.modelbase), a request that
// WeChat hands to the app; WeChat Pay is a billing service that no registry serves. Not the real SDK.
package com.tencent.mm.opensdk.modelbase;

public abstract class BaseReq {
}
