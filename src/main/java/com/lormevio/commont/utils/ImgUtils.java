package com.lormevio.commont.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.Shader;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;

import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.lormevio.commont.notification.Notification;
import com.lormevio.jigsawshow.R;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class ImgUtils {
    /**
     * Both picker calls use this theme.
     */
    private static int themeId = R.style.picture_card_point_animation_style;

    /**
     * Prefers the allocated size, which can exceed the pixel data when a bitmap is reused. Older
     * APIs fall back to row bytes times height.
     */
    public static int getBitmapSize(Bitmap bitmap) {
        //API 19
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            return bitmap.getAllocationByteCount();
        }
        //API 12
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR1) {
            return bitmap.getByteCount();
        }
        return bitmap.getRowBytes() * bitmap.getHeight();

    }

    // 获取图片function
    public static void getImagUrl(Activity activity, int mimeType, int maxSelectNum, final boolean enableCrop) {
        // The result comes back to the activity's onActivityResult with request code 188. The
        // options match getImagUrls except for the 1:1 crop ratio.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .theme(themeId)//主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(enableCrop)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(1, 1)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(null)// 是否传入已选图片
                .isDragFrame(false)// 是否可拖动裁剪框
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    // 获取图片function
    public static void getImagUrls(Activity activity, int mimeType, int maxSelectNum, final boolean enableCrop) {
        // Same options as getImagUrl except a 9:16 crop ratio, and the same request code 188.
        PictureSelector.create(activity)
                .openGallery(mimeType)
                .theme(themeId)//主题样式
                .maxSelectNum(maxSelectNum)// 最大图片选择数量 int
                .minSelectNum(1)// 最小选择数量 int
                .imageSpanCount(3)// 每行显示个数 int
                .selectionMode(2)// 多选
                .previewImage(true)// 是否可预览图片 true or false
                .previewVideo(true)// 是否可预览视频 true or false
                .enablePreviewAudio(true) // 是否可播放音频 true or false
                .isCamera(true)// 是否显示拍照按钮 true or false
                .isZoomAnim(true)// 图片列表点击 缩放效果
                .enableCrop(enableCrop)// 是否裁剪 true or false
                .compress(true)// 是否压缩 true or false
                .synOrAsy(true)//同步true或异步false 压缩
                .glideOverride(160, 160)// glide 加载宽高，越小图片列表越流畅，但会影响列表图片浏览的清晰度
                .withAspectRatio(9, 16)// 裁剪比例
                .hideBottomControls(false)// 是否隐藏uCrop工具栏 true or false
                .isGif(false)// 是否显示gif图片 true or false
                .freeStyleCropEnabled(true)// 裁剪框是否可拖拽 true or false
                .circleDimmedLayer(false)// 是否圆形裁剪 true or false
                .showCropFrame(true)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                .minimumCompressSize(100)// 小于100kb的图片不压缩
                .openClickSound(false)// 是否开启点击声音 true or false
                .selectionMedia(null)// 是否传入已选图片
                .isDragFrame(false)// 是否可拖动裁剪框
                .forResult(PictureConfig.CHOOSE_REQUEST);//结果回调onActivityResult code

    }

    // 倒影效果
    public static Bitmap getReverseBitmapById(Bitmap bitmap, float part) {
        // 倒影与原图之间的间隙
        int reflectionGap = 0;
        // 将原始图片上下翻转
        Matrix matrix = new Matrix();
        // 以图片下沿进行上下翻转
        matrix.setScale(1, -1);
        // 截取图片底部 part 比例的部分并翻转
        Bitmap reflectionImage = Bitmap.createBitmap(bitmap,
                0, (int) (bitmap.getHeight() * (1 - part)), bitmap.getWidth(),
                (int) (bitmap.getHeight() * part), matrix, false);
        // 创建新的空白图片
        // bitmapWithReflection为原图片加上翻转后的图片
        Bitmap bitmapWithReflection = Bitmap.createBitmap(bitmap.getWidth(),
                (bitmap.getHeight() + reflectionImage.getHeight()),
                bitmap.getConfig());

        // part is the fraction of the bottom that becomes the reflection. Example: height 400 and
        // part 0.25 crop rows 300 to 399, flip them and give a 500-tall result. (int)(height*part)
        // must stay above 0, or createBitmap throws. DST_IN then scales the reflection's alpha by
        // the gradient, from opaque at the seam to transparent at the bottom.
        Canvas canvas = new Canvas(bitmapWithReflection);
        // 绘制原始图像
        canvas.drawBitmap(bitmap, 0, 0, null);
        // 绘制翻转后的图像
        canvas.drawBitmap(reflectionImage, 0, bitmap.getHeight()
                + reflectionGap, null);
        // 图像合成后的Paint
        Paint paint = new Paint();
        // 设置有效区域前色块颜色为黑色，后为透明色
        LinearGradient shader = new LinearGradient(0, bitmap.getHeight()
                + reflectionGap, 0, bitmapWithReflection.getHeight(), 0xFF000000,
                0x00000000, Shader.TileMode.CLAMP);
        // 设置着色器到绘图Paint中
        paint.setShader(shader);
        // 按渐变的透明度保留倒影
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // 执行绘图
        canvas.drawRect(0, bitmap.getHeight() + reflectionGap, bitmap.getWidth(),
                bitmapWithReflection.getHeight(), paint);
        return bitmapWithReflection;

    }

    // 保存图片并通知生成相册
    public static String saveBitmap(Context context, Bitmap bmp, int pos) {
        // Writes img_<pos>.jpg under WKaDian/images in external storage, so a repeated pos
        // overwrites the earlier file. Returns the path, or null after a toast if any step throws.
        try {
            // 创建图片文件路径
            File file = new File(Environment.getExternalStorageDirectory() + File.separator + "WKaDian" + File.separator + "images" + File.separator);
            // 不存在则创建文件夹
            if (!file.exists()) {
                // If the folder can't be created, opening the stream below throws
                // FileNotFoundException and the method returns null.
                file.mkdirs();
            }
            // 文件名
            String fileName = file.getAbsolutePath() + File.separator + "img_" + String.valueOf(pos);
            // 创建输出流
            File pictureFile = new File(fileName + ".jpg");
            FileOutputStream fileOutputStream = new FileOutputStream(pictureFile);
            try {
                // 将bitmap数据压缩到输出流当中 100代表不压缩
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                // 刷新输出流
                fileOutputStream.flush();
            } finally {
                // 关闭输出流
                fileOutputStream.close();
            }
            // 通知系统相册发生更新
            MediaStore.Images.Media.insertImage(context.getContentResolver(), pictureFile.getAbsolutePath(), fileName, null);
            return fileName + ".jpg";
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            Notification.showToastMsg("失败");
        } catch (IOException e) {
            e.printStackTrace();
            Notification.showToastMsg("失败！");
        }

        return null;
    }

    // 尺寸压缩方法
    public static Bitmap sizeCompress(int size, Bitmap bitmap) {
        // Both sides are divided by size with integer division. Example: 1080x1920 with size 4
        // gives 270x480. size 0 throws ArithmeticException, and a size larger than either side
        // gives a 0 dimension, which createBitmap rejects.
        Bitmap bptmapNew = Bitmap.createBitmap(bitmap.getWidth() / size,bitmap.getHeight() / size, Bitmap.Config.ARGB_8888);
        // 根据bitmap进行操作
        Canvas canvas = new Canvas(bptmapNew);
        canvas.drawBitmap(bitmap, null, new RectF(0, 0, bitmap.getWidth() / size, bitmap.getHeight() / size), null);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // 将转换的bitmap数据压缩到输出流当中 100代表不压缩
        bptmapNew.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayOutputStream);
        // At 4 bytes per ARGB_8888 pixel, the 270x480 example logs about 518400 bytes.
        Log.i("TAG","尺寸压缩后图片所占内存大小->" + getBitmapSize(bptmapNew));
        return bptmapNew;
    }

}
