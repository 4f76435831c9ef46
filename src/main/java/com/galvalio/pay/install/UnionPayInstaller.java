package com.galvalio.pay.install;

import android.app.AlertDialog;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Handler;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.List;

public class UnionPayInstaller {

    Context context = null;
    Handler handler = new InstallHandler(this);

    public UnionPayInstaller(Context context) {
        this.context = context;
    }

    public void showInstallDialog(Context context, String instPath) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setIcon(android.R.drawable.ic_dialog_alert);
        builder.setTitle("安装提示");
        builder.setMessage("为保证您的交易安全，需要您安装银联安全支付服务，才能进行付款。\n\n点击确定，立即安装。");
        builder.setPositiveButton("确定", new InstallClickListener(this, instPath, context));
        builder.setNegativeButton("取消", new CancelClickListener(this));
        builder.show();
    }

    /**
     * Returns true only when the package is already present. Otherwise it copies the bundled APK
     * into the cache directory and starts installation on a new thread, returning false before
     * that thread has run. A failed copy returns false and starts no installation.
     */
    public boolean ensureInstalled() {
        boolean installed = isUnionPayInstalled();
        if (installed)
            return true;

        // 创建一个路径
        String path = context.getCacheDir().getAbsolutePath() + "/temp.apk";

        // 将安装文件复制到该路径
        if (!copyAssetToFile(context, "unionpay_plugin.apk", path))
            return false;

        // 安装
        new Thread(new InstallRunnable(this, path)).start();
        return false;
    }

    /**
     * Copies the asset assetName to destPath, replacing any existing file content. Returns false on
     * any IOException, true otherwise.
     */
    public boolean copyAssetToFile(Context c, String assetName, String destPath) {
        InputStream is = null;
        FileOutputStream fos = null;
        try {
            is = c.getAssets().open(assetName);

            File tmpFile = new File(destPath);
            tmpFile.createNewFile();
            fos = new FileOutputStream(tmpFile);
            int len = -1;
            byte[] buffer = new byte[1024];
            while ((len = is.read(buffer)) > 0) {
                fos.write(buffer, 0, len);
            }
            fos.close();
            is.close();
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            try {
                if (fos != null)
                    fos.close();
            } catch (IOException e) {
            }
            try {
                if (is != null)
                    is.close();
            } catch (IOException e) {
            }
        }

        return true;
    }

    /**
     * Compares the package name case-insensitively against every installed package.
     */
    public boolean isUnionPayInstalled() {
        List<PackageInfo> list = context.getPackageManager().getInstalledPackages(0);
        for (int i = 0; i < list.size(); i++)
            if (list.get(i).packageName.equalsIgnoreCase("com.tcl.hyt.unionpay.client"))
                return true;
        return false;
    }
}
