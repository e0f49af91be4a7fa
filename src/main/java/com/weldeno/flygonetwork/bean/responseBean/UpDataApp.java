/*
 * All fields are public and filled from the reply. Each URL list goes with its own flag, and
 * minimumVersion goes with upgradeUrl.
 */
package com.weldeno.flygonetwork.bean.responseBean;

import java.util.List;

/**
 * Reply of version/version-upgrade/android. A new flag with its list replaces the stored
 * update or BSS base URLs.
 */
public class UpDataApp {
    public String minimumVersion;
    public String upgradeUrl;
    public String forceUpdateUrlFlag;
    public List<String> forceUpdateUrls;
    public String updateUrlFlag;
    public List<String> updateUrls;
}
