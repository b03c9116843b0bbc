/*
 * Lets the user choose a saved zfb or wx payment-code image to return to the caller, or upload one
 * when none is set. requestNetData loads the user profile and fills zfbPath, wxPath and the two
 * image views. Tapping an image that has a path returns it in the result Intent; tapping one
 * without a path opens the gallery. The pick comes back to onActivityResult with request code 32
 * (zfb) or 33 (wx), PhotoSelectUtil turns it into a File, and the File is posted as a profile
 * field, with the inherited progressDialog showing upload state.
 */
package com.garviza.cn.one.ui;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.base.BaseActivity;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.bean.UserInfo;
import com.garviza.cn.one.bean.UserinfoBean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.PhotoSelectUtil;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public class SelectMoneyCodeActivity extends BaseActivity {

    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.iv_zfb)
    ImageView mIvZfb;
    @BindView(R.id.iv_wx)
    ImageView mIvWx;

    /**
     * Image location of the zfb code, where null means none is set and a tap opens the gallery
     * instead of returning. After a successful upload it holds the local file's absolute path, not
     * a server URL.
     */
    private String zfbPath;//支付宝
    /**
     * Same role for the wx code; it is filled from getWx_image and replaced by the local path
     * after an upload.
     */
    private String wxPath;//微信


    @Override
    protected void initView() {
        setContentView(R.layout.activity_mine_money_code);
        ButterKnife.bind(this);
        // The back label is hidden by default in the layout, so it is shown here; tapping it
        // returns RESULT_OK with no data.
        mTvLeft.setVisibility(View.VISIBLE);
        mTvHeader.setText("我的收钱码");
    }


    @Override
    protected void initParams() {

    }

    @Override
    protected void requestNetData() {
        getUserInfo();
    }

    @OnClick({R.id.iv_wx, R.id.iv_zfb, R.id.tv_left})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_wx:
                if (wxPath != null) {
                    Intent intent = new Intent();
                    // The caller tells the two codes apart by the "type" extra, 2 for wx and 1 for
                    // zfb, with the path under "country_code" in both cases.
                    intent.putExtra("type", 2);
                    intent.putExtra("country_code", wxPath);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    // Request code 33 routes the picked image to the wx upload in
                    // onActivityResult; 32 does the same for zfb.
                    openAlbum(33);
                }

                break;
            case R.id.iv_zfb:
                if (zfbPath != null) {
                    Intent intent = new Intent();
                    intent.putExtra("type", 1);
                    intent.putExtra("country_code", zfbPath);
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    openAlbum(32);
                }
                break;
            case R.id.tv_left:
                // Back also reports RESULT_OK, but with no Intent, so only the presence of data
                // separates it from a selection.
                setResult(RESULT_OK);
                finish();
                break;
        }
    }

    private void getUserInfo() {
        OkGo.<String>post("https://203.0.113.10/api/user/getUserInfo")
                .params("token", token)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The dialog is closed at the top of onSuccess, so every response path
                        // closes it, whatever the success and error flags say.
                        closeProgressDialog();
                        L.d(TAG, "response.body():" + response.body());

                        Gson gson = new Gson();
                        Bean<UserInfo> bean = gson.fromJson(response.body(), new TypeToken<Bean<UserInfo>>() {
                        }.getType());
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                // Only the two image fields of the returned profile are used here.
                                UserinfoBean userinfo = bean.getData().getUserinfo();
                                zfbPath = userinfo.getAli_image();
                                wxPath = userinfo.getWx_image();

                                // A null path shows the iv_add image, which also signals that a
                                // tap will open the gallery; Glide shows the same image while a
                                // non-null path loads.
                                if (zfbPath != null) {
                                    Glide.with(getContext())
                                            .load(zfbPath)
                                            .placeholder(R.mipmap.iv_add)
                                            .into(mIvZfb);
                                } else {
                                    mIvZfb.setImageResource(R.mipmap.iv_add);
                                }
                                if (wxPath != null) {
                                    Glide.with(getContext())
                                            .load(wxPath)
                                            .placeholder(R.mipmap.iv_add)
                                            .into(mIvWx);
                                } else {
                                    mIvWx.setImageResource(R.mipmap.iv_add);
                                }


                            }
                        } else if (bean.isError()) {
                            closeProgressDialog();
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        L.e(TAG, response.code() + "=" + response.body());
                        closeProgressDialog();
                        T.showLong(getApplicationContext(), "Bad request " + response.code());
                    }
                });
    }



    /**
     * Before KitKat this uses ACTION_GET_CONTENT filtered to images; from KitKat on it picks
     * straight from the external MediaStore images collection. Either way the chosen Uri comes
     * back in data.getData() under the given request code.
     */
    private void openAlbum(int requestCode) {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick normally returns null data, which the null checks below skip.
        switch (requestCode) {
            case 32:
                if (data != null) {
                    Uri uri = data.getData();
                    Log.d(TAG, "onActivityResult: 支付宝上传" + uri);
                    if (uri != null) {
                        // The third argument selects the upload: 0 for zfb and 1 for wx, matched
                        // again in sendCodePicByUri.
                        sendCodePicByUri(uri, mIvZfb, 0);
                    }
                }
                break;
            case 33:
                if (data != null) {
                    Uri uri = data.getData();
                    Log.d(TAG, "onActivityResult: 微信上传" + uri);
                    if (uri != null) {
                        sendCodePicByUri(uri, mIvWx, 1);
                    }
                }
                break;


        }
    }

    /**
     * PhotoSelectUtil reports a File through the listener, and the type flag then decides which
     * profile field receives it; any type other than 0 or 1 uploads nothing.
     */
    private void sendCodePicByUri(Uri uri, final ImageView imageView, final int type) {
        PhotoSelectUtil.getInstance().sendPicByUri(getActivity(), uri, new PhotoSelectUtil.PhotoSelectListener() {
            @Override
            public void selectPhotoSuccess(File file) {
                if (type == 0) {
                    uploadZfbImage(file, imageView);
                } else if (type == 1) {
                    uploadWxImage(file, imageView);
                }

                Log.d(TAG, "onActivityResult: 相册上传" + file);
            }
        });
    }


    /**
     * 微信图片
     *
     * @param imageView
     */
    private void uploadWxImage(final File picture, final ImageView imageView) {
        // The shared dialog is switched back to progress mode first, since an earlier upload may
        // have left it in success or error mode.
        progressDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("正在上传...").show();
        OkGo.<String>post("https://203.0.113.10/api/user/profile")
                .params("token", token)
                .params("wx_image", picture)
                .execute(new StringCallback() {
                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        progressDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        // Called repeatedly during the upload; each call re-titles and re-shows
                        // the same dialog rather than creating a new one.
                        progressDialog.setTitleText("正在上传" + progress.status + "%").show();
                        L.d(TAG, "上传进度:" + progress.status);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d(TAG, "onSuccess: response:" + response.body());

                        Gson gson = new Gson();
                        // Parsed as a raw Bean, since only the success flag and the message are
                        // read.
                        Bean bean = gson.fromJson(response.body(), new TypeToken<Bean>() {
                        }.getType());
                        if (bean.isSuccess()) {
                            // On success the view shows the local file, and wxPath takes that
                            // file's path, so the next tap on the wx image returns it instead of
                            // reopening the gallery.
                            Glide.with(getActivity())
                                    .load(picture)
                                    .error(R.mipmap.iv_add)
                                    .into(imageView);
                            wxPath = picture.getAbsolutePath();
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            // The server's message becomes the success title, and confirming it
                            // dismisses the dialog.
                            progressDialog.setTitleText(bean.getMsg()).show();
                            progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    progressDialog.dismiss();
                                }
                            });

                        } else {
                            // A non-success response closes the dialog at once. This differs from
                            // onError, which leaves it open until the user confirms.
                            progressDialog.dismiss();
                            T.showShort(getContext(), "上传失败："+bean.getMsg());


                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A request failure leaves the dialog open in error mode, showing the HTTP
                        // code, until the user confirms.
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        progressDialog.setTitleText("上传失败:" + response.code()).show();
                        progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                progressDialog.dismiss();
                            }
                        });
                    }
                });
    }

    /**
     * 支付宝图片
     *
     * @param imageView
     */
    private void uploadZfbImage(final File picture, final ImageView imageView) {
        // Follows the same flow as uploadWxImage but sends the file as ali_image and stores the
        // result in zfbPath; changes to one of these two methods usually belong in both.
        progressDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        progressDialog.setTitleText("正在上传...").show();
        OkGo.<String>post("https://203.0.113.10/api/user/profile")
                .params("token", token)
                .params("ali_image", picture)
                .execute(new StringCallback() {
                    @Override
                    public void uploadProgress(Progress progress) {
                        super.uploadProgress(progress);
                        progressDialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                        progressDialog.setTitleText("正在上传" + progress.status + "%").show();
                        L.d(TAG, "上传进度:" + progress.status);
                    }

                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.d(TAG, "onSuccess: response:" + response.body());

                        Gson gson = new Gson();
                        Bean bean = gson.fromJson(response.body(), new TypeToken<Bean>() {
                        }.getType());
                        if (bean.isSuccess()) {
                            Glide.with(getActivity())
                                    .load(picture)
                                    .error(R.mipmap.iv_add)
                                    .into(imageView);
                            // From here on, a tap on the zfb image returns this local path to the
                            // caller.
                            zfbPath = picture.getAbsolutePath();
                            progressDialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            progressDialog.setTitleText(bean.getMsg()).show();
                            progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    progressDialog.dismiss();
                                }
                            });

                        } else {
                            progressDialog.dismiss();
                            T.showShort(getContext(), "上传失败："+bean.getMsg());


                        }
                    }


                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        progressDialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                        progressDialog.setTitleText("上传失败:" + response.code()).show();
                        progressDialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sweetAlertDialog) {
                                progressDialog.dismiss();
                            }
                        });
                    }
                });
    }


}
