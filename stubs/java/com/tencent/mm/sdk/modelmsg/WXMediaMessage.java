// Stand-in for the WeChat SDK's com.tencent.mm.sdk.modelmsg.WXMediaMessage: the message a share sends.
package com.tencent.mm.sdk.modelmsg;

/**
 * Unlike the SDK's class, this has no setThumbImage and no size check on thumbData.
 */
public class WXMediaMessage {
    /** What the message carries: a text, an image or a web page. */
    public interface IMediaObject {
    }

    public IMediaObject mediaObject;
    public String title;
    public String description;
    public byte[] thumbData;
}
