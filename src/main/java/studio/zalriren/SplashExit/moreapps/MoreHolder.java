package studio.zalriren.SplashExit.moreapps;

/**
 * One app of the more-apps list: its name, its store link and its icon's address.
 */
public class MoreHolder {
    public String application_name, application_link, icon;

    public MoreHolder(String application_name, String application_link, String icon) {
        this.application_name = application_name;
        this.application_link = application_link;
        this.icon = icon;
    }
}
