/*
 * Adds a "projectId" header, carrying the value given at construction, to each request through the
 * BaseHttpClient decorateRequest hook.
 */
package io.lorrerel.common;

import okhttp3.Request;

public class ProjectIdHeaderSetter extends BaseHttpClient {
    String projectId;

    public ProjectIdHeaderSetter(String baseUrl, String projectId, boolean enableLogging) {
        super(baseUrl, enableLogging);
        this.projectId = projectId;
    }

    @Override
    protected void decorateRequest(Request.Builder builder, String uri, String httpMethod) {
        builder.addHeader("projectId", projectId);
    }
}
