// Stand-in for the Columbus ad SDK (not served by any registry here): only the members this app calls.
package com.miui.zeus.columbus.ad.enity;

public interface IAdInfoEntity {

    long getId();

    String getAdPassBack();
}
