/*
 * Lists local pictures, videos or audio files in a three-column grid and casts the tapped file to
 * a device through DLNACastManager. The media type arrives as an intent extra and is stored in
 * LocalScreenViewModel.localType; observing it sets the hint and starts the matching load, and
 * observing localFiles fills the grid or shows the empty state. initView creates mMediaServer,
 * onStart calls e() and adds its d() value as a media server, and onStop removes that value and
 * calls f().
 * The target device is re-read from the application's liveData on each resume, and a successful
 * cast callback starts playback.
 */
package com.ixsanor.drama.ui.mime.touping;

import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ConvertUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.cdjqg.hj.R;
import com.dlna.cast.b.g;
import com.dlna.cast.dmc.DLNACastManager;
import com.dlna.cast.dmc.control.ICastInterface;
import com.ixsanor.drama.common.App;
import com.ixsanor.drama.databinding.ActivityLocalScreenBinding;
import com.ixsanor.drama.entitys.FileEntity;
import com.ixsanor.drama.ui.adapter.BaseRecyclerAdapter;
import com.ixsanor.drama.ui.adapter.FileRecycleAdapter;
import com.ixsanor.drama.utils.CastObject;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.WrapperBaseActivity;

import e.b.a.g.t.c_2;

import java.util.List;

public class LocalScreenActivity extends WrapperBaseActivity<ActivityLocalScreenBinding, BasePresenter> implements BaseRecyclerAdapter.OnItemClickListener<FileEntity> {


    /**
     * These values are passed as the intent extra, stored in localType, and also choose which cast
     * object onItemClick builds.
     */
    public static final int TYPE_PICTUR = 0;
    public static final int TYPE_VIDEO = 1;
    public static final int TYPE_AUDIO = 2;
    private ViewModelProvider viewModelProvider;
    private LocalScreenViewModel localScreenViewModel;
    private FileRecycleAdapter fileRecycleAdapter;
    private static final String INTENT_LOCAL_TYPE = "INTENT_LOCAL_TYPE";

    /**
     * Refreshed in onResume; while null, taps only move the selection and nothing is cast.
     */
    private c_2 device;
    private g mMediaServer;


    /**
     * type should be one of the TYPE_ constants; any other value reaches localType but matches no
     * case, so no hint is set and nothing loads.
     */
    public static void goLocalScreenActivity(Context context, int type) {
        Intent intent = new Intent(context, LocalScreenActivity.class);
        intent.putExtra(INTENT_LOCAL_TYPE, type);
        context.startActivity(intent);
    }


    @Override
    public void initView() {
        initToolBar("投屏中");
        getToolBar().setBackground(null);
        getImageViewLeft().setImageResource(R.mipmap.iv_back);
        // Created here, started in onStart and undone in onStop, which removes the same d() value
        // from DLNACastManager and calls f(), so it serves again when the screen comes back.
        mMediaServer = new g(mContext);
        // The provider is created only on the first call and reused afterwards.
        if (ObjectUtils.isEmpty(viewModelProvider)) {
            viewModelProvider = new ViewModelProvider(this);
        }
        localScreenViewModel = viewModelProvider.get(LocalScreenViewModel.class);
        binding.setOnClickListener(this::onClickCallback);
        // Span count 3 matches the modulo 3 used by the decoration below to find each item's
        // column.
        binding.rvLocal.setLayoutManager(new GridLayoutManager(mContext, 3, RecyclerView.VERTICAL, false));
        binding.rvLocal.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                super.getItemOffsets(outRect, view, parent, state);
                // Worked example: position 7 gives 7 % 3 = 1, the middle column, with 8dp on both
                // sides; columns 0 and 2 get 16dp on their outer edge and 0 inside. Top and bottom
                // each get 4dp, so rows end up 8dp apart.
                int space = ConvertUtils.dp2px(8);
                int start = ConvertUtils.dp2px(16);
                outRect.top = space / 2;
                outRect.bottom = space / 2;
                if (parent.getChildAdapterPosition(view) % 3 == 0) {
                    outRect.left = start;
                    outRect.right = 0;
                } else if (parent.getChildAdapterPosition(view) % 3 == 1) {
                    outRect.left = space;
                    outRect.right = space;
                } else if (parent.getChildAdapterPosition(view) % 3 == 2) {
                    outRect.left = 0;
                    outRect.right = start;
                }
            }
        });
        fileRecycleAdapter = new FileRecycleAdapter(mContext);
        fileRecycleAdapter.setOnItemClickListener(this);
        binding.rvLocal.setAdapter(fileRecycleAdapter);
        localScreenViewModel.localType.observe(this, new Observer<Integer>() {
            @Override
            public void onChanged(Integer integer) {
                // The Integer is unboxed here; values other than the three constants fall through
                // with no hint and no load.
                switch (integer) {
                    case TYPE_PICTUR:
                        binding.tvHint.setText("点击图片可切换");
                        localScreenViewModel.initPictureData();
                        break;
                    case TYPE_VIDEO:
                        binding.tvHint.setText("点击视频可切换");
                        localScreenViewModel.initVideoData();
                        break;
                    case TYPE_AUDIO:
                        binding.tvHint.setText("点击音频可切换");
                        localScreenViewModel.initAudioData();
                        break;

                }
            }
        });
        localScreenViewModel.localFiles.observe(this, new Observer<List<FileEntity>>() {
            @Override
            public void onChanged(List<FileEntity> fileData) {
                // An empty list hides the grid and shows the no-data image and text; the adapter
                // still receives the empty list, so old rows are replaced.
                if (fileData.size() == 0) {
                    binding.rvLocal.setVisibility(View.GONE);
                    binding.ivNodata.setVisibility(View.VISIBLE);
                    binding.tvNodata.setVisibility(View.VISIBLE);
                } else {
                    binding.rvLocal.setVisibility(View.VISIBLE);
                    binding.ivNodata.setVisibility(View.GONE);
                    binding.tvNodata.setVisibility(View.GONE);
                }
                fileRecycleAdapter.addAllAndClear(fileData);
            }
        });

        // A successful cast starts playback right away; a failure shows a toast and logs the URL.
        DLNACastManager.getInstance().registerActionCallbacks(new ICastInterface.CastEventListener() {
            @Override
            public void onSuccess(String url) {
                DLNACastManager.getInstance().play();
            }

            @Override
            public void onFailed(String url) {
                ToastUtils.showShort("已断开连接");
                Log.e("error------", url);
            }
        });
    }


    /**
     * Reads localScreenViewModel, which only initView assigns, so it must run after initView. A
     * missing extra falls back to TYPE_PICTUR.
     */
    private void initDate() {
        int type = getIntent().getIntExtra(INTENT_LOCAL_TYPE, TYPE_PICTUR);
        localScreenViewModel.localType.setValue(type);
    }


    @Override
    public void onClickCallback(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_local_screen);
        // Runs after setDataBindingLayout; setting localType triggers the observer that sets the
        // hint and loads the files.
        initDate();

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes initDate read the new intent's type; setting localType again notifies
        // the observer even when the value is unchanged, so the files reload.
        setIntent(intent);
        initDate();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so a device chosen elsewhere while this screen was hidden is
        // used for the next tap.
        device = ((App) getApplication()).liveData.getValue();
    }


    @Override
    protected void onStart() {
        super.onStart();
        mMediaServer.e();
        DLNACastManager.getInstance().addMediaServer(mMediaServer.d());
    }

    @Override
    protected void onStop() {
        super.onStop();
        DLNACastManager.getInstance().removeMediaServer(mMediaServer.d());
        mMediaServer.f();
    }

    @Override
    public void bindEvent() {

    }

    @Override
    public void onItemClick(View view, int position, FileEntity data) {
        // The selection moves before the device check, so the tapped item is highlighted even when
        // no device is set.
        fileRecycleAdapter.setSelectIndex(position);
        if (device != null) {
            // The cast kind follows the current localType, and the URL is mMediaServer.c()
            // followed by the file's path.
            switch (localScreenViewModel.localType.getValue()) {

                case TYPE_PICTUR:
                    DLNACastManager.getInstance().cast(device, CastObject.CastImage.newInstance(mMediaServer.c() + data.getFile().getPath(), "101", "TouPing"));
                    break;
                case TYPE_VIDEO:
                    DLNACastManager.getInstance().cast(device, CastObject.CastVideo.newInstance(mMediaServer.c() + data.getFile().getPath(), "101", "TouPing"));
                    break;
                case TYPE_AUDIO:
                    DLNACastManager.getInstance().cast(device, CastObject.CastAudio.newInstance(mMediaServer.c() + data.getFile().getPath(), "101", "TouPing"));
                    break;

            }
        }


    }
}
