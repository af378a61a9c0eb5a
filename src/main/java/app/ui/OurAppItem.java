/*
 * Plain mutable holder, filled from one JSON entry by OtherAppsClickListener and passed in a list
 * to OtherAppsAdapter.
 */
package app.ui;

/**
 * One entry of the other-apps list: its shown name, store package and logo file name.
 */
public class OurAppItem {

    public String appName;
    public String packageId;
    public String appLogoFileName;

    public OurAppItem(String appName, String packageId, String appLogoFileName) {
        this.appName = appName;
        this.packageId = packageId;
        this.appLogoFileName = appLogoFileName;
    }
}
