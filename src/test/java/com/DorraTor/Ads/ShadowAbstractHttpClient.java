/*
 * Robolectric shadow that replaces the route planner of Apache's AbstractHttpClient with a
 * ProxySelectorRoutePlanner. Requests then follow ProxySelector.getDefault(), which reads the
 * http.proxyHost and http.proxyPort that RailwayApiServer.startAsProxy sets.
 */
package com.DorraTor.Ads;

import org.apache.http.conn.routing.HttpRoutePlanner;
import org.apache.http.impl.client.AbstractHttpClient;
import org.apache.http.impl.conn.ProxySelectorRoutePlanner;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.net.ProxySelector;

/** AQuery's Apache client follows the JVM's proxy settings, as Android's own does, to reach the railway API stand-in. */
@Implements(value = AbstractHttpClient.class, isInAndroidSdk = false)
public class ShadowAbstractHttpClient {
    /**
     * The client being shadowed; its scheme registry is handed to the planner.
     */
    @RealObject private AbstractHttpClient realClient;

    @Implementation
    protected HttpRoutePlanner createHttpRoutePlanner() {
        return new ProxySelectorRoutePlanner(
                realClient.getConnectionManager().getSchemeRegistry(), ProxySelector.getDefault());
    }
}
