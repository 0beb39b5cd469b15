/*
 * Lets the user gather gallery images, preview one, and compose them into an mp4 with FFmpeg, then
 * records the result in the video table. Adding images first asks for storage permission, then
 * opens the EasyPhotos picker, which appends the picked paths to the shared list. Composing starts
 * from the start button, which checks the count and asks for confirmation before calling start().
 * On an io thread, start() saves each image as a numbered JPEG, runs the FFmpeg command, and on
 * finish inserts a row. On the main thread the observer then deletes the frame folder and empties
 * the list. The fields list, index, entity and frameFolder are shared across these steps, and
 * frameFolder must be set by the start click before start() runs.
 */
package com.ixsanor.drama.ui.mime.url;

import android.Manifest;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.cdjqg.hj.R;
import com.huantansheng.easyphotos.EasyPhotos;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.ixsanor.drama.dao.MyDatabase;
import com.ixsanor.drama.dao.VideoPhotoDao;
import com.ixsanor.drama.databinding.ActivityPhotoPlayBinding;
import com.ixsanor.drama.entitys.VideoPhotoEntity;
import com.ixsanor.drama.ui.adapter.PhotoContentAdapter;
import com.ixsanor.drama.utils.CommonUtil;
import com.ixsanor.drama.utils.FFUtils;
import com.ixsanor.drama.utils.FileUtil;
import com.ixsanor.drama.utils.GlideEngine;
import com.ixsanor.drama.utils.ImageUtils;
import com.ixsanor.drama.utils.VTBStringUtils;
import com.ixsanor.drama.utils.VTBTimeUtils;
import com.viterbi.basecore.CoreManager;
import com.viterbi.common.base.BaseActivity;
import com.viterbi.common.base.BasePresenter;
import com.viterbi.common.base.BaseRecylerAdapter;
import com.viterbi.common.utils.VtbLogUtil;
import com.viterbi.common.utils.XXPermissionManager;
import com.viterbi.common.widget.dialog.ConfirmDialog;
import com.viterbi.common.widget.dialog.DialogUtil;
import com.viterbi.common.widget.view.ItemDecorationPading;

import io.microshow.rxffmpeg.RxFFmpegInvoke;
import io.microshow.rxffmpeg.RxFFmpegSubscriber;
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.annotations.NonNull;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;
import io.reactivex.rxjava3.core.Observer;
import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PhotoPlayActivity extends BaseActivity<ActivityPhotoPlayBinding, BasePresenter> {
    private static final int REQUEST_CODE_CHOOSE = 23;
    private PhotoContentAdapter adapter;
    /**
     * The selected image paths, in the order they will become frames; the adapter is built on this
     * same list object.
     */
    private List<String> list;
    private int size = 0;
    /**
     * Holds the folder for the numbered JPEG frames. It is re-resolved on each start click and
     * deleted after a successful composition.
     */
    public String frameFolder;
    /**
     * Output folder "video". It is passed to FFmpeg and also prefixes the stored mp4 path.
     */
    private String path;
    private int screenWidth;
    private int screenHeight;
    /**
     * One entity is filled in two places before dao.insert: start() sets the cover image, and
     * insertVideo sets the name, time and path.
     */
    private VideoPhotoEntity entity;
    private SimpleDateFormat df;
    /**
     * Counter that names the frames image0.jpg, image1.jpg, and so on. Each run starts it at 0, so
     * every run numbers from image0 again.
     */
    private int index = 0;
    private VideoPhotoDao dao;


    /**
     * Opens the album picker for at most 9 images per pick and hands the chosen file paths to
     * insertImagesSync.
     */
    private void callGallery() {
        EasyPhotos.createAlbum(mContext, false, true, new GlideEngine()).setFileProviderAuthority("com.cdjqg.hj.fileProvider")
                .setCount(9)
                .start(new SelectCallback() {
                    @Override
                    public void onResult(ArrayList<Photo> resultPhotos, boolean isOriginal) {
                        // A cancelled or empty pick leaves the list unchanged.
                        if (resultPhotos != null && resultPhotos.size() > 0) {
                            List<String> list = new ArrayList<>();
                            for (Photo e : resultPhotos) {
                                list.add(e.path);
                            }
                            insertImagesSync(list);
                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
    }

    private void insertImagesSync(List<String> filePaths) {
        if (filePaths != null) {
            // Appends rather than replaces, so picks add up: a pick of 5 and then a pick of 4
            // gives 9 images, and the adapter is refreshed with all 9.
            list.addAll(filePaths);
            adapter.addAllAndClear(list);

        }
    }

    /**
     * Stores two time units per image, e.g. 6 images give 6 * 2 = 12, and a path of "<video
     * dir>/video_<time>.mp4".
     */
    private void insertVideo(String videoFolder, String videoName) {
        entity.setName(videoName);
        entity.setTime(list.size() * 2);
        entity.setPath(videoFolder + "/" + videoName + ".mp4");

        dao.insert(entity);
    }


    private void start() {
        showLoadingDialog();
        Observable.create(new ObservableOnSubscribe<List<String>>() {

            @Override
            public void subscribe(@NonNull ObservableEmitter<List<String>> emitter) {
                try {

                    // The first image becomes the cover. list.get(0) cannot fail here because the
                    // start click requires at least 3 images.
                    entity.setImg(list.get(0));
                    index = 0;

                    for (String e : list) {
                        // Each image is scaled from the screen width and height before saving, to
                        // keep the frames small.
                        Bitmap bitmap = ImageUtils.getSmallBitmap(e, screenWidth, screenHeight);
                        // The saved frames take their numbers from the list order, so the list
                        // order becomes the video frame order.
                        VtbLogUtil.e("---------------", "path" + FileUtil.saveImageToGalleryJPG(mContext, bitmap, "ffmpeg", "image" + index + ".jpg", false));
                        index++;
                    }
                    // A current-time suffix gives each run a new file name.
                    String videoName = "video_" + VTBTimeUtils.currentDateParserLong();
                    // Builds the FFmpeg arguments from the frame folder, the video name and the
                    // output folder.
                    String[] commands = FFUtils.imagesToVideo(frameFolder, videoName, path);
                    RxFFmpegInvoke.getInstance().runCommand(commands, new RxFFmpegSubscriber() {

                        @Override
                        public void onError(String message) {
                            VtbLogUtil.e("---------failed");
                            // Ends the chain as failed, so the frames and the list are kept and
                            // no success is shown.
                            emitter.onError(new Exception(message));
                        }

                        @Override
                        public void onFinish() {
                            // Inserted only in onFinish, so a run that ends in onError adds no row
                            // to the table.
                            insertVideo(path, videoName);
                            emitter.onNext(list);
                        }

                        @Override
                        public void onProgress(int progress, long progressTime) {
                        }

                        @Override
                        public void onCancel() {
                        }
                    });
                    emitter.onNext(list);
                    emitter.onComplete();
                } catch (Exception e) {
                    e.printStackTrace();
                    emitter.onError(e);
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<List<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {

            }

            @Override
            public void onNext(@NonNull List<String> data) {

                // Blanks the large preview, since the images it showed are about to be cleared.
                binding.ivContent.setImageResource(R.color.white);
                // The list, adapter and frame counter are reset only if deleting the frame folder
                // reports success.
                if (FileUtil.deleteDirectory(frameFolder)) {
                    list.clear();
                    adapter.addAllAndClear(list);
                    showToast("合成成功");
                    index = 0;
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                // The loading dialog is hidden on both the error and completion paths.
                hideLoadingDialog();
                showToast("图片插入失败:" + e.getMessage());
            }

            @Override
            public void onComplete() {
                hideLoadingDialog();
                size = list.size();

            }
        });
    }

    @Override
    public void bindEvent() {
        binding.tvStart.setOnClickListener(this);
        binding.ivBack.setOnClickListener(this);
        binding.layoutAdd.setOnClickListener(this);
        adapter.setOnItemClickLitener(new BaseRecylerAdapter.OnItemClickLitener() {
            @Override
            public void onItemClick(View view, int position, Object item) {
                // Marks the tapped thumbnail as chosen and loads the same path into the large
                // preview.
                adapter.singleChoose(position);
                Glide.with(mContext).load(list.get(position)).into(binding.ivContent);
            }
        });


    }

    @Override
    public void initView() {
        dao = MyDatabase.getInstance(mContext).getVideoPhotoDao();
        entity = new VideoPhotoEntity();
        path = FileUtil.getBaseFilePath(mContext, "video");
        screenWidth = CommonUtil.getScreenWidth(this);
        screenHeight = CommonUtil.getScreenHeight(this);
        // Created before the adapter because the adapter is given this exact list.
        list = new ArrayList<>();
        adapter = new PhotoContentAdapter(mContext, list, R.layout.item_list_img);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.ry.addItemDecoration(new ItemDecorationPading(5));
        binding.ry.setAdapter(adapter);
        binding.ry.setLayoutManager(linearLayoutManager);
        CoreManager.getInstance().attach(this);
    }

    @Override
    public void onClickCallback(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_add:
                // The gallery opens only if both storage permissions are granted; a refusal
                // returns without doing anything.
                XXPermissionManager.requestPersmissionsOnConfirmPopupPrompt(this, true, true, "", "当前功能需要使用存储权限,点击确定获取", true, VTBStringUtils.getPersmissionsPrompt(mContext), new XXPermissionManager.PermissionListener() {
                    @Override
                    public void requestResult(boolean isGranted) {
                        if (!isGranted) {
                            return;
                        }
                        callGallery();
                    }
                }, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tv_start:
                // Resolved here, before start() reads it, so each composition knows where its
                // frames go.
                frameFolder = FileUtil.getBaseFilePath(mContext, "ffmpeg");
                VtbLogUtil.e("path1----" + frameFolder + "!");
                // Composition is allowed for 3 to 14 images inclusive. For example, 2 or 15 images
                // only show the toast.
                if (list.size() < 3 || list.size() > 14) {
                    showToast("不得少于2张图片或不得大于10张图片");
                } else {
                    // Composition begins only on confirm; cancel does nothing.
                    DialogUtil.showConfirmRreceiptDialog(mContext, "合成", "是否合成", new ConfirmDialog.OnDialogClickListener() {
                        @Override
                        public void confirm() {
                            start();
                        }

                        @Override
                        public void cancel() {

                        }
                    });
                }


                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDataBindingLayout(R.layout.activity_photo_play);

    }


}
