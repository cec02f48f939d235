/*
 * Describes one stored private file, covering its identity, kind, folder, size and timestamps, and
 * fills those fields from a JSON string through fromJson. Two helpers work on the name.
 * buildRenamedName puts a new base name in place while keeping the extension, taken from the
 * extension field or else from the current name. displayName returns the name without its last
 * extension.
 */
package com.lormevio.jigsawshow.entity;

import com.lormevio.commont.base.BaseEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivacyFileEntity implements BaseEntity {
    public static final int TYPE_IMAGE = 1; // 图片
    public static final int TYPE_VIDEO = 2; // 视频
    public static final int TYPE_AUDIO = 3; // 音频
    public static final int TYPE_TEXT = 4; // 文本
    public static final int TYPE_OTHER = 5; // 其他
    public static final int TYPE_APK = 6; // APK 文件
    public static final int TYPE_ZIP = 7; // ZIP 文件
    public static final int TYPE_PDF = 8; // PDF 文件
    public static final int TYPE_DOC = 9; // DOC 文件
    public static final int TYPE_XLS = 10; // XLS 文件
    public static final int TYPE_PPT = 11; // PPT 文件

    public String identifier; // 文件唯一标识
    public String name; // 文件名
    public String thumbName; // 缩略图文件名
    public int type; // 文件类型（见 TYPE_* 常量）
    public String extension; // 文件扩展名
    public String folder; // 文件夹标识符
    public String duration; // 时长（视频/音频）
    public long fileSize; // 文件大小（字节）
    public long creationTimestamp; // 创建时间戳
    public long importTimestamp; // 导入时间戳
    public long deleteTimestamp; // 删除时间戳
    public String extend; // 扩展字段

    /**
     * 根据新名称构建完整文件名（保留扩展名）
     */
    public String buildRenamedName(String newName) {
        // Null becomes an empty base, and any extension typed in the new name is dropped so it
        // cannot replace the stored one: "trip.png" becomes "trip". A leading dot as in ".hidden"
        // has index 0 and is kept whole.
        String base = newName == null ? "" : newName.trim();
        int dotIndex = base.lastIndexOf('.');
        if (dotIndex > 0) {
            base = base.substring(0, dotIndex);
        }

        // When extension is empty, the text after the last dot of the current name is used, but
        // only if that dot is neither first nor last: "a.jpg" gives "jpg", while ".jpg" and "a."
        // give none.
        String ext = this.extension;
        if (ext == null || ext.length() == 0) {
            if (this.name != null) {
                int extIndex = this.name.lastIndexOf('.');
                if (extIndex > 0 && extIndex < this.name.length() - 1) {
                    ext = this.name.substring(extIndex + 1);
                }
            }
        }

        // With no extension found, the bare base is returned; renaming "notes" to "x" gives "x".
        if (ext == null || ext.length() == 0) {
            return base;
        }
        return base + "." + ext;
    }

    /**
     * 获取不带扩展名的显示名
     */
    public String displayName() {
        if (name == null || name.length() == 0) {
            return "";
        }
        // Uses the same dot rule as buildRenamedName: "photo.jpg" shows "photo", and ".cfg" stays
        // ".cfg".
        int dotIndex = name.lastIndexOf('.');
        if (dotIndex > 0) {
            return name.substring(0, dotIndex);
        }
        return name;
    }

    @Override
    public void fromJson(String json) throws JSONException {
        // Missing keys become "" from optString and 0 from optInt or optLong, so an absent type
        // gives 0, which matches no TYPE_* constant. Malformed text throws JSONException.
        JSONObject object = new JSONObject(json);
        identifier = object.optString("identifier");
        type = object.optInt("type");
        name = object.optString("name");
        extension = object.optString("extension");
        folder = object.optString("folder");
        duration = object.optString("duration");
        thumbName = object.optString("thumbName");
        fileSize = object.optLong("fileSize");
        creationTimestamp = object.optLong("creationTimestamp");
        importTimestamp = object.optLong("importTimestamp");
        deleteTimestamp = object.optLong("deleteTimestamp");
        extend = object.optString("extend");
    }
}
