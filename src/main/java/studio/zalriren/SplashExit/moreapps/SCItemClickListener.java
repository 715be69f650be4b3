/*
 * Receives the store link of an app row tapped in SCAdapter.
 */
package studio.zalriren.SplashExit.moreapps;

public interface SCItemClickListener {
    void onSCItemClick(String link);
}
