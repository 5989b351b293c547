/* Stand-in for the Wan3456 channel SDK (sign-in and billing), which no registry serves. */
package com.wan3456.sdk.bean;

public class SerInfo {
    private String gameRole;
    private int roleLevel;
    private int serverId;
    private String serverName;
    private String roleId;

    public void setGameRole(String gameRole) { this.gameRole = gameRole; }

    public void setRoleLevel(int roleLevel) { this.roleLevel = roleLevel; }

    public void setServerId(int serverId) { this.serverId = serverId; }

    public void setServerName(String serverName) { this.serverName = serverName; }

    public void setRoleId(String roleId) { this.roleId = roleId; }

    public String getGameRole() { return gameRole; }

    public int getRoleLevel() { return roleLevel; }

    public int getServerId() { return serverId; }

    public String getServerName() { return serverName; }

    public String getRoleId() { return roleId; }
}
