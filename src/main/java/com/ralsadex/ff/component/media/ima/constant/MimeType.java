/*
 * Video MIME type strings. As interface fields they are implicitly public static final.
 */
package com.ralsadex.ff.component.media.ima.constant;

public interface MimeType {
    // video/mp4 / video/x-flv / video/3gpp / video/avc
    String VIDEO_FLV = "video/x-flv";
    String VIDEO_H263 = "video/3gpp";
    String VIDEO_H264 = "video/avc";
    String VIDEO_MP4 = "video/mp4";

}
