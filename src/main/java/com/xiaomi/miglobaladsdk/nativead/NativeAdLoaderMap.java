/*
 * Caches one ad loader entry per configured appId, so that repeated requests with an unchanged
 * config list reuse their loaders. updateConfigs compares the incoming list with the cached one
 * and clears the cache when they differ. It then resolves each item through getOrCreateLoader and
 * records in failedKeys the appIds that got no loader.
 */
package com.xiaomi.miglobaladsdk.nativead;

import android.content.Context;
import android.text.TextUtils;

import com.miui.zeus.log.ZeusLog;
import com.xiaomi.miglobaladsdk.config.AdConfigItem;
import com.xiaomi.miglobaladsdk.loader.NativeAdLoaderEntry;
import com.xiaomi.miglobaladsdk.loader.NativeAdLoaderFactory;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NativeAdLoaderMap {
    private final Map<String, NativeAdLoaderEntry> loaderMap = new HashMap<>();
    private final List<String> failedKeys = new ArrayList<>();
    private List<AdConfigItem> configBeans = new ArrayList<>();


    /**
     * 判断请求广告的配置列表是否相同
     *
     * @return true 相同 false 不同
     */
    private boolean isSameConfig(List<AdConfigItem> newBeans, List<AdConfigItem> cacheBeans) {
        // Items are compared by position, ignoring case: [A, B] against [B, A] is a mismatch, and
        // two empty lists match.
        if (newBeans.size() != cacheBeans.size()) {
            return false;
        }
        for (int i = 0; i < cacheBeans.size(); i++) {
            AdConfigItem newBean = newBeans.get(i);
            AdConfigItem cacheBean = cacheBeans.get(i);
            // An item with a null appId or packageName in the new list never matches, which forces
            // the cache to be rebuilt.
            if (newBean.appId == null || newBean.packageName == null) {
                return false;
            }
            if (!newBean.appId.equalsIgnoreCase(cacheBean.appId) || !newBean.packageName.equalsIgnoreCase(cacheBean.packageName)) {
                return false;
            }
        }
        return true;
    }

    /**
     * 生成对应的广告请求实例，并缓存，以便复用
     */
    void updateConfigs(Context context, List<AdConfigItem> beanList) {
        if (!isSameConfig(beanList, configBeans)) {
            configBeans = beanList;
            loaderMap.clear();
        }
        failedKeys.clear();
        for (AdConfigItem configBean : beanList) {
            NativeAdLoaderEntry loaderEntry = getOrCreateLoader(context, configBean);
            // A failed item is stored as a null value under its appId, and getOrCreateLoader
            // returns that cached null, so while the config list stays the same its loader is not
            // created again.
            loaderMap.put(configBean.appId, loaderEntry);
            if (loaderEntry == null) {
                failedKeys.add(configBean.appId);
            }
        }
        ZeusLog.d("NativeAdLoaderMap", "mConfigBeans size: " + beanList.size() + " ,mLoaderCacheMap size: " + loaderMap.size());
    }

    NativeAdLoaderEntry getOrCreateLoader(Context context, AdConfigItem configBean) {
        // Items with an empty appId or without weight get no loader and end up in failedKeys.
        if (configBean == null || TextUtils.isEmpty(configBean.appId) || !configBean.hasWeight()) {
            return null;
        }
        if (loaderMap.containsKey(configBean.appId)) {
            return loaderMap.get(configBean.appId);
        }
        NativeAdLoaderEntry loaderEntry = (NativeAdLoaderEntry) NativeAdLoaderFactory.getInstance().createLoader(context, configBean);
        if (loaderEntry != null) {
            loaderMap.put(configBean.appId, loaderEntry);
        }
        return loaderEntry;
    }

    public NativeAdLoaderEntry getLoader(String appId) {
        if (loaderMap.containsKey(appId)) {
            return loaderMap.get(appId);
        }
        return null;
    }

    List<String> getFailedKeys() {
        return failedKeys;
    }
}
