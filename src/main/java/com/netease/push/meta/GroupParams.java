/*
 * Identifies a target group by its id and version. MulticastMessage keeps an instance in its
 * filters under the "groupParams" key.
 */
package com.netease.push.meta;

public class GroupParams {

    private String groupId;
    private long groupVersion;

    /**
     * No check is made on either value, so a null groupId or any version is stored as given.
     */
    public GroupParams(String groupId, long groupVersion) {
        this.groupId = groupId;
        this.groupVersion = groupVersion;
    }

    @Deprecated
    public GroupParams(String groupId, long groupVersion, int expireMinute) {
        this.groupId = groupId;
        this.groupVersion = groupVersion;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public long getGroupVersion() {
        return groupVersion;
    }

    public void setGroupVersion(long groupVersion) {
        this.groupVersion = groupVersion;
    }

}
