/*
 * Latest app version: id is an int compared with the local versionCode, and url is where the
 * package is downloaded from.
 */
package com.selsadex.container.bean;

/**
 * 服务端的最新版本。id 是版本号，和本机的 versionCode 比较；url 是安装包的下载地址。
 */
public class VersionBean {

    private int id;//版本号
    private String url;//下载地址

    public int getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public String toString() {
        return "VersionBean{" +
                "id=" + id +
                ", url='" + url + '\'' +
                '}';
    }
}
