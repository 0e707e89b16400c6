/*
 * Carries the result of RequestManager.downloadFile. On an HTTP success it holds the body stream
 * and its length; otherwise it holds only the status message in errMsg.
 */
package com.galbelia.pda.service.response;

import java.io.InputStream;
import java.io.Serializable;

public class FileResponse implements Serializable {

	/**
	 * Nothing in downloadFile closes this stream, so the reader must consume and close it.
	 */
	private InputStream input;

	private Long contentLength;

	private String errMsg;

	public InputStream getInput() {
		return input;
	}

	public void setInput(InputStream input) {
		this.input = input;
	}

	public Long getContentLength() {
		return contentLength;
	}

	public void setContentLength(Long contentLength) {
		this.contentLength = contentLength;
	}

	public String getErrMsg() {
		return errMsg;
	}

	public void setErrMsg(String errMsg) {
		this.errMsg = errMsg;
	}
}
