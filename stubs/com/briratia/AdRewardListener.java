// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

/**
 * A listener that is told of shows and clicks through the reward callbacks instead of onAdShowed
 * and onAdClicked.
 */
public interface AdRewardListener extends AdListener2 {
    void onRewardAdShowed(Object ad);

    void onRewardAdClicked(Object ad);

    void onRewardClicked(Object ad);
}
