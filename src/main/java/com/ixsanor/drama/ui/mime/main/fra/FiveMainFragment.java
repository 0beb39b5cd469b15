/*
 * Hosts the casting and file-transfer entry screen, and lets the user pick a DLNA cast device from
 * a bottom popup. The selected device is kept in the app-wide App.liveData. The observer set up in
 * initView mirrors it into the connect label, and selectMediaFile refuses to continue until it
 * holds a value. The cast service is bound in onStart and unbound in onStop, so device searches
 * run while the fragment is started. The search popup is built once on first use and then reused,
 * with the adapter registered as a device listener while the popup is showing.
 */
package com.ixsanor.drama.ui.mime.main.fra;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.Toast;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.cdjqg.hj.R;
import com.dlna.cast.dmc.DLNACastManager;
import com.ixsanor.drama.common.App;
import com.ixsanor.drama.databinding.FragmentFiveMainBinding;
import com.ixsanor.drama.databinding.PopupWindowDevicesSearchBinding;
import com.ixsanor.drama.ui.adapter.DeviceRecycleAdapter;
import com.ixsanor.drama.ui.mime.touping.LocalScreenActivity;
import com.ixsanor.drama.ui.mime.transfer.ReceiveActivity;
import com.ixsanor.drama.ui.mime.transfer.TransferFileSelectActivity;
import com.ixsanor.drama.utils.VTBStringUtils;
import com.viterbi.common.base.BaseFragment;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.utils.ToastUtils;
import com.viterbi.common.utils.XXPermissionManager;

import e.b.a.g.t.c_2;

import io.reactivex.rxjava3.annotations.NonNull;

public class FiveMainFragment extends BaseFragment<FragmentFiveMainBinding, BasePresenter> implements DeviceRecycleAdapter.DeviceSelectListener {

    /**
     * Stays null until the first call to searchDevicesPopupWindow, which creates it together with
     * devicesSearchPopupWindow and popupWindowDevicesSearchBinding.
     */
    private DeviceRecycleAdapter deviceRecycleAdapter;
    private PopupWindow devicesSearchPopupWindow;
    private PopupWindowDevicesSearchBinding popupWindowDevicesSearchBinding;
    /**
     * Returns true when either the GPS or the network location provider is enabled, so one of them
     * being on is enough.
     */
    public static final boolean isOPen(final Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

        boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);

        return gps || network;
    }

    /**
     * Attaches an empty argument bundle, so getArguments() is non-null but carries no keys.
     */
    public static FiveMainFragment newInstance() {
        FiveMainFragment fragment = new FiveMainFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void bindEvent() {

    }

    private int type = 0;

    /**
     * Opens LocalScreenActivity only when a cast device has already been chosen and both storage
     * permissions are granted. A denied request does nothing beyond the permission prompt.
     */
    private void selectMediaFile(int type) {
        // A null value means onItemSelected has never published a device, so the user gets a toast
        // and no permission prompt is shown.
        if (((App) mContext.getApplicationContext()).liveData.getValue() == null) {
            ToastUtils.showShort("还未连接投屏设备");
            return;
        }
        XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext)
                , new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isAllGranted) {
                        if (isAllGranted) {
                            LocalScreenActivity.goLocalScreenActivity(mContext, type);
                        }
                    }
                }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE");
    }

    @Override
    public int onSetLayoutId() {
        return R.layout.fragment_five_main;
    }


    @Override
    public void initView() {
        // Runs on every new value of the shared device LiveData, including one set from another
        // screen, and writes text taken from that device into tvConnect.
        App.getApp().liveData.observe(this, new Observer<c_2>() {
            @Override
            public void onChanged(c_2 device) {
                // updateView
                binding.tvConnect.setText(device.m().d());
            }
        });
        binding.setOnClickListener(this::onClickCallback);
    }

    @Override
    public void onClickCallback(View v) {
        // Each media tile and its label share one branch. Audio passes 2, image passes 0 and video
        // passes 1 to selectMediaFile.
        switch (v.getId()) {
            case R.id.layout_audio://音频
            case R.id.tv_audio_tp://音频投屏
                selectMediaFile(2);
                break;
            case R.id.layout_image://图片
            case R.id.tv_image_tp://图片投屏
                selectMediaFile(0);
                break;
            case R.id.layout_recption://文件接收
                // On Android 10 and later, location services must be on before the receive flow
                // starts. If both providers are off, the user is sent to location settings and no
                // permission prompt is shown on this tap.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    if (!isOPen(mContext)) {
                        openGPS(mContext);
                        return;
                    }
                }
                // Receiving asks for fine location as well as storage, and ReceiveActivity opens
                // only if all three are granted.
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储和定位权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext)
                        , new XXPermissionManager.PermissionListener() {
                            @Override
                            public void requestResult(boolean isAllGranted) {
                                if (isAllGranted) {
                                    skipAct(ReceiveActivity.class);
                                }
                            }
                        }, "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.ACCESS_FINE_LOCATION");
                break;
            // Sending skips the permission prompt here and goes straight to file selection.
            case R.id.layout_send_file://文件传输
                skipAct(TransferFileSelectActivity.class);
                break;
            case R.id.layout_video://视频
            case R.id.tv_video_tag://视频投屏
                selectMediaFile(1);
                break;
            //设备连接
            case R.id.tv_name_hint:
            // Both the hint and the current-device label open the device search popup.
            case R.id.tv_connect:
                searchDevicesPopupWindow();
                break;
        }
    }

    /**
     * Called by DeviceRecycleAdapter when a row is picked. Setting the LiveData updates the
     * connect label through the initView observer. Dismissing the popup fires its dismiss
     * listener, which unregisters the adapter from DLNA events.
     */
    @Override
    public void onItemSelected(c_2<?, ?, ?> device, boolean register) {
        App.getApp().liveData.setValue(device);
        devicesSearchPopupWindow.dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with the unbind in onStop, so the cast service is held only while the fragment is
        // started.
        DLNACastManager.getInstance().bindCastService(mContext);
    }

    @Override
    public void onStop() {
        super.onStop();
        DLNACastManager.getInstance().unbindCastService(mContext);
    }

    /**
     * Shows a toast and opens the system location-source settings with request code 3000.
     */
    public void openGPS(Context context) {
        Toast.makeText(context, "当前应用缺少必要权限。请点击设置-权限-打开所需权限", Toast.LENGTH_SHORT).show();
        Intent GPSIntent = new Intent();
        GPSIntent.setAction(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
        startActivityForResult(GPSIntent, 3000);
    }


    //搜索设备页面
    public void searchDevicesPopupWindow() {
        // The popup, its binding, adapter and listeners are built only once. Later calls skip to
        // re-registering the listener and showing the existing window.
        if (ObjectUtils.isEmpty(devicesSearchPopupWindow)) {
            popupWindowDevicesSearchBinding = PopupWindowDevicesSearchBinding.inflate(getLayoutInflater());
            popupWindowDevicesSearchBinding.rvDevices.setLayoutManager(new LinearLayoutManager(mContext, RecyclerView.VERTICAL, false));
            popupWindowDevicesSearchBinding.rvDevices.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                    super.getItemOffsets(outRect, view, parent, state);
                    // Each row gets 8dp above and below and 28dp on both sides. At a density of
                    // 2.0 that is 16px vertically and 56px horizontally.
                    int dp = ConvertUtils.dp2px(8);
                    outRect.left = outRect.right = ConvertUtils.dp2px(28);
                    outRect.top = dp;
                    outRect.bottom = dp;
                }
            });
            deviceRecycleAdapter = new DeviceRecycleAdapter(mContext, this);
            popupWindowDevicesSearchBinding.rvDevices.setAdapter(deviceRecycleAdapter);
            // Fills the whole window, so the popup's own layout has to draw any dimmed area.
            devicesSearchPopupWindow = new PopupWindow(popupWindowDevicesSearchBinding.getRoot(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindowDevicesSearchBinding.btSearch.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Starts a fresh search each time the search button is tapped.
                    DLNACastManager.getInstance().search(null, 60);
                }
            });
            popupWindowDevicesSearchBinding.ivFault.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    devicesSearchPopupWindow.dismiss();
                }
            });
            // Because the popup is focusable and outside-touchable over a transparent background,
            // the back key or an outside tap dismisses it, and that runs the unregister listener
            // below.
            devicesSearchPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            devicesSearchPopupWindow.setFocusable(true);
            devicesSearchPopupWindow.setOutsideTouchable(true);
            devicesSearchPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    DLNACastManager.getInstance().unregisterListener(deviceRecycleAdapter);
                }
            });
            // The automatic search happens only when the popup is first created. Later openings
            // show the rows gathered so far until the user taps search.
            DLNACastManager.getInstance().search(null, 60);
        }
        // Registers on every opening to balance the unregister done on each dismiss. Without it, a
        // reopened popup would get no device updates.
        DLNACastManager.getInstance().registerDeviceListener(deviceRecycleAdapter);
        // Anchors to the host window's decor view at the bottom. This relies on mContext exposing
        // getWindow().
        devicesSearchPopupWindow.showAtLocation(mContext.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }
}
