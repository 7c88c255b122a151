/*
 * Builds the settings screen and wires its login button, cache row and push checkbox, plus the
 * rows that open `RecommendAppActivity` and `FeedbackActivity`. `createView`, called from
 * `BaseView`'s constructor, inflates the layout, reinitialises the shared image loader, and
 * applies the stored push choice and login display. `onResume` refreshes the login display and
 * starts a background cache count. The listener classes in this package and `CacheHandler` act
 * directly on this class's package-private fields, such as `cacheSizeView`, `cacheSize`, `dialog`
 * and `handler`. Login state is read from `GobalValues.uid` for display, while the login button's
 * click decides by its label.
 */
package com.peldaro.fensinews.fragment;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.peldaro.fensinews.GobalValues;
import com.peldaro.fensinews.R;
import com.peldaro.fensinews.activity.FeedbackActivity;
import com.peldaro.fensinews.activity.LoginActivity;
import com.peldaro.fensinews.activity.RecommendAppActivity;
import com.peldaro.fensinews.settings.base.BaseView;
import com.peldaro.fensinews.util.SharedPrefs;
import com.peldaro.fensinews.view.RoundImageView;
import com.lidroid.xutils.BitmapUtils;
import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;

public class SettingFragment extends BaseView implements View.OnClickListener {

    private TextView versionView;
    private RelativeLayout cacheRow;
    private RelativeLayout feedbackRow;
    private RelativeLayout appListRow;
    TextView cacheSizeView;
    private ImageLoader imageLoader;
    private BitmapUtils bitmapUtils;

    RoundImageView avatarView;
    TextView nameView;
    Button loginButton;
    private Intent intent;
    private File recordDir = new File("/sdcard/newsapp/Record/");

    /**
     * Byte count of both cache folders. `CacheSizeTask` writes it on its worker thread and
     * `ClearCacheConfirmListener` writes it too; it is read when `CacheHandler` handles message 0.
     */
    long cacheSize;

    /**
     * Holds only the clear-cache dialog, so message 1 can dismiss it; the logout dialog is never
     * stored here.
     */
    AlertDialog dialog;
    CheckBox pushCheckBox;

    public SettingFragment(Context context) {
        super(context);
    }

    /**
     * Assigned by a field initializer, which runs only after `BaseView`'s constructor has already
     * called `createView`. The no-argument `Handler` binds to the looper of the thread
     * constructing this object.
     */
    Handler handler = new CacheHandler(this);

    private int memoryCacheSize(Context context) {
        // Turns one eighth of the per-app memory class, which is given in megabytes, into bytes. A
        // class of 64 gives 64 / 8 = 8, so 8 * 1024 * 1024 = 8388608 bytes, and integer division
        // turns a class of 100 into 12 MB. Older systems get a flat 2 MB.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.ECLAIR ? ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass() / 8 * 1024 * 1024 : 2 * 1024 * 1024;
    }


    private ImageLoaderConfiguration buildImageLoaderConfig(Context context, String filePath) {
        // Sets three worker threads at priority `NORM_PRIORITY - 2` (that is, 3) and serves the
        // newest requests first. It keeps one cached size per image in memory and an unbounded
        // disc cache under `filePath` with MD5-derived file names.
        return new ImageLoaderConfiguration.Builder(context).threadPriority(Thread.NORM_PRIORITY - 2).threadPoolSize(3).memoryCacheSize(memoryCacheSize(context)).denyCacheImageMultipleSizesInMemory().discCacheFileNameGenerator(new Md5FileNameGenerator()).discCache(new UnlimitedDiscCache(new File(filePath))).tasksProcessingOrder(QueueProcessingType.LIFO).build();
    }

    /**
     * Removes files, and directories after their contents, depth first. A path that is neither a
     * file nor a directory is skipped, failed deletes are ignored, and a null argument throws.
     */
    public static void deleteRecursively(File f) {
        if (f.isFile()) {
            f.delete();
        } else if (f.isDirectory()) {
            File[] files = f.listFiles();
            if (files != null && files.length != 0) {
                for (int i = 0; i < files.length; i++) {
                    deleteRecursively(files[i]);
                }
                f.delete();
            } else {
                f.delete();
            }
        }
    }

    /**
     * Shows the logged-in state only when the uid is set; otherwise the button keeps
     * its layout text. The listeners are attached either way.
     */
    private void refreshUserInfo() {
        if (!TextUtils.isEmpty(GobalValues.uid)) {
            loginButton.setText("退        出");
            if (TextUtils.isEmpty(GobalValues.nickname)) {
                // Falls back to the username when the nickname is empty.
                nameView.setText(GobalValues.username);
            } else {
                nameView.setText(GobalValues.nickname);
            }
            if (!TextUtils.isEmpty(GobalValues.userIcon)) {
                this.imageLoader.displayImage(GobalValues.userIcon, avatarView);
            }
        }
        loginButton.setOnClickListener(this);
        versionView.setText(GobalValues.versionName);
        cacheRow.setOnClickListener(this);
        appListRow.setOnClickListener(this);
        feedbackRow.setOnClickListener(this);

        pushCheckBox.setOnClickListener(new PushSwitchListener(this));
    }

    private void loadCacheSize() {
        // Every call starts a new thread; the result reaches the label only when `CacheHandler`
        // processes message 0.
        new Thread(new CacheSizeTask(this)).start();
    }


    @Override
    public View createView(LayoutInflater inflater) {
        View view = inflater.inflate(R.layout.content_setting, null);

        // 初始化控件
        this.bitmapUtils = new BitmapUtils(context);
        // Resets the shared ImageLoader singleton, so other screens using it lose their
        // configuration. Its disc cache is "user_icon" in the app's cache folder.
        this.imageLoader = initImageLoader(context, imageLoader, new File(context.getCacheDir(), "user_icon").getPath());
        loginButton = (Button) view.findViewById(R.id.bt_setting_login);
        cacheSizeView = (TextView) view.findViewById(R.id.tv_setting_cache);
        cacheRow = (RelativeLayout) view.findViewById(R.id.rl_setting_cache);
        versionView = (TextView) view.findViewById(R.id.tv_setting_version);
        appListRow = (RelativeLayout) view.findViewById(R.id.rl_app_list);
        feedbackRow = (RelativeLayout) view.findViewById(R.id.rl_setting_feedback);
        avatarView = (RoundImageView) view.findViewById(R.id.riv_setting_heads);
        nameView = (TextView) view.findViewById(R.id.tv_setting_name);
        pushCheckBox = (CheckBox) view.findViewById(R.id.cb_push);

        // With nothing stored, the checkbox starts checked, matching the default of true.
        if (SharedPrefs.getBoolean(context, "isCheck", true)) {
            pushCheckBox.setChecked(true);
        } else {
            pushCheckBox.setChecked(false);
        }

        // Runs once, during construction; `onResume` repeats its display part but attaches no
        // listeners.
        refreshUserInfo();
        return view;
    }

    /**
     * The `imageLoader` argument is overwritten at once, so only the singleton is used. An
     * already-initialised loader is destroyed first because the image loader ignores `init` on a
     * configured instance, so the new configuration would otherwise not apply.
     */
    public ImageLoader initImageLoader(Context context, ImageLoader imageLoader, String dir) {
        imageLoader = ImageLoader.getInstance();
        if (imageLoader.isInited()) {
            imageLoader.destroy();
        }
        ImageLoaderConfiguration imageLoaderConfig = buildImageLoaderConfig(context, dir);
        imageLoader.init(imageLoaderConfig);
        return imageLoader;
    }

    @Override
    public void onResume() {
        // Only moves the display into the logged-in state; going back to logged out is done by
        // `LogoutConfirmListener` itself.
        if (!TextUtils.isEmpty(GobalValues.uid)) {
            loginButton.setText("退        出");
            if (TextUtils.isEmpty(GobalValues.nickname)) {
                nameView.setText(GobalValues.username);
            } else {
                nameView.setText(GobalValues.nickname);
            }
            if (!TextUtils.isEmpty(GobalValues.userIcon)) {
                this.imageLoader.displayImage(GobalValues.userIcon, avatarView);
            }
        }
        // The cache size is recounted on each resume, so files cached while the screen was away
        // show up.
        loadCacheSize();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.rl_setting_cache:
                dialog = new AlertDialog.Builder(context).setTitle("确认").setMessage("确定清除缓存?").setPositiveButton("确定", new ClearCacheConfirmListener(this)).setNegativeButton("取消", new ClearCacheCancelListener(this)).show();

                break;
            case R.id.rl_app_list:
                intent = new Intent(context, RecommendAppActivity.class);
                context.startActivity(intent);
                break;
            case R.id.rl_setting_feedback:
                intent = new Intent(context, FeedbackActivity.class);
                context.startActivity(intent);
                break;
            case R.id.bt_setting_login:

                // Login state is decided here by the button label, not by `GobalValues.uid`. The
                // text must match exactly, spaces included, what `refreshUserInfo` and `onResume`
                // set.
                if ("退        出".equals(loginButton.getText())) {
                    new AlertDialog.Builder(context).setTitle("退出登录").setMessage("确定退出登录?").setPositiveButton("确定", new LogoutConfirmListener(this)).setNegativeButton("取消", new LogoutCancelListener(this)).show();
                } else {
                    intent = new Intent(context, LoginActivity.class);
                    context.startActivity(intent);
                }
                break;
            default:
                break;
        }
    }
}
