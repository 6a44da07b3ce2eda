/*
 * Holds the data for one promoted app, plus key strings shared by the table columns in MoreAppDS
 * and the JSON fields read by MoreAppConverter.
 */
package org.telretro.ironboss.model;

public class MoreApp extends BaseModel{

	private static final long serialVersionUID = -650250158048303017L;
	/**
	 * Each key serves as both a SQLite column name and a JSON field name, so changing one changes
	 * both the stored schema and the expected server reply.
	 */
	public static String KEY_MOREAPP_ID = "id";
	public static String KEY_MOREAPP_UUID = "uuid";
	public static String KEY_MOREAPP_TITLE = "title";
	public static String KEY_MOREAPP_THUMBNAIL = "thumbnail_landspace";
	public static String KEY_MOREAPP_LINK = "market_link_android";
	public static String KEY_MOREAPP_ICON = "logo";
	
	/**
	 * Stays 0 until MoreAppDS sets the row id after an insert or a read.
	 */
	private long moreappId = 0;
	private String moreappUuid;
	private String moreappTitle;
	private String moreappThumbnail;
	private String moreappLink;
	private String moreappIcon;
	
	public String getMoreappTitle() {
		return moreappTitle;
	}
	public void setMoreappTitle(String moreappTitle) {
		this.moreappTitle = moreappTitle;
	}
	public String getMoreappLink() {
		return moreappLink;
	}
	public void setMoreappLink(String moreappLink) {
		this.moreappLink = moreappLink;
	}
	public String getMoreappIcon() {
		return moreappIcon;
	}
	public void setMoreappIcon(String moreappIcon) {
		this.moreappIcon = moreappIcon;
	}
	public String getMoreappUuid() {
		return moreappUuid;
	}
	public void setMoreappUuid(String moreappUuid) {
		this.moreappUuid = moreappUuid;
	}
	public String getMoreappThumbnail() {
		return moreappThumbnail;
	}
	public void setMoreappThumbnail(String moreappThumbnail) {
		this.moreappThumbnail = moreappThumbnail;
	}
	public long getMoreappId() {
		return moreappId;
	}
	public void setMoreappId(long moreappId) {
		this.moreappId = moreappId;
	}
	
}
