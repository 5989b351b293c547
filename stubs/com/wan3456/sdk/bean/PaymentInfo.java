/* Stand-in for the Wan3456 channel SDK (sign-in and billing), which no registry serves. */
package com.wan3456.sdk.bean;

public class PaymentInfo {
    private int serverId;
    private String gameRole;
    private int roleLevel;
    private String serverName;
    private String extraInfo;
    private String itemName;
    private int amount;
    private int count;

    public void setServerId(int serverId) { this.serverId = serverId; }

    public void setGameRole(String gameRole) { this.gameRole = gameRole; }

    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setExtraInfo(String extraInfo) { this.extraInfo = extraInfo; }

    public void setItemName(String itemName) { this.itemName = itemName; }

    public void setAmount(int amount) { this.amount = amount; }

    public void setCount(int count) { this.count = count; }

    public int getServerId() { return serverId; }

    public String getGameRole() { return gameRole; }

    public int getRoleLevel() { return roleLevel; }

    public String getServerName() { return serverName; }

    public String getExtraInfo() { return extraInfo; }

    public String getItemName() { return itemName; }

    public int getAmount() { return amount; }

    public int getCount() { return count; }
}
