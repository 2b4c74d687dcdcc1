// Stand-in for the com.briratia ad SDK (not served by any registry here): only the members this app calls.
package com.briratia.ad.web;

/**
 * A web offer, as the web loader takes it.
 */
public class AdResponse extends com.briratia.ad.core.AdResponse {
}
