/*
 * Upload result; read pic after a normal upload and head_pic after an avatar upload.
 */
package com.selsadex.container.bean;

/**
 * 图片上传的返回数据：pic 是普通上传的图片路径，head_pic 是头像上传的图片路径。
 */
public class UploadPicBean {

    private String pic;//图片路径
    private String head_pic;//头像路径

    public String getPic() {
        return pic;
    }

    public String getHead_pic() {
        return head_pic;
    }
}
