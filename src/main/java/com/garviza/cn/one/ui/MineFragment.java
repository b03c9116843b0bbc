/*
 * Runs the user's profile tab. It first fills the name, avatar, identity-card id and robot count
 * from the shared common data, then refreshes them from the server and writes the server's answer
 * back into that data. Taps on the bound rows open other screens, some of them for a result, or
 * start the avatar flow: a permission check, a gallery or camera intent, the result in
 * onActivityResult, then a multipart upload whose dialog reports progress and outcome. Request
 * codes link these steps: 17 is the camera, 18 the gallery, 19 identity verification and 20
 * groups, while 201 and 202 are permission requests.
 */
package com.garviza.cn.one.ui;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.alertview.AlertView;
import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.garviza.cn.one.R;
import com.garviza.cn.one.base.BaseChildFragment;
import com.garviza.cn.one.bean.Bean;
import com.garviza.cn.one.bean.UserInfo;
import com.garviza.cn.one.bean.UserinfoBean;
import com.garviza.cn.one.utils.L;
import com.garviza.cn.one.utils.PhotoSelectUtil;
import com.garviza.cn.one.utils.SDCardUtil;
import com.garviza.cn.one.utils.T;
import com.garviza.cn.one.view.dialog.SweetAlertDialog;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

public class MineFragment extends BaseChildFragment {
    @BindView(R.id.tv_left)
    TextView mTvLeft;
    @BindView(R.id.tv_header)
    TextView mTvHeader;
    @BindView(R.id.tv_user)
    TextView mTvUser;
    @BindView(R.id.tv_me_name)
    TextView mTvMeName;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.iv_head)
    ImageView mIvHead;
    private String userMobile;
    private String headerUrl;
    /**
     * Robot count kept as text so it can be appended straight onto the "精灵数量" label, e.g. a count
     * of 3 is stored as "3".
     */
    private String robotNum;
    private String mUserName;//昵称
    /**
     * Null or empty means the user is not verified; the verification row and rl_head both branch
     * on this value.
     */
    private String idNumber;//实名认证的id
    /**
     * Set by selectPicFromCamera before the capture intent starts and cleared when getCameraFile
     * hands it to the request-17 result.
     */
    private File cameraFile;  //拍照的临时文件
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding happens only after the base class returns the root view, so the @BindView fields
        // and click handlers exist before later hooks touch them.
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }
    @Override
    protected View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A null parent means the root's layout params are not taken from the container.
        return inflater.inflate(R.layout.fragment_mine, null);
    }

    @Override
    protected void initData() {

        // Every value here comes from the user info held in common data, which getUserInfo
        // replaces after each successful server reply.
        userMobile = getCommonData().getUserInfo().getMobile();
        headerUrl = getCommonData().getUserInfo().getAvatar();
        //拿到实名认证id
        idNumber = getCommonData().getUserInfo().getId_card();
        mUserName = getCommonData().getUserInfo().getName();
        //拿到精灵数量
        robotNum = String.valueOf(getCommonData().getUserInfo().getRobot_count());
    }

    @Override
    protected void initViewsOnCreate() {
        mTvHeader.setText("我的");
        mTvUser.setText("精灵数量: " + robotNum);
        L.d("mine", "获取的头像url:" + headerUrl + "idNumber:" + idNumber);
        //头像
        Glide.with(getContext()).load(headerUrl).placeholder(R.mipmap.ic_launcher)
                .into(mIvHead);
        // The label is set and then may be overwritten: a non-empty name is replaced by "掌趣用户",
        // while an empty name leaves it empty and switches mTvUser from the robot count to the
        // unverified text.
        mTvMeName.setText(mUserName);
        if (!TextUtils.isEmpty(mUserName)) {
            //昵称
            mTvMeName.setText("掌趣用户");
        }else {
            //未实名认证
            mTvUser.setText("用户未实名认证");
        }
    }


    @Override
    protected void requestNetData() {
        getUserInfo();
    }


    @OnClick({R.id.lv_me_groups, R.id.lv_me_shimingrenzheng, R.id.lv_me_yaoqing, R.id.rl_mine_robot,
            R.id.rl_mine_income, R.id.rl_mine_receipt_code, R.id.rl_mine_bank_code, R.id.lv_me_zunguijiyudingzhuanxian,
            R.id.rl_head, R.id.rl_mine_login_out,R.id.iv_head})
    public void onViewClicked(View view) {
        // Only ids listed in the @OnClick annotation reach this switch; any other id falls through
        // without effect.
        switch (view.getId()) {
            case R.id.iv_head:
                //显示选择头像的弹窗
                showPhoto();
                break;
            case R.id.lv_me_groups:
                // Request code 20 has no case in onActivityResult, so its result only reaches
                // super.
                startActivityForResult(new Intent(getActivity(), MineGroupActivity.class), 20);
                break;
            case R.id.lv_me_shimingrenzheng:
                //判断是否已经实名认证
                if (!TextUtils.isEmpty(idNumber)) {
                    //已经实名认证
                    dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    dialog.setTitleText("已实名认证!").show();
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismiss();

                        }
                    });
                } else {
                    //未认证
                    startActivityForResult(new Intent(getActivity(), IdCardVerifyActivity.class), 19);
                }
                break;
            case R.id.rl_head:
                //进入实名认证
                //是否已经实名认证
                if (!TextUtils.isEmpty(idNumber)) {
                    return;
                }
                //未实名认证
                startActivityForResult(new Intent(getContext(), IdCardVerifyActivity.class), 19);
                break;
            case R.id.rl_mine_login_out:
                //退出登陆
                loginOut();
                break;
            case R.id.rl_mine_robot:
                //进入账户精灵
                startActivity(new Intent(getContext(), MineRobotActivity.class));
                break;
            case R.id.rl_mine_income:
                //进入收益
                startActivity(new Intent(getContext(), MineIncomeActivity.class));
                break;
            case R.id.rl_mine_receipt_code:
                //进入收款二维码
                getContext().startActivity(new Intent(getContext(), SelectMoneyCodeActivity.class));
                break;
            case R.id.rl_mine_bank_code:
                //进入绑定银行卡
                Intent bankCardsIntent = new Intent(getContext(), MyBankCardsActivity.class);
                bankCardsIntent.putExtra("bank_form_tag", "1");
                getContext().startActivity(bankCardsIntent);
                break;
            case R.id.lv_me_yaoqing:
                //进入邀请码
                getContext().startActivity(new Intent(getContext(), MineInviteCodeActivity.class));
                break;
            case R.id.lv_me_zunguijiyudingzhuanxian:
                //尊贵极羽定制专享
                getContext().startActivity(new Intent(getContext(), MineServiceActivity.class));
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 201 leads to a camera capture under request 17; exceptions thrown while building
        // the capture intent are printed and otherwise ignored.
        if (requestCode == 201) {
            // Only the first result is read; for the two-permission request made in showPhoto,
            // index 0 is CAMERA.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                try {
                    selectPicFromCamera(17);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            } else {
                T.showShort(getContext(), "对不起您没有相册权限,先去设置中打开拍照权限!");
            }
        }
        // Code 202 is the request that showPhoto makes, and granting it opens the gallery under
        // request 18.
        if (requestCode == 202) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                selectPicFromLocal(18);
            } else {
                T.showShort(getContext(), "对不起您没有相册权限,先去设置中打开相册权限!");
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private void showPhoto() {
        // The action sheet has one item, the "select from local" string, so position 0 is that
        // item and cancel is its own button.
        new AlertView(getString(R.string.photo_upload_avatar), null, getActivity().getString(R.string.common_cancel),
                null, new String[]{getActivity().getString(R.string.photo_select_from_local)}, getContext(),
                AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                if (position == 0) {
                        // CAMERA and WRITE_EXTERNAL_STORAGE must both be granted; if either is
                        // missing, both are requested under 202, and the gallery opens only after
                        // that grant.
                        if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                                || ContextCompat.checkSelfPermission(
                                getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                            requestPermissions(new String[]{
                                    Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 202);
                        } else {
                            selectPicFromLocal(18);
                        }
                    }
            }
        }).setCancelable(true).show();

    }

    /**
     * 从相机获取图片
     */
    private void selectPicFromCamera(int requestCode) {
        // Without usable external storage the camera app would have nowhere to write the output
        // file.
        if (!SDCardUtil.isSDCardEnable()) {
            T.showShort(getContext(), "SD卡不存在，不能拍照");
            return;
        }

        // The path is fixed at avatar.jpg in the public Pictures folder, so each capture replaces
        // the previous one.
        cameraFile = new File(Environment
                .getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getPath() + "/avatar.jpg");
        // The folder must exist before the camera app tries to write into it.
        cameraFile.getParentFile().mkdirs();
        Log.d("MineFragment", cameraFile.getAbsolutePath());
        Log.d("camer", cameraFile.getAbsolutePath());

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.M){
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        }
        //对版本进行处理
        if (Build.VERSION.SDK_INT>=Build.VERSION_CODES.N) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(getContext(),"syq.cn.enjoy.fileprovider",cameraFile));
        }else {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cameraFile));
        }
        // The capture app writes to cameraFile; the result then comes back to onActivityResult
        // under the same code.
        startActivityForResult(intent, requestCode);
    }

    /**
     * 从相册获取图片
     */
    private void selectPicFromLocal(int requestCode) {
        Intent intent;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
        } else {
            intent = new Intent(Intent.ACTION_PICK,MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        }
        startActivityForResult(intent, requestCode);
    }

    /**
     * 获取拍照的File
     */
    public File getCameraFile() {
        // Hands the file over and clears the field, so one capture is consumed at most once and a
        // second call returns null.
        File file = this.cameraFile;
        this.cameraFile = null;
        return file;
    }

    /**
     * 退出登陆
     */
    private void loginOut() {
        new AlertView("确定要退出登录吗?", null, "取消", null,
                new String[]{"确定"}, getContext(), AlertView.Style.ActionSheet, new com.bigkoo.alertview.OnItemClickListener() {
            @Override
            public void onItemClick(Object o, int position) {
                // Position 0 is the "确定" item; cancel dismisses the sheet without logging out.
                if (position == 0) {
                    Intent intent = new Intent(getContext(), LoginActivity.class);
                    getContext().startActivity(intent);
                    // Finishing the host activity keeps Back from returning to this profile screen
                    // after the login screen opens.
                    getActivity().finish();
                }
            }
        }).setCancelable(true).show();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cases 17 and 18 rely on null and existence checks rather than resultCode, while case 19
        // requires RESULT_OK.
        switch (requestCode) {
            case 17:
                Log.d("camer", "拍照上传result");
                // This local shadows the field, which getCameraFile has already set to null.
                final File cameraFile = getCameraFile();
                Log.d("camer", "拍照上传result:" + (cameraFile != null ? cameraFile.getAbsolutePath() : null));
                if (cameraFile != null && cameraFile.exists()) {
                    updateAvatar(cameraFile);
                }
                break;
            case 18:
                if (data != null) {

                    final Uri uri = data.getData();
                    Log.d("MineFragment", "onActivityResult: 相册选择"+uri);
                    if (uri != null) {
                        sendAvatarPicByUri(uri);
                    }
                }
                break;
            case 19:
                //进入实名认证界面认证成功
                if (resultCode == Activity.RESULT_OK) {
                    // Stores the new id so the next tap on the verification row shows the verified
                    // dialog instead of opening verification again.
                    idNumber = data.getStringExtra("id_number");
                    Log.d("MineFragment", "onActivityResult: idNumber"+idNumber);
                    mTvUser.setText("精灵数量: "+robotNum);

                }
                break;
        }
    }

    /**
     * 取照片
     *
     * @param uri
     */

    private void sendAvatarPicByUri(final Uri uri) {
        // PhotoSelectUtil turns the picked URI into a File and calls back, and the upload starts
        // only inside that callback.
        PhotoSelectUtil.getInstance().sendPicByUri(getActivity(), uri, new PhotoSelectUtil.PhotoSelectListener() {
            @Override
            public void selectPhotoSuccess(File file) {
                updateAvatar(file);
                Log.d("MineFragment", "onActivityResult: 相册上传"+file);
            }
        });
    }

    /**
     * 跟新头像
     *
     * @param file
     */
    private void updateAvatar(final File file) {
        // The shared dialog is switched to progress mode before the request so the user sees
        // feedback at once.
        dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
        dialog.setTitleText("正在上传头像...").show();
        // Passing a File as a parameter makes OkGo send the form as multipart/form-data, together
        // with the token field.
        OkGo.<String>post("https://203.0.113.1/api/user/profile")
                .params("token", token)
                .params("avatar", file).execute(new StringCallback() {

            //上传进度条
            @Override
            public void uploadProgress(Progress progress) {
                super.uploadProgress(progress);
                dialog.changeAlertType(SweetAlertDialog.PROGRESS_TYPE);
                // The title shows progress.status followed by a percent sign, and each update
                // re-shows the same dialog.
                dialog.setTitleText("正在上传" + progress.status + "%").show();
                L.d("MineFragment", "上传进度:" + progress.status);
            }

            @Override
            public void onSuccess(Response<String> response) {
                Log.d("MineFragment", "onSuccess: response:" + response.body());
                Gson gson = new Gson();
                // The reply is parsed as a plain Bean; only its success flag and message are used.
                Bean bean = gson.fromJson(response.body(), new TypeToken<Bean>() {
                }.getType());
                if (bean.isSuccess()) {
                    // Shows the local file that was just uploaded rather than a URL from the
                    // server, with a fallback icon if loading fails.
                    Glide.with(getActivity()).load(file).error(R.mipmap.ic_launcher_round)
                            .into(mIvHead);
                    dialog.changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                    dialog.setTitleText(bean.getMsg()).show();
                    dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sweetAlertDialog) {
                            dialog.dismiss();
                        }
                    });
                } else {
                    // On a rejected upload the progress dialog is closed and the server's message
                    // is shown instead.
                    dialog.dismiss();
                    T.showShort(getContext(), "上传头像失败：" + bean.getMsg());
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                // Transport or HTTP failures show the response code in an error dialog whose
                // confirm button only dismisses it.
                dialog.changeAlertType(SweetAlertDialog.ERROR_TYPE);
                dialog.setTitleText("上传头像失败:" + response.code()).show();
                dialog.setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                    @Override
                    public void onClick(SweetAlertDialog sweetAlertDialog) {
                        dialog.dismiss();
                    }
                });
            }
        });
    }

    //获取用户信息
    private void getUserInfo() {
        // The request is tagged with this fragment so OkGo can group it by that tag.
        OkGo.<String>post("https://203.0.113.1/api/user/getUserInfo")
                .params("token", token)
                .tag(this)
                .execute(new StringCallback() {

                    @Override
                    public void onSuccess(Response<String> response) {
                        L.d("MineFragment", "response.body():" + response.body());
                        Gson gson = new Gson();
                        Bean<UserInfo> bean = gson.fromJson(response.body(), new TypeToken<Bean<UserInfo>>() {
                        }.getType());
                        if (bean.isSuccess()) {  //获取成功
                            UserinfoBean userInfo = bean.getData().getUserinfo();
                            // Writing back to common data lets onResume and later initData calls
                            // see the fresh values.
                            getCommonData().setUserInfo(userInfo);
                            robotNum = String.valueOf(userInfo.getRobot_count());

                            //头像昵称
                            mUserName = userInfo.getName();
                            // The avatar is reloaded only when the server sends one; otherwise the
                            // current image stays.
                            if (userInfo.getAvatar() != null){
                                Glide.with(getContext()).load(userInfo.getAvatar())
                                        .placeholder(R.mipmap.ic_launcher).into(mIvHead);
                            }
                            idNumber = userInfo.getId_card();

                            mTvMeName.setText(mUserName);
                            //我的精灵数量
                            mTvUser.setText("精灵数量:" + userInfo.getRobot_count());
                        } else if (bean.isError()) { //获取失败
                            L.d("MineFragment", "获取用户信息失败:" + bean.getMsg());
                        } else if (bean.isLoginExpired()) {
                            L.d("MineFragment", "token过期:" + bean.getMsg());
                            // For an expired login, the confirm button opens login, dismisses the
                            // dialog and finishes the host activity.
                            dialog.changeAlertType(SweetAlertDialog.WARNING_TYPE);
                            dialog.setTitleText("登录已过期,请重新登录").show();
                            dialog.setConfirmText("去登录").setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(SweetAlertDialog sweetAlertDialog) {
                                    startActivity(new Intent(getContext(), LoginActivity.class));
                                    dialog.dismiss();
                                    getActivity().finish();
                                }
                            });
                        }

                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network errors are only logged, and the views keep their previous
                        // values.
                        L.e("MineFragment", response.code() + "=" + response.body());
                    }
                });

    }

    @Override
    public void onResume() {
        super.onResume();
        // The label follows the id card in common data, while the idNumber field drives the click
        // handling.
        String idCard = getCommonData().getUserInfo().getId_card();
        L.d("MineFragment", "onResume:idCard==" + idCard);
        mTvMeName.setText(mUserName);

        if (!TextUtils.isEmpty(idCard)) {
            //精灵数量
            mTvUser.setText("精灵数量: "+robotNum);
        }else {
            //未实名认证
            mTvUser.setText("用户未实名认证");
        }
    }

    @Override
    public void onDestroyView() {
        // Nothing beyond the base behaviour happens here; the bindings are not released.
        super.onDestroyView();
    }
}
