/*
 * The device as the server registered it, stored as JSON under "device": its name, whether waiter credentials are remembered, and the feature config.
 */
package com.galbelia.pda.model;

public class Device {
	private String name;
	private Boolean rememberMe;
	private DeviceConfig config;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public Boolean getRememberMe() {
		return rememberMe;
	}

	public void setRememberMe(Boolean rememberMe) {
		this.rememberMe = rememberMe;
	}

	public DeviceConfig getConfig() {
		return config;
	}

	public void setConfig(DeviceConfig config) {
		this.config = config;
	}
}
