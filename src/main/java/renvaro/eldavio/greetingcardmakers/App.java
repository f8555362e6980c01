/*
 * Sets up process-wide state before any screen runs. attachBaseContext installs multidex. onCreate
 * then enables vector resources for AppCompat and returns early inside the Audience Network ad
 * process. Outside that process it starts the SDK once with an AdsInitListener and, when the
 * imported BuildConfig.DEBUG flag is set, turns on StrictMode logging.
 */
package renvaro.eldavio.greetingcardmakers;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.util.Log;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import app.eldavio.ui.AdsInitListener;

import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.ads.BuildConfig;

public class App extends Application {
    public final String tag = App.class.getSimpleName();

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex.install runs right after super.attachBaseContext so that classes in secondary
        // dex files can load before onCreate or anything else uses them.
        MultiDex.install(this);

    }

    @Override
    public void onCreate() {
        super.onCreate();
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        Log.d(tag, "app start...");
        if (getResources() == null) {
            Log.d(tag, "app is replacing...kill");
            android.os.Process.killProcess(android.os.Process.myPid());
        }
        // The ad SDK may start this Application in its own process; returning here keeps the SDK
        // initialization and StrictMode setup out of that process.
        if (AudienceNetworkAds.isInAdsProcess(this)) {
            return;
        }

        if (!AudienceNetworkAds.isInitialized(this)) {
            // Turn on the Audience Network SDK debugger in debug builds
            if (BuildConfig.DEBUG) {
                AdSettings.turnOnSDKDebugger(this);
            }

            AudienceNetworkAds.buildInitSettings(this)
                    .withInitListener(new AdsInitListener() )
                    .initialize();
        }

        // Violations are only logged (penaltyLog), so detected disk, network or leak problems are
        // reported without stopping the app.
        if (BuildConfig.DEBUG) {
            StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());
            StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder()
                    .detectAll()
                    .penaltyLog()
                    .build());

        }

     }
}
