/*
 * Serializable update information: new version, force-update marker, version name, content and
 * url, all held as strings.
 */
package com.renronix.whelper.entity.user;

import java.io.Serializable;

public class UpdateBean implements Serializable {
    private String new_version;
    /**
     * The force-update value is a string, not a boolean, so callers must compare its text.
     */
    private String is_force_update;
    private String version_name;
    private String content;
    private String url;

    public String getNew_version() {
        return new_version;
    }

    public String getIs_force_update() {
        return is_force_update;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }
}
