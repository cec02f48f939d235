/*
 * Plain Serializable holder of ten string fields such as openid, access_token, nickname, phone and
 * avatar.
 */
package com.lormevio.jigsawshow.entity;

import java.io.Serializable;

public class SyncEntity implements Serializable {
    public String openid;
    public String access_token;
    public String type;
    public String nickname;
    public String verify;
    public String phone;
    public String avatar;
    public String unionid;
    public String itemId;
    public String invite;

    /**
     * Prints the first seven fields, access_token included. unionid, itemId and invite are left
     * out.
     */
    @Override
    public String toString() {
        return "SyncEntity{" +
                "openid='" + openid + '\'' +
                ", access_token='" + access_token + '\'' +
                ", type='" + type + '\'' +
                ", nickname='" + nickname + '\'' +
                ", verify='" + verify + '\'' +
                ", phone='" + phone + '\'' +
                ", avatar='" + avatar + '\'' +
                '}';
    }
}
