/*
 * One detail row of a broadcast arrive count. It records the platform, extended platform and
 * product version the row covers, together with the arrival count and send time for that slice.
 * These values match the optional filters that BroadcastUtils can send with the query.
 */
package com.netease.push.meta;

public class BroadcastMessageArriveCountInfo {

    private String platform;
    /**
     * Both getXPlatform/setXPlatform and getxPlatform/setxPlatform read and write this single
     * field, so either accessor pair sees the same value.
     */
    private String xPlatform;
    private String productVersion;
    /**
     * If the reply gives no count, this stays at the long default of 0.
     */
    private long arriveCount;
    private double sendMessageTime;
    


    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public String getXPlatform() {
        return xPlatform;
    }

    public void setXPlatform(String xPlatform) {
        this.xPlatform = xPlatform;
    }

    public String getProductVersion() {
        return productVersion;
    }

    public void setProductVersion(String productVersion) {
        this.productVersion = productVersion;
    }

    public long getArriveCount() {
        return arriveCount;
    }

    public void setArriveCount(long arriveCount) {
        this.arriveCount = arriveCount;
    }

    public String getxPlatform() {
        return xPlatform;
    }

    public void setxPlatform(String xPlatform) {
        this.xPlatform = xPlatform;
    }

   
    public double getSendMessageTime() {
        return sendMessageTime;
    }

    public void setSendMessageTime(double sendMessageTime) {
        this.sendMessageTime = sendMessageTime;
    }

    @Override
    public String toString() {
        // Fields print in declaration order, and a null string appears as "null".
        StringBuilder builder = new StringBuilder();
        builder.append("BroadcastMessageArriveCountInfo [platform=");
        builder.append(platform);
        builder.append(", xPlatform=");
        builder.append(xPlatform);
        builder.append(", productVersion=");
        builder.append(productVersion);
        builder.append(", arriveCount=");
        builder.append(arriveCount);
        builder.append(", sendMessageTime=");
        builder.append(sendMessageTime);
        builder.append("]");
        return builder.toString();
    }
    
}
