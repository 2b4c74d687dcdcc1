// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.load;

public interface AdLoadListener extends com.briratia.ad.listener.AdLoadListener {
}
