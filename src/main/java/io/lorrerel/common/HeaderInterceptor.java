/*
 * Adds a project id header, plus the app version name and code read from the shared manager's
 * device info, to requests passed through decorateRequest.
 */
package io.lorrerel.common;

import okhttp3.Request;

public class HeaderInterceptor extends BaseHttpClient{
    String projectId;

    public HeaderInterceptor(String baseUrl, String projectId, boolean isBeta){
        super(baseUrl, isBeta);
        this.projectId = projectId;
    }



    @Override
    protected void decorateRequest(Request.Builder builder,  String apiName, String method)
    {
        // addHeader appends rather than replaces, so a header already on the builder stays beside
        // this one.
        builder.addHeader("projectId", projectId);
        builder.addHeader("versionname", LorreRelManager.getInstance().getDeviceInfo().getAppVersion());
        builder.addHeader("versioncode", LorreRelManager.getInstance().getDeviceInfo().getAppVersionCode());
    }

}
