package studio.zalriren.SplashExit.moreapps;

import java.util.ArrayList;

public class Apis {
    // The more-apps server, on the host that serves the icons; tests and runs point it at 127.0.0.1.
    public static String Host = "http://apps-server.example/diversity/";
    // This app's id on that server.
    public static String GLOB_ID = "studio.zalriren";
    // Empty until the server's answer replaces them.
    public static String PRIVACY_POLICY = "";
    public static String MORE_APPS = "";
    public static ArrayList<MoreHolder> apps_list = new ArrayList<>();
}
