package com.jl.accountbook.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import java.util.Locale;

public class MarketTools {

    /**
     * Shared instance created lazily by getTools; the class keeps no other instance state.
     */
    private static MarketTools tools;
    private final static String schemaUrl = "market://details?id=";


    /**
     * Builds the instance on the first call and returns that same object on later calls.
     */
    public static MarketTools getTools(){
        if (tools==null)
            tools = new MarketTools();
        return tools;
    }

    /**
     * Targets the calling app's own package and drops the boolean result of the two-argument
     * overload.
     */
    public void startMarket(Context context){
        startMarket(context, context.getPackageName());
    }

    /**
     * 根据手机厂商查找 对应的应用商市场
     * @param context 上下文
     * @param appPackageName 当前app 的包名
     * @return 是否成功打开应用商市场
     */
    public boolean startMarket(Context context, String appPackageName) {
        try{
            // Locale.ENGLISH keeps the upper-casing independent of the device language, so a brand
            // such as "acme" becomes "ACME" and can match the upper-case BRAND constants with
            // exact equals.
            String phoneBrand = getDeviceBrand().toUpperCase(Locale.ENGLISH);
            if (TextUtils.isEmpty(phoneBrand)){
                Log.e("MarketTools","没有读取到手机厂商~~");
                return false;
            }

            // An unmapped brand yields "", so "ACME" matches no constant and sends control into
            // the fallback branch below.
            String marketPackageName = getBrandName(phoneBrand);

            if (marketPackageName == null || "".equals(marketPackageName) ) {
                // BAIDU_PACKAGE_NAME is checked before TENCENT_PACKAGE_NAME, so when both are
                // installed the first one is used.
                if (isCheckBaiduOrYYB(context, PACKAGE_NAME.BAIDU_PACKAGE_NAME)) {
                    //如果设备上 安装了百度市场，就用百度市场
                    startMarket(context,appPackageName,PACKAGE_NAME.BAIDU_PACKAGE_NAME);
                    return true;
                } else if (isCheckBaiduOrYYB(context, PACKAGE_NAME.TENCENT_PACKAGE_NAME)) {
                    //如果设备上 安装了应用宝，就用应用宝
                    startMarket(context, appPackageName,PACKAGE_NAME.TENCENT_PACKAGE_NAME);
                    return true;
                }

            }

            // Reached when the brand has a mapped store, or when neither fallback store is
            // installed; then any store may answer.
            startMarket(context,appPackageName,marketPackageName);
            // True only means a launch was attempted. openMarket catches its own exceptions, so a
            // store that cannot handle the intent is logged there and this still returns true; the
            // catch blocks below see only errors raised before the launch.
            return true;
        } catch (ActivityNotFoundException anfe){
            Log.e("MarketTools","要跳转的应用市场不存在!");

        }catch (Exception e){
            Log.e("MarketTools","其他错误："+e.getMessage());

        }
        return false;
    }

    /**
     * 启动市场
     * @param context 上下文
     * @param appPackageName 当前app 的包名
     * @param marketPackageName 要打开的 市场对应的包名
     */
    public void startMarket(Context context, String appPackageName,String marketPackageName) {
        // Delegates to openMarket and logs any exception that gets through, so no Exception
        // reaches callers of this overload.
        try{
            openMarket(context,appPackageName,marketPackageName);

        } catch (ActivityNotFoundException anfe){
            Log.e("MarketTools","要跳转的应用市场不存在!");
        }catch (Exception e){
            Log.e("MarketTools","其他错误："+e.getMessage());
        }

    }

    /**
     * 打开市场
     * @param marketPackage 要打开的应用市场的包名
     * @param context 上下文
     * @param appPackageName 当前app 的包名
     */
    private void openMarket(Context context, String appPackageName, String marketPackage){

        try{
            Uri marketUri = Uri.parse(schemaUrl+appPackageName);
            Intent marketIntent = new Intent(Intent.ACTION_VIEW,marketUri);
            // Limits resolution to the chosen store, if any. If that package cannot handle the
            // intent, startActivity throws ActivityNotFoundException, which is caught and logged
            // below.
            if (!TextUtils.isEmpty(marketPackage)) {
                marketIntent.setPackage(marketPackage);
            }
            // The flag lets the launch work from a non-Activity Context such as the application
            // context, where starting an activity outside a new task can be rejected.
            marketIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(marketIntent);

        } catch (ActivityNotFoundException anfe){
            Log.e("MarketTools","要跳转的应用市场不存在!");
        }catch (Exception e){
            Log.e("MarketTools","其他错误："+e.getMessage());
        }
    }

    /**
     * Package names of store apps, used both as the intent target in openMarket and as the names
     * checked by isInstalled.
     */
    public static class PACKAGE_NAME{
        public static final String BAIDU_PACKAGE_NAME = "com.baidu.appsearch";
        public static final String TENCENT_PACKAGE_NAME = "com.tencent.android.qqdownloader";
        public static final String HUAWEI_PACKAGE_NAME = "com.huawei.appmarket";
        public static final String OPPO_PACKAGE_NAME = "com.oppo.market";
        public static final String VIVO_PACKAGE_NAME = "com.bbk.appstore";
        public static final String MEIZU_PACKAGE_NAME = "com.meizu.mstore";
        public static final String XIAOMI_PACKAGE_NAME = "com.xiaomi.market";
        public static final String QH360_PACKAGE_NAME = "com.qihoo.appstore";
        public static final String LIANXIANG_PACKAGE_NAME = "com.lenovo.leos.appstore";
        public static final String PPZHUSHOU_PACKAGE_NAME = "com.pp.assistant";
        public static final String ANZHI_PACKAGE_NAME = "com.goapk.market";
        public static final String WANDOUJIA_PACKAGE_NAME = "com.wandoujia.phonenix2";
        public static final String NIUBIA_PACKAGE_NAME = "com.nubia.neostore";
        public static final String ZHUOYI_PACKAGE_NAME = "com.zhuoyi.market";
        public static final String ZTE_PACKAGE_NAME = "zte.com.market";
        public static final String MEITU_PACKAGE_NAME = "com.android.mobile.appstore";
        public static final String GOOGLE_PACKAGE_NAME = "com.android.vending";

    }

    /**
     * 检测 设备是否安装了指定的应用市场（百度或应用宝）
     * @param context 上下文
     * @param packageName 应用市场的包名
     * @return 是否已安装
     */
    private boolean isCheckBaiduOrYYB(Context context, String packageName) {
        boolean bRet = false; //默认 是没有安装的
        bRet = isInstalled(packageName, context);
        return bRet;
    }

    /**
     * 判断某个 app 是否 安装了
     * @param packageName 要检测的包名
     * @param context 上下文
     * @return 是否已安装
     */
    private boolean isInstalled(String packageName,Context context) {
        // An empty name counts as not installed without querying the PackageManager.
        if (!"".equals(packageName) && packageName.length() > 0) {
            PackageInfo packageInfo = null;
            try {
                // Flag 0 requests no extra details, since only the success of the lookup matters;
                // PackageManager throws NameNotFoundException for a package that is not installed.
                packageInfo = context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException e) {
                packageInfo = null;
            }
            if (packageInfo == null) {
                return false;
            } else {
                return true;
            }
        } else {
            return false;
        }
    }

    /**
     * Maps an upper-cased brand to its store package by exact string match, in order, returning
     * the first hit or "" when none matches. Several BRAND constants map to the same store
     * package, so the mapping is many-to-one.
     */
    private String getBrandName(String phoneBrand) {
        if (BRAND.HUAWEI_BRAND.equals(phoneBrand))           {return PACKAGE_NAME.HUAWEI_PACKAGE_NAME;}
        if (BRAND.OPPO_BRAND.equals(phoneBrand))           {return PACKAGE_NAME.OPPO_PACKAGE_NAME;}
        if (BRAND.VIVO_BRAND.equals(phoneBrand))           {return PACKAGE_NAME.VIVO_PACKAGE_NAME;}
        if (BRAND.XIAOMI_BRAND.equals(phoneBrand))         {return PACKAGE_NAME.XIAOMI_PACKAGE_NAME;}


        if (BRAND.LENOVO_BRAND.equals(phoneBrand))          {return PACKAGE_NAME.LIANXIANG_PACKAGE_NAME;}
        if (BRAND.QH360_BRAND.equals(phoneBrand))           {return PACKAGE_NAME.QH360_PACKAGE_NAME;}
        if (BRAND.MEIZU_BRAND.equals(phoneBrand))           {return PACKAGE_NAME.MEIZU_PACKAGE_NAME;}
        if (BRAND.HONOR_BRAND.equals(phoneBrand))           {return PACKAGE_NAME.HUAWEI_PACKAGE_NAME;}
        if (BRAND.XIAOLAJIAO_BRAND.equals(phoneBrand))      {return PACKAGE_NAME.ZHUOYI_PACKAGE_NAME;}
        if (BRAND.ZTE_BRAND.equals(phoneBrand))             {return PACKAGE_NAME.ZTE_PACKAGE_NAME;}
        if (BRAND.NIUBIA_BRAND.equals(phoneBrand))          {return PACKAGE_NAME.NIUBIA_PACKAGE_NAME;}

        if (BRAND.ONE_PLUS_BRAND.equals(phoneBrand))        {return PACKAGE_NAME.OPPO_PACKAGE_NAME;}
        if (BRAND.MEITU_BRAND.equals(phoneBrand))           {return PACKAGE_NAME.MEITU_PACKAGE_NAME;}
        if (BRAND.SONY_BRAND.equals(phoneBrand))            {return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;}
        if (BRAND.GOOGLE_BRAND.equals(phoneBrand))          {return PACKAGE_NAME.GOOGLE_PACKAGE_NAME;}
        return "";
    }

    /**
     * Upper-case brand strings compared with the upper-cased Build.BRAND; a brand takes effect
     * only once getBrandName has a branch for it.
     */
    public static class BRAND {
        public static final String HUAWEI_BRAND = "HUAWEI";
        public static final String OPPO_BRAND = "OPPO";
        public static final String VIVO_BRAND = "VIVO";
        public static final String XIAOMI_BRAND = "XIAOMI";


        public static final String LENOVO_BRAND = "LENOVO";
        public static final String QH360_BRAND = "360";
        public static final String MEIZU_BRAND = "MEIZU";
        public static final String HONOR_BRAND = "HONOR";
        public static final String XIAOLAJIAO_BRAND = "XIAOLAJIAO";
        public static final String ZTE_BRAND = "ZTE";
        public static final String NIUBIA_BRAND = "NUBIA";

        public static final String ONE_PLUS_BRAND = "ONEPLUS";
        public static final String MEITU_BRAND = "MEITU";
        public static final String SONY_BRAND = "SONY";
        public static final String GOOGLE_BRAND = "GOOGLE";

        public static final String ZUK_BRAND = "ZUK";
        public static final String HTC_BRAND = "HTC";


    }

    /**
     * Build.BRAND is the consumer-visible brand the device reports; startMarket upper-cases it
     * before matching.
     */
    private String getDeviceBrand(){
        return Build.BRAND;
    }
}
