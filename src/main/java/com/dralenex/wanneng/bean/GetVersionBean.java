/*
 * Holds one version-check result as private fields with plain getters and setters, and is passed
 * whole to VersionUpdateListern.VersionUpdate. It runs no logic of its own, so every value is
 * exactly what was last set, or the Java default.
 */
package com.dralenex.wanneng.bean;

public class GetVersionBean {
    private String version;
    private String downloadurl;
    private String version_info;
    private String version_name;
    private String version_updatainfo;
    private String package_size;
    /**
     * The three int fields start at 0 rather than null, so a bean that never had them set reads
     * them back as 0, which callers cannot tell apart from an explicit 0.
     */
    private int auto_update;
    private int auto_download;
    private int code;

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
    }

    public String getVersion_info() {
        return version_info;
    }

    public void setVersion_info(String version_info) {
        this.version_info = version_info;
    }

    public String getVersion_name() {
        return version_name;
    }

    public void setVersion_name(String version_name) {
        this.version_name = version_name;
    }

    public String getVersion_updatainfo() {
        return version_updatainfo;
    }

    public void setVersion_updatainfo(String version_updatainfo) {
        this.version_updatainfo = version_updatainfo;
    }

    public String getPackage_size() {
        return package_size;
    }

    public void setPackage_size(String package_size) {
        this.package_size = package_size;
    }

    public int getAuto_update() {
        return auto_update;
    }

    public void setAuto_update(int auto_update) {
        this.auto_update = auto_update;
    }

    public int getAuto_download() {
        return auto_download;
    }

    public void setAuto_download(int auto_download) {
        this.auto_download = auto_download;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
