/*
 * Builds the main screen from three MainChildFragment pages, one per entry of
 * AppConstants.MAINCHILDFLAGS, in a ViewPager tied to a TabLayout, then starts an update check
 * through UpdatePresenter. When the reply names a version newer than the installed versionName, a
 * dialog offers the update. Accepting stores the apk address, asks for storage permission if
 * needed, downloads the file on a worker thread and passes it to the package installer on the UI
 * thread. The toolbar subtitle serves as the progress indicator for the check.
 */
package com.lornetra.parkingmanage.activity;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.design.widget.TabLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.TextView;

import com.lornetra.parkingmanage.Bean.UpdateBean;
import com.lornetra.parkingmanage.R;
import com.lornetra.parkingmanage.adapter.MainVpAdapter;
import com.lornetra.parkingmanage.contract.UpdateContract;
import com.lornetra.parkingmanage.fragment.BaseFragment;
import com.lornetra.parkingmanage.fragment.MainChildFragment;
import com.lornetra.parkingmanage.presenter.UpdatePresenter;
import com.lornetra.parkingmanage.utils.AppConstants;
import com.lornetra.parkingmanage.utils.StringUtils;
import com.lornetra.parkingmanage.utils.T;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.ArrayList;

/**
 * Main screen: income per day, month and year in three tabs; on start it asks the server for a
 * newer version and offers to download and install it.
 */
public class MainActivity extends BaseActivity implements UpdateContract.View {

    private static final String TAG = "MainActivity";
    /**
     * Request code that ties the storage permission request to its result in
     * onRequestPermissionsResult.
     */
    private static final int REQUEST_WRITE_STORAGE = 1;
    private Toolbar indexToolbar;
    private UpdatePresenter updatePresenter;
    /**
     * Address of the apk the user chose to download; kept while the storage permission is asked.
     */
    private String apkUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        indexToolbar = findViewById(R.id.index_toolbar);
        ((TextView) findViewById(R.id.tv_title)).setText(StringUtils.getRString(this, R.string.app_name));

        // Tab i shows MAINCHILDFLAGS[i], matching the adapter's titles 日, 月, 年.
        ArrayList<BaseFragment> vpFragments = new ArrayList<>();
        for (int i = 0; i < AppConstants.MAINCHILDFLAGS.length; i++) {
            MainChildFragment mainChildFragment = new MainChildFragment();
            mainChildFragment.setFlag(AppConstants.MAINCHILDFLAGS[i]);
            vpFragments.add(mainChildFragment);
        }
        ViewPager vpContent = findViewById(R.id.vp_content);
        // Keeps all three pages alive, so each loads once and keeps its chosen period.
        vpContent.setOffscreenPageLimit(vpFragments.size() - 1);
        vpContent.setAdapter(new MainVpAdapter(getSupportFragmentManager(), vpFragments));
        ((TabLayout) findViewById(R.id.tl_tab)).setupWithViewPager(vpContent);

        updatePresenter = new UpdatePresenter(this);
        // The check starts on every creation of this screen, including recreation after a
        // rotation.
        updatePresenter.getUpdateBean();
    }

    @Override
    public void setUpdateBean(UpdateBean updateBean) {
        final UpdateBean.ObjectBean object = updateBean.getObject();
        String localVersion;
        // versionName is the installed app's own version; if the package cannot be found, the
        // check ends quietly with only a log line.
        try {
            localVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "setUpdateBean: " + e.getMessage());
            return;
        }
        // Example: server "1.2.10" against local "1.2.9" gives true because 10 > 9, where a plain
        // string comparison would say false.
        if (!isNewerVersion(object.getVersion(), localVersion)) {
            return;
        }
        new AlertDialog.Builder(this)
                .setTitle("发现新版本 " + object.getVersion())
                .setMessage(object.getContent())
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The address is kept in a field because, when permission must be asked,
                        // the download starts later from onRequestPermissionsResult.
                        apkUrl = object.getUrl();
                        if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                == PackageManager.PERMISSION_GRANTED) {
                            downloadApk();
                        } else {
                            ActivityCompat.requestPermissions(MainActivity.this,
                                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Compares dotted version names part by part; a missing part counts as 0 ("1.0" equals "1.0.0").
     */
    private static boolean isNewerVersion(String serverVersion, String localVersion) {
        String[] server = serverVersion.split("\\.");
        String[] local = localVersion.split("\\.");
        // Walks as many parts as the longer name has: "1.2.1" against "1.2" compares 1 with 0 at
        // the third part and returns true.
        for (int i = 0; i < Math.max(server.length, local.length); i++) {
            int s = i < server.length ? Integer.parseInt(server[i].trim()) : 0;
            int l = i < local.length ? Integer.parseInt(local[i].trim()) : 0;
            if (s != l) {
                return s > l;
            }
        }
        // Equal versions are not newer, so no dialog appears.
        return false;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_WRITE_STORAGE) {
            // grantResults can be empty when the permission request is interrupted, so its length
            // is checked before the first entry is read.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                downloadApk();
            } else {
                T.showShort(this, "没有存储权限，无法下载新版本");
            }
        }
    }

    /**
     * Downloads apkUrl into DOWNLOADLOCALURL/DOWNLOADAPKNAME on a background thread, then hands the
     * file to the installer.
     */
    private void downloadApk() {
        // The dialog is shown on the UI thread before the worker starts and is dismissed from
        // runOnUiThread once the worker ends.
        final ProgressDialog progressDialog = ProgressDialog.show(this, null, "正在下载新版本...");
        // The field is copied into a final local so the worker reads the address chosen at the
        // time of the tap, even if apkUrl changes later.
        final String url = apkUrl;
        new Thread() {
            @Override
            public void run() {
                File dir = new File(AppConstants.DOWNLOADLOCALURL);
                // mkdirs creates any missing parent folders; when the folder already exists it
                // does nothing.
                dir.mkdirs();
                final File apk = new File(dir, AppConstants.DOWNLOADAPKNAME);
                boolean downloaded;
                // try-with-resources closes both streams, in reverse order, whether the copy
                // finishes or throws.
                try (InputStream in = new URL(url).openStream(); OutputStream out = new FileOutputStream(apk)) {
                    byte[] buffer = new byte[8192];
                    int length;
                    // read returns -1 at end of stream, and each pass writes only the bytes
                    // actually read, so a short last chunk is not padded.
                    while ((length = in.read(buffer)) != -1) {
                        out.write(buffer, 0, length);
                    }
                    downloaded = true;
                } catch (IOException e) {
                    Log.e(TAG, "downloadApk: " + e.getMessage());
                    downloaded = false;
                }
                final boolean success = downloaded;
                // Dismissing the dialog, starting the installer and showing a toast must happen on
                // the UI thread, so the result is posted there.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        progressDialog.dismiss();
                        if (success) {
                            installApk(apk);
                        } else {
                            T.showShort(MainActivity.this, "下载失败");
                        }
                    }
                });
            }
        }.start();
    }

    /**
     * A file:// Uri is accepted because targetSdkVersion is below 24.
     */
    private void installApk(File apk) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
        // FLAG_ACTIVITY_NEW_TASK runs the installer in its own task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void showProgress() {
        // The update check shows its progress as a toolbar subtitle rather than a blocking panel,
        // so the tabs stay usable.
        indexToolbar.setSubtitle("正在检查更新");
    }

    @Override
    public void hideProgress() {
        indexToolbar.setSubtitle(null);
    }

    @Override
    public void serverError(String errorMsg) {
        T.showShort(this, errorMsg);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        updatePresenter.onDestory();
    }
}
