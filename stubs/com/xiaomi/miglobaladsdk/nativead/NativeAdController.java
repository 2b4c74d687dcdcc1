// Stand-in for the Mi global ad SDK (not served by any registry here): only the members this app calls.
package com.xiaomi.miglobaladsdk.nativead;

import android.content.Context;
import android.text.TextUtils;

import com.xiaomi.miglobaladsdk.AdLoadParams;
import com.xiaomi.miglobaladsdk.config.AdConfigItem;
import com.xiaomi.miglobaladsdk.config.ConfigManager;
import com.xiaomi.miglobaladsdk.loader.AdLoader;
import com.xiaomi.miglobaladsdk.loader.NativeAdLoaderEntry;
import com.xiaomi.miglobaladsdk.nativead.api.INativeAd;
import com.xiaomi.miglobaladsdk.nativead.api.LoadConfigBean;
import com.xiaomi.miglobaladsdk.nativead.api.NativeAdManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Loads the ads of one ad position: asks ConfigManager for the position's items, runs each
 * enabled item's adapter through its loader, and hands out the held ads by priority (lower
 * first). The listener hears adLoaded once per request, on the first ad, or adFailedToLoad when
 * every loader failed. Runs on the main thread.
 */
public class NativeAdController implements AdLoader.Callback {
    /**
     * The position has no usable config item.
     */
    private static final int ERROR_NO_CONFIG = 10001;
    /**
     * An adapter failed with a code that is not a number.
     */
    private static final int ERROR_LOAD_FAILED = 10000;

    private final Context mContext;
    private final String mPlacementId;
    protected final NativeAdLoaderMap adLoaderMap = new NativeAdLoaderMap();
    private NativeAdManager.NativeAdManagerListener mListener;
    private AdLoadParams mLoadParams;
    private LoadConfigBean mLoadConfig;
    private List<String> mDisabledAdTypes;
    private List<AdConfigItem> mConfigItems = new ArrayList<>();
    private int mPendingLoaders;
    private boolean mLoadedNotified;

    public NativeAdController(Context context, String placementId) {
        mContext = context;
        mPlacementId = placementId;
    }

    public void setLoadParams(AdLoadParams loadParams) {
        mLoadParams = loadParams;
    }

    public void setLoadConfig(LoadConfigBean loadConfig) {
        mLoadConfig = loadConfig;
    }

    public void setNativeAdManagerListener(NativeAdManager.NativeAdManagerListener listener) {
        mListener = listener;
    }

    /**
     * Items whose DSP name is in the list are not loaded.
     */
    public void setDisableAdType(List<String> disableAdList) {
        mDisabledAdTypes = disableAdList;
    }

    public void requestAd(final boolean isPreload) {
        ConfigManager.getInstance().getBeansAsync(mPlacementId, new ConfigManager.ConfigCallback() {
            @Override
            public void onResult(String posId, List<AdConfigItem> items) {
                loadItems(items, isPreload);
            }
        });
    }

    private void loadItems(List<AdConfigItem> items, boolean isPreload) {
        List<AdConfigItem> usable = new ArrayList<>();
        if (items != null) {
            for (AdConfigItem item : items) {
                if (item.enabled && (mDisabledAdTypes == null || !mDisabledAdTypes.contains(item.dspName))) {
                    usable.add(item);
                }
            }
        }
        Collections.sort(usable, new Comparator<AdConfigItem>() {
            @Override
            public int compare(AdConfigItem first, AdConfigItem second) {
                return Integer.compare(first.priority, second.priority);
            }
        });
        mConfigItems = usable;
        mLoadedNotified = false;
        if (usable.isEmpty()) {
            if (mListener != null) {
                mListener.adFailedToLoad(ERROR_NO_CONFIG);
            }
            return;
        }
        adLoaderMap.updateConfigs(mContext, usable);
        mPendingLoaders = usable.size();
        for (AdConfigItem item : usable) {
            NativeAdLoaderEntry loader = adLoaderMap.getLoader(item.appId);
            if (loader == null) {
                onLoaderFailed(item.appId, String.valueOf(ERROR_NO_CONFIG));
            } else {
                loader.load(buildExtras(item), isPreload, this);
            }
        }
    }

    private Map<String, Object> buildExtras(AdConfigItem item) {
        Map<String, Object> extras = new HashMap<>();
        if (mLoadParams != null) {
            extras.putAll(mLoadParams.getExposeExtras());
            if (mLoadParams.getExtraObject() != null) {
                extras.put("extra_object", mLoadParams.getExtraObject());
            }
        }
        if (mLoadConfig != null) {
            extras.put("load_config_adapter", mLoadConfig);
        }
        extras.put("placementid", item.placementId);
        return extras;
    }

    /**
     * The priority of the item with this appId, or Integer.MAX_VALUE when there is none.
     */
    protected int getPriority(String key) {
        for (AdConfigItem item : mConfigItems) {
            if (TextUtils.equals(key, item.appId)) {
                return item.priority;
            }
        }
        return Integer.MAX_VALUE;
    }

    /**
     * Takes the held ad of the highest-priority loader that has one, or returns null.
     */
    public INativeAd getAd() {
        for (AdConfigItem item : mConfigItems) {
            NativeAdLoaderEntry loader = adLoaderMap.getLoader(item.appId);
            if (loader != null) {
                INativeAd ad = loader.getAd();
                if (ad != null) {
                    return ad;
                }
            }
        }
        return null;
    }

    @Override
    public void onLoaderLoaded(String key, boolean isPreload) {
        if (mPendingLoaders > 0) {
            mPendingLoaders--;
        }
        if (!mLoadedNotified) {
            mLoadedNotified = true;
            if (mListener != null) {
                mListener.adLoaded();
            }
        }
    }

    @Override
    public void onLoaderFailed(String key, String errorCode) {
        if (mPendingLoaders > 0) {
            mPendingLoaders--;
        }
        if (mPendingLoaders == 0 && !mLoadedNotified && mListener != null) {
            int code;
            try {
                code = Integer.parseInt(errorCode);
            } catch (NumberFormatException e) {
                code = ERROR_LOAD_FAILED;
            }
            mListener.adFailedToLoad(code);
        }
    }

    @Override
    public void onAdClick(INativeAd ad) {
        if (mListener != null) {
            mListener.adClicked(ad);
        }
    }

    @Override
    public void onLoggingImpression(INativeAd ad) {
        if (mListener != null) {
            mListener.adImpression(ad);
        }
    }
}
