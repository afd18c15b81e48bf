/*
 * Holds the reply to the broadcast arrive-count query: a total, a send time, and detail rows
 * broken down by platform and version. BroadcastUtils builds it from the response body through
 * JSONUtils.fromJson, and toString renders every field for logging.
 */
package com.netease.push.meta;

import java.util.ArrayList;
import java.util.List;

public class BroadcastMessageArriveCount {

    private long totalArriveCount;
    private double sendMessageTime;
    /**
     * Starts as an empty list, so getDetailInfoList returns an empty list rather than null when
     * the reply has no detail rows. setDetailInfoList can still store null.
     */
    private List<BroadcastMessageArriveCountInfo> detailInfoList = new ArrayList<BroadcastMessageArriveCountInfo>();


    public long getTotalArriveCount() {
        return totalArriveCount;
    }

    public void setTotalArriveCount(long totalArriveCount) {
        this.totalArriveCount = totalArriveCount;
    }

    public List<BroadcastMessageArriveCountInfo> getDetailInfoList() {
        return detailInfoList;
    }

    public void setDetailInfoList(
            List<BroadcastMessageArriveCountInfo> detailInfoList) {
        this.detailInfoList = detailInfoList;
    }

    public double getSendMessageTime() {
        return sendMessageTime;
    }

    public void setSendMessageTime(double sendMessageTime) {
        this.sendMessageTime = sendMessageTime;
    }

    @Override
    public String toString() {
        // The list is appended through its own toString, so each row prints in the form produced
        // by BroadcastMessageArriveCountInfo.toString.
        StringBuilder builder = new StringBuilder();
        builder.append("BroadcastMessageArriveCount [totalArriveCount=");
        builder.append(totalArriveCount);
        builder.append(", sendMessageTime=");
        builder.append(sendMessageTime);
        builder.append(", detailInfoList=");
        builder.append(detailInfoList);
        builder.append("]");
        return builder.toString();
    }

}
