/*
 * Mutable value holder: installed is a public non-final field, so code can flip it after
 * construction, as PlayTest does to open a group.
 */
package com.renmevan.internetlogoquiz.model;

/**
 * A partner app offered in the locked-category dialog. An installed one unlocks its group of
 * categories early.
 */
public class AppInfo {
	public String appName;
	public String packageName;
	public int iconRes;
	public boolean installed;

	public AppInfo(String appName, String packageName, int iconRes, boolean installed) {
		this.appName = appName;
		this.packageName = packageName;
		this.iconRes = iconRes;
		this.installed = installed;
	}
}
