// Stand-in for NELO2's NeloEvent (com.navercorp.nelo2, not served): one log event, turned into the
// JSON object that NeloConnector posts (the named values, then every field and custom field).
package com.navercorp.nelo2.android;

import com.google.gson.JsonObject;

import java.util.LinkedHashMap;
import java.util.Map;

public class NeloEvent {
    private String projectName;
    private String projectVersion;
    private String logType;
    private String logSource;
    private String body;
    private String host;
    private String instanceName;
    private long logTime;
    private final Map<String, String> fields = new LinkedHashMap<>();
    private final Map<String, String> customFields = new LinkedHashMap<>();

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getProjectVersion() {
        return projectVersion;
    }

    public void setProjectVersion(String projectVersion) {
        this.projectVersion = projectVersion;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    public void setLogSource(String logSource) {
        this.logSource = logSource;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setInstanceName(String instanceName) {
        this.instanceName = instanceName;
    }

    public void setLogTime(long logTime) {
        this.logTime = logTime;
    }

    public void putField(String key, String value) {
        fields.put(key, value);
    }

    public void putCustomField(String key, String value) {
        customFields.put(key, value);
    }

    public JsonObject toJson() {
        JsonObject json = new JsonObject();
        json.addProperty("projectName", projectName);
        json.addProperty("projectVersion", projectVersion);
        json.addProperty("logType", logType);
        json.addProperty("logSource", logSource);
        json.addProperty("body", body);
        json.addProperty("host", host);
        json.addProperty("instanceName", instanceName);
        json.addProperty("logTime", logTime);
        for (Map.Entry<String, String> field : fields.entrySet()) {
            json.addProperty(field.getKey(), field.getValue());
        }
        for (Map.Entry<String, String> field : customFields.entrySet()) {
            json.addProperty(field.getKey(), field.getValue());
        }
        return json;
    }

    @Override
    public String toString() {
        return toJson().toString();
    }
}
