/*
 * Shows the user's invite code and a QR code that encodes a download URL fetched from the server,
 * and lets the user save a screenshot of the screen to the gallery. initParams copies the invite
 * code from the shared user info, and initView binds the layout and displays that code.
 * requestNetData starts a POST; on success the URL is encoded with ZXing, cropped by
 * createCenterBitmap, overlaid with the launcher icon by addLogo and placed in the image view. The
 * share button captures the window's decor view and writes it as a JPEG through saveImageToGallery
 * once the storage permission is held.
 */
package com.garviza.cn.one.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.garviza.cn.one.R;
import com.garviza.cn.one.base.BaseActivity;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.bean.ServiceHomeBean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.T;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Type;

public class MineInviteCodeActivity extends BaseActivity {


    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.iv_code)
    ImageView mIvCode;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_code)
    TextView mTvCode;
    /**
     * Set in initParams and shown by initView, so initView displays a code only if initParams has
     * already run.
     */
    private String inviteCode;
    private String avatar;

    @Override
    protected void requestNetData() {
        // The QR image appears only after this request answers; until then the image view keeps
        // whatever the layout gives it.
        getData();
    }

    @Override
    protected void initView() {
        setContentView(R.layout.activity_invite_code);
        ButterKnife.bind(this);
        mTvRight.setVisibility(View.VISIBLE);
        mTvRight.setText("分享");
        mTvLeft.setVisibility(View.VISIBLE);
        mTvHeader.setText("我的邀请码");
        mTvCode.setText(inviteCode);
    }

    @Override
    protected void initParams() {
        inviteCode = getCommonData().getUserInfo().getInvite_code();
        avatar = getCommonData().getUserInfo().getAvatar();
    }

    private void getData() {
        // The token goes as a form parameter, and tagging with the activity lets OkGo requests be
        // cancelled by that tag.
        OkGo.<String>post("https://203.0.113.10/api/index/index")
                .params("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d(TAG, "response.body():" + response.body());
                        Type type = new TypeToken<Bean<ServiceHomeBean>>() {
                        }.getType();
                        Bean<ServiceHomeBean> homeData = new Gson().fromJson(response.body(), type);
                        // A response that is neither success nor error, or a success with null
                        // data, leaves the image unchanged.
                        if (homeData.isSuccess()) {
                            //请求成功
                            if (homeData.getData() != null) {
                                ServiceHomeBean data = homeData.getData();
                                // The QR encodes the download URL from the response, not the
                                // invite code shown in the text view.
                                Bitmap codeBitmap = createBarcode(data.getDownloadurl());
                                Bitmap headBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                                mIvCode.setImageBitmap(addLogo(codeBitmap, headBitmap));
                            }
                        } else if (homeData.isError()) {
                            //请求失败
                            L.d(TAG, "获取首页数据失败:" + homeData.getMsg());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        T.showLong(getContext(), "Bad request " + response.code());
                    }
                });
    }

    @OnClick({R.id.tv_left, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_left:
                //返回
                finish();
                break;
            case R.id.tv_right:
                //分享
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    // The screenshot and save happen only for a click made while the permission is
                    // already granted; the other branch only asks for it.
                    Bitmap bitmap = captureScreen(getActivity());
                    if (bitmap != null) {
                        saveImageToGallery(getActivity(), bitmap);
                    }
                } else {
                    // Asks for read and write storage together under request code 100; this click
                    // saves nothing.
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 100);
                }
                break;
        }
    }

    /**
     * 截屏
     */
    private Bitmap captureScreen(Activity activity) {
        View view = activity.getWindow().getDecorView();
        // The decor view covers the whole window, so the capture includes the header bar and the
        // invite code text.
        view.setDrawingCacheEnabled(true);
        view.buildDrawingCache();
        Bitmap bitmap = view.getDrawingCache();
        if (bitmap == null) {
            return null;
        }
        // Marks the cached bitmap opaque before it is compressed; the bitmap belongs to the view's
        // drawing cache rather than being a new copy.
        bitmap.setHasAlpha(false);
        bitmap.prepareToDraw();
        return bitmap;
    }

    public static boolean saveImageToGallery(Activity activity, Bitmap img) {
        // Files go into one folder directly under the external storage root; mkdir creates only
        // that last level.
        String filePath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "zhongxiang";
        File file = new File(filePath);
        if (!file.exists()) {
            file.mkdir();
        }
        // The name is the current time in milliseconds, so saves made in different milliseconds
        // never overwrite each other.
        String fileName = System.currentTimeMillis() + ".jpg";
        File localFile = new File(file, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(localFile);
            // Quality 100 is the highest JPEG setting; the result decides the return value below.
            boolean isSuccess = img.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            //刷新文件流
            fos.flush();
            // The file is closed before MediaStore reads it by path, so the insert sees the fully
            // written JPEG.
            fos.close();
            //此处为将保存的文件路径存入数据库中。重点就是这条代码，目的就是以便于能够使用系统的照片应用之类的，不然不会进行显示
            MediaStore.Images.Media.insertImage(activity.getContentResolver(), localFile.getAbsolutePath(), fileName, null);
            //发送广播，通知图库更新
            Uri uri = Uri.fromFile(localFile);
            activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
            // The gallery insert and scan broadcast run whether or not compression succeeded; only
            // the toast and return value depend on it.
            if (isSuccess) {
                T.showShort(activity, "已保存到相册,请到相册中查看!");
                return true;
            } else {
                T.showShort(activity, "分享失败,没有权限!");
                return false;
            }

        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
    }


    public Bitmap createBarcode(String contents) {
        // The writer is asked for an 800×800 matrix, which includes a white margin around the
        // modules.
        int desiredWidth = 800;
        int desiredHeight = 800;
        Bitmap resultBitmap = null;
        BitMatrix resultMatrix = null;

        MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
        try {
            /**
             * 2D条形码 实现对文本的编码
             * content 要生成的数据
             * BarcodeFormat format 排版格式
             * int width 宽
             * int height 高
             * */
            resultMatrix = multiFormatWriter.encode(contents, BarcodeFormat.QR_CODE, desiredWidth, desiredHeight);

            int width = resultMatrix.getWidth();
            int height = resultMatrix.getHeight();
            int[] pixels = new int[width * height];

            int offset;
            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row, so for width 800 the point (3, 2) lands at index 2
                // × 800 + 3 = 1603.
                offset = y * width;
                for (int x = 0; x < width; x++) {
                    pixels[offset + x] = resultMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                }
            }

            resultBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            resultBitmap.setPixels(pixels, 0, width, 0, 0, width, height);

        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }

        // When encoding throws, both arguments are null; createCenterBitmap then catches the
        // resulting exception and returns null.
        return createCenterBitmap(resultMatrix, resultBitmap);
    }

    private static Bitmap createCenterBitmap(BitMatrix matrix, Bitmap bitmap) {
        try {
            int[] topLeft = matrix.getTopLeftOnBit();
            int[] bottomRight = matrix.getBottomRightOnBit();
            int left = topLeft[0];
            int top = topLeft[1];
            int right = bottomRight[0];
            int bottom = bottomRight[1];
            // The crop runs only when the first dark bit is off the top and left edges and the
            // bounds are ordered, so a code touching the edge is returned uncropped.
            final boolean hasMargin = left > 0 && top > 0 && left < right && top < bottom;
            if (hasMargin) {
                int length = Math.max(right - left, bottom - top);
                // With corners (40, 40) and (759, 759) this cuts a 719 × 719 square starting at
                // (40, 40); an out-of-range crop throws, is caught below, and the uncropped bitmap
                // is returned.
                bitmap = Bitmap.createBitmap(bitmap, left, top, length, length);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }


    /**
     * 在二维码中间添加扫描icon图标
     */
    public static Bitmap addLogo(Bitmap src, Bitmap icon) {
        // A null code yields null, which the caller passes straight to the image view.
        if (src == null) {
            return null;
        }

        if (src != null && icon != null) {
            int imgWidth = src.getWidth();
            int imgHeight = src.getHeight();
            int iconWidth = icon.getWidth();
            int iconHeight = icon.getHeight();
            if (imgWidth == 0 || imgHeight == 0) {
                return null;
            }
            // A missing or empty icon leaves the code image unchanged, returning the same src
            // object.
            if (iconWidth == 0 || iconHeight == 0) {
                return src;
            }
        } else {
            return src;
        }

        int width = src.getWidth();
        int height = src.getHeight();
        int iconWidth = icon.getWidth();
        int iconHeight = icon.getHeight();

        //创建一个bitmap
        Bitmap newBitmap = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        // 创建一个新的和SRC长度宽度一样的位图
        Canvas canvas = new Canvas(newBitmap);
        //将原图绘制进入
        canvas.drawBitmap(src, 0, 0, null);
        // Saves the unscaled canvas state, so restore below undoes the scale applied for the icon.
        canvas.save();
        // 缩小icon直到不超过原图的五分之一
        float factor = 1;
        // The factor doubles until the icon fits within a fifth of each side; with an 800-wide
        // code the limit is 160, so a 192-pixel icon gets factor 2 and is drawn 96 pixels wide.
        while ((iconWidth / factor > width / 5) || (iconHeight / factor > height / 5)) {
            factor = factor * 2;
        }

        //前两个参数是缩放比例，后两个参数是缩放中心点的位置
        canvas.scale(1F / factor, 1F / factor, width / 2, height / 2);
        //将icon绘制进去
        canvas.drawBitmap(icon, (width - iconWidth) / 2, (height - iconHeight) / 2, null);
        // The icon is drawn centred in unscaled coordinates and the scale pivots on the centre, so
        // it stays centred: 304..496 maps to 352..448 at factor 2.
        canvas.restore();
        return newBitmap;
    }
}
