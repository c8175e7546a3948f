/*
 * Static helpers that read package data from the device. getThirdAppList returns the package names
 * of installed apps whose FLAG_SYSTEM bit is clear. checkPermission reports whether the calling
 * app holds one named permission. The two methods share no state and can be called in any order.
 */
package com.example.shaozhike.pettraining.Utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class AdMessageUtil {
    // 获取第三方App信息
    public static List<String> getThirdAppList(Context context) {
        PackageManager pm = context.getPackageManager();
        List<String> infos = new ArrayList<>();
        // Flags 0 asks for no extra sections, but applicationInfo.flags is still filled, and that
        // is all the loop reads.
        List<PackageInfo> packinfos = pm.getInstalledPackages(0);

        for (int i = 0; i < packinfos.size(); i++) {
            //PackageInfo类用来描述在系统中找到的软件包的全局信息
            //AndroidManifest.xml文件中<manifest>标签内的所有信息
            PackageInfo packinfo = packinfos.get(i);
            //判断是否为非系统预装的应用程序
            if ((packinfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) <= 0)
                infos.add(packinfo.packageName);
        }
        // The list keeps installation order and is empty if every package carries FLAG_SYSTEM.
        return infos;
    }

    /**
     * 检查该权限是否已授予
     *
     * @param context 上下文
     * @param permissions 需要校验的权限
     * @return true-已授权  false-未授权
     */
    public static boolean checkPermission(Context context, String permissions) {
        // The result stays false if the reflective lookup or call throws, because the catch leaves
        // it untouched.
        boolean hasPermission = false;
        // From API 23 the check goes through Context.checkSelfPermission. Below that,
        // PackageManager is asked whether this app's own package was granted the permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            //方法：Context.checkSelfPermission
            try {
                //使用Class对象的getMethod()方法获取Method对象
                Method checkPermission = Class.forName("android.content.Context")
                        .getMethod("checkSelfPermission",String.class);
                //利用Method的invoke方法来调用
                int result= (int) checkPermission.invoke(context,permissions);
                //返回PackageManager.PERMISSION_GRANTED（0）表示允许 PERMISSION_DENIED（-1）表示拒绝
                hasPermission = result == PackageManager.PERMISSION_GRANTED;
            } catch (Exception e) {
            }
        }else {
            //PackageManager.PERMISSION_GRANTED=0
            hasPermission = (PackageManager.PERMISSION_GRANTED == context.getPackageManager().checkPermission(permissions, context.getPackageName()));
        }
        return hasPermission;
    }
}
