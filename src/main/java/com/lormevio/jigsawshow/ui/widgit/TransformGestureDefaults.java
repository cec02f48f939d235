package com.lormevio.jigsawshow.ui.widgit;

/**
 * Holds a no-op default for the onTransformGesture callback.
 */
public final class TransformGestureDefaults {
    
    /**
     * 默认的 onTransformGesture 实现
     * 
     * @param playCallback 播放回调接口
     * @param splitVideoCell 分屏视频单元
     */
    public static void $default$onTransformGesture(SplitVideoCell.PlayCallback playCallback, SplitVideoCell splitVideoCell) {
        // 默认为空实现
    }
}
