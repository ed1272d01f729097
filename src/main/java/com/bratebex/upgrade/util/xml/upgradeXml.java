package com.bratebex.upgrade.util.xml;

/**
 * One upgrade entry of upgrade.xml.
 */
public class upgradeXml {
	private int versioncode;
	private String versionname;
	private String packagename;
	private String apkurl;
	private String upgradeinfo;

	public int getVersioncode() {
		return versioncode;
	}

	public void setVersioncode(int versioncode) {
		this.versioncode = versioncode;
	}

	public String getVersionname() {
		return versionname;
	}

	public void setVersionname(String versionname) {
		this.versionname = versionname;
	}

	public String getPackagename() {
		return packagename;
	}

	public void setPackagename(String packagename) {
		this.packagename = packagename;
	}

	public String getApkurl() {
		return apkurl;
	}

	public void setApkurl(String apkurl) {
		this.apkurl = apkurl;
	}

	public String getUpgradeinfo() {
		return upgradeinfo;
	}

	public void setUpgradeinfo(String upgradeinfo) {
		this.upgradeinfo = upgradeinfo;
	}

	@Override
	public String toString() {
		return "upgradeXml [versioncode=" + versioncode + ", versionname=" + versionname
				+ ", packagename=" + packagename + ", apkurl=" + apkurl + ", upgradeinfo="
				+ upgradeinfo + "]";
	}
}
