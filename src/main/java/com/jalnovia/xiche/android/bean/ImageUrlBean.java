package com.jalnovia.xiche.android.bean;

import java.io.Serializable;

/**
 * One picture of an order: source "0" before washing, "1" after washing, "2" from the comment.
 */
public class ImageUrlBean implements Serializable {
	private static final long serialVersionUID = 1L;
	private String source;
	private String url;

	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
