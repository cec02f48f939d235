// Stand-in for PictureSelector 2.x PictureConfig.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int CHOOSE_REQUEST = 188;
}
