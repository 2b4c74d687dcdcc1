// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia;

public enum AdErrorCode {
    NO_OFFERS,
    NO_MATERIAL
}
