/*
 * pda/soft-version's answer: the newest app version and where to download it.
 */
package com.galbelia.pda.service.response;

public class SoftResponse {
	private Integer versionCode;
	private String downLoadUrl;

	public Integer getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(Integer versionCode) {
		this.versionCode = versionCode;
	}

	public String getDownLoadUrl() {
		return downLoadUrl;
	}

	public void setDownLoadUrl(String downLoadUrl) {
		this.downLoadUrl = downLoadUrl;
	}
}
