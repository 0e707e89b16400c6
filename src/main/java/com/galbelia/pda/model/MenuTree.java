/*
 * One entry of a menu screen: its key, label, icon and selected icon, and the activity it opens
 * when it opens one.
 */
package com.galbelia.pda.model;

public class MenuTree {
	private String code;
	private String name;
	private Integer source;
	private Integer selectedSource;
	private Class<?> activity;

	public MenuTree(String code, String name, Integer source, Integer selectedSource) {
		this(code, name, source, selectedSource, null);
	}

	public MenuTree(String code, String name, Integer source, Integer selectedSource, Class<?> activity) {
		this.code = code;
		this.name = name;
		this.source = source;
		this.selectedSource = selectedSource;
		this.activity = activity;
	}

	public String getCode() {
		return code;
	}

	public String getName() {
		return name;
	}

	public Integer getSource() {
		return source;
	}

	public Integer getSelectedSource() {
		return selectedSource;
	}

	public Class<?> getActivity() {
		return activity;
	}
}
