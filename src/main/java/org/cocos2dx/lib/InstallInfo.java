/*
 * Mutable holder for install statistics. Every value, counts and times alike, is kept as a String.
 * Callers do any parsing or formatting, and no field is checked here.
 */
package org.cocos2dx.lib;

public class InstallInfo {

    private String installId;
    /**
     * 第一次安装时间
     */
    private String firstInstallTime;
    /**
     * 重装次数
     */
    private String reInstallCount;
    /**
     * 升级次数
     */
    private String upgradeCount;
    /**
     * 最后一次开启时间
     */
    private String lastInstallStartTime;

    public String getInstallId() {
        return installId;
    }

    public void setInstallId(String installId) {
        this.installId = installId;
    }

    public String getFirstInstallTime() {
        return firstInstallTime;
    }

    public void setFirstInstallTime(String firstInstallTime) {
        this.firstInstallTime = firstInstallTime;
    }

    public String getReInstallCount() {
        return reInstallCount;
    }

    public void setReInstallCount(String reInstallCount) {
        this.reInstallCount = reInstallCount;
    }

    public String getUpgradeCount() {
        return upgradeCount;
    }

    public void setUpgradeCount(String upgradeCount) {
        this.upgradeCount = upgradeCount;
    }

    public String getLastInstallStartTime() {
        return lastInstallStartTime;
    }

    public void setLastInstallStartTime(String lastInstallStartTime) {
        this.lastInstallStartTime = lastInstallStartTime;
    }

    @Override
    public String toString() {
        // installId is left out, so logged output shows only the four time and count fields.
        return "InstallInfo{" +
                "firstInstallTime='" + firstInstallTime + '\'' +
                ", reInstallCount='" + reInstallCount + '\'' +
                ", upgradeCount='" + upgradeCount + '\'' +
                ", lastInstallStartTime='" + lastInstallStartTime + '\'' +
                '}';
    }
}
