/*
 * Lets the user crop one image file named by the launching intent and saves the result as a new
 * file. onCreate binds the views, then initData reads the path and crop ratio and starts
 * loadImage, which asks for storage write permission before loading the image into the crop view.
 * Tapping the crop text runs cropImage: the crop view crops off the main thread, saveBitmap writes
 * the bitmap, and onCropFinish passes the path on or shows a toast. Every subscription goes into
 * one CompositeDisposable that onDestroy disposes.
 */
package com.luck.picture.lib;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.luck.picture.lib.permissions.RxPermissions;
import com.luck.picture.lib.tools.StatusBarUtil;
import com.luck.picture.lib.widget.cropview.CropImageView;

import io.reactivex.CompletableSource;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.concurrent.Callable;

public class PictureCropActivity extends PictureBaseActivity implements View.OnClickListener {
    public static final String CROP_IMAGE_PATH = "crop_image_path";
    /**
     * 默认保存的文件夹问题
     */
    private static final String DEFAULT_FILE_PATH =
            Environment.getExternalStorageDirectory() + File.separator + "removewatermark" + File.separator;

    /**
     * Directory for saved crops, built once at class load from the external storage root;
     * getImageFileCatalog creates it on demand.
     */
    private static final String IMAGE_PATH = DEFAULT_FILE_PATH + "images" + File.separator;
    private RelativeLayout mTitleRl, mLoadingRl;
    private ImageView mBackIv;
    private TextView mCropTv;
    private CropImageView mCropImageView;
    /**
     * Captured once in initData and handed to the crop view as its initial frame when the image
     * loads.
     */
    private RectF mFrameRect = null;
    /**
     * File URI of the image being edited; both loading and cropping use it.
     */
    private Uri mSourceUri = null;
    private String mImagePath;
    /**
     * Holds the load subscription and every crop subscription so onDestroy can cancel them
     * together.
     */
    private CompositeDisposable mDisposable = new CompositeDisposable();
    /**
     * Target aspect ratio taken from the intent, 0 when an extra is missing.
     */
    private int mCropW,mCropH;

    /**
     * Crops the loaded image and saves it, returning the subscription. The crop result is
     * flat-mapped into saveBitmap so the file write also runs off the main thread. The loading
     * overlay is shown on subscribe and hidden in doFinally on success, error or dispose. Errors
     * are only logged, so on failure the overlay disappears with no message to the user.
     */
    private Disposable cropImage() {
        return mCropImageView.crop(mSourceUri)
                .executeAsSingle()
                .flatMap(new Function<Bitmap, SingleSource<String>>() {
                    @Override
                    public SingleSource<String> apply(final Bitmap bitmap) throws Exception {
                        return Single.fromCallable(new Callable<String>() {
                            @Override
                            public String call() throws Exception {
                                return saveBitmap(bitmap);
                            }
                        });
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                        // Runs on the subscribing new thread, which is why showDialog posts its
                        // view change to the UI thread.
                        showDialog();
                    }
                })
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        releaseDialog();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Delivered on the main thread because of observeOn; an empty string here
                        // means saveBitmap did not write the file.
                        onCropFinish(s);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Log.e("cropImage", String.valueOf(throwable.getMessage()), throwable);
                    }
                });
    }

    /**
     * Returns the save directory with a trailing separator so callers can append a file name,
     * creating the directories if absent. The mkdirs result is not checked, so a failed create
     * only shows up later when the file is opened.
     */
    public static String getImageFileCatalog() {
        File file = new File(IMAGE_PATH);
        if (!file.exists()) {
            file.mkdirs();
        }
        return file.getAbsolutePath() + File.separator;
    }
    /**
     * Must run after initView because it reads mCropImageView. A missing imagePath extra leaves
     * mImagePath null, and new File(null) throws NullPointerException.
     */
    private void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            mImagePath = intent.getStringExtra("imagePath");
            mCropW = intent.getIntExtra("cropW",0);
            mCropH = intent.getIntExtra("cropH",0);
        }
        // Read before any image is loaded, then fed back as the initial frame in loadImage.
        mFrameRect = mCropImageView.getActualCropRect();
        mSourceUri = Uri.fromFile(new File(mImagePath));
        mDisposable.add(loadImage(mSourceUri));
        // cropW and cropH default to 0 when the extras are absent.
        mCropImageView.setCustomRatio(mCropW, mCropH);
    }

    /**
     * From API 23 the status bar is made translucent and the title bar is padded down by its
     * height so the title stays below it.
     */
    private void initView() {
        mTitleRl = (RelativeLayout) findViewById(R.id.title_rl);
        mBackIv = (ImageView) findViewById(R.id.title_back_iv);
        mCropTv = (TextView) findViewById(R.id.title_crop_tv);
        mCropImageView = (CropImageView) findViewById(R.id.cropImageView);
        mLoadingRl = (RelativeLayout) findViewById(R.id.loading_rl);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            StatusBarUtil.setTranslucentForImageView(this, 0, null);
            mTitleRl.setPadding(0, StatusBarUtil.getStatusBarHeight(this), 0, 0);
        }
        mBackIv.setOnClickListener(this);
        mCropTv.setOnClickListener(this);
    }

    /**
     * Requests storage write permission, then loads uri into the crop view using a thumbnail and
     * the saved frame. A denied permission is filtered out, so the chain completes without loading
     * and without the error toast; a load error shows a toast and closes the activity.
     */
    private Disposable loadImage(final Uri uri) {
        this.mSourceUri = uri;
        RxPermissions rxPermissions = new RxPermissions(this);
        return rxPermissions.request(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(new Predicate<Boolean>() {
                    @Override
                    public boolean test(@NonNull Boolean aBoolean) throws Exception {
                        return aBoolean;
                    }
                })
                .flatMapCompletable(new Function<Boolean, CompletableSource>() {
                    @Override
                    public CompletableSource apply(@NonNull Boolean aBoolean) throws
                            Exception {
                        return mCropImageView.load(uri)
                                .useThumbnail(true)
                                .initialFrameRect(mFrameRect)
                                .executeAsCompletable();
                    }
                })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action() {
                    @Override
                    public void run() throws Exception {

                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        Toast.makeText(PictureCropActivity.this, "图片加载失败", Toast.LENGTH_SHORT).show();
                        finish();
                    }
                });
    }

    /**
     * An empty path is the default that saveBitmap returns when nothing was written; otherwise the
     * path goes to onResult.
     */
    private void onCropFinish(String path) {
        if (TextUtils.isEmpty(path)) {
            Toast.makeText(PictureCropActivity.this, "图片裁剪失败", Toast.LENGTH_SHORT).show();
        } else {
            onResult(path);
        }
    }

    /**
     * Writes the bitmap into the save directory under a name made from the current time in
     * milliseconds, for example "<dir>/<millis>.jpg", and returns that path. It returns an empty
     * string for a null bitmap, a false compress result or an IOException. Two saves in the same
     * millisecond produce the same name.
     */
    private String saveBitmap(Bitmap bitmap) {
        String mFileName = "";
        if (bitmap != null) {
            String filePath = getImageFileCatalog() + String.valueOf(System.currentTimeMillis()) + ".jpg";
            File file = new File(filePath);
            try (FileOutputStream fos = new FileOutputStream(file)) {
                // PNG is lossless and ignores the quality argument; compress returns false when
                // the bitmap could not be written.
                if (bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    mFileName = filePath;
                }
            } catch (IOException e) {
                // close() runs after the assignment above, so a failed close must clear it.
                mFileName = "";
                e.printStackTrace();
            }
        }
        return mFileName;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.title_back_iv) {
            finish();
        } else if (id == R.id.title_crop_tv) {
            // Each tap starts a new crop and adds it to the set; earlier crops are not cancelled.
            mDisposable.add(cropImage());
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_picture_crop);
        // Views must be bound before initData uses the crop view.
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Disposing before super cancels any pending load or crop so their callbacks do not reach
        // a destroyed activity.
        mDisposable.dispose();
        super.onDestroy();
    }

    /**
     * Posts to the UI thread because doFinally can run on the background crop thread.
     */
    public void releaseDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingRl.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Called from doOnSubscribe on a background thread, so the view change is posted.
     */
    public void showDialog() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                mLoadingRl.setVisibility(View.VISIBLE);
            }
        });
    }

}
