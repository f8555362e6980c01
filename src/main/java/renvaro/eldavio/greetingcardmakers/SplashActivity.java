package renvaro.eldavio.greetingcardmakers;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ProgressBar;

import app.eldavio.ui.InterstitialHolder;

import androidx.appcompat.app.AppCompatActivity;

import c.f.b.a.a.b_2;
import c.f.b.a.a.d_2;
import c.f.b.a.a.h;
import c.f.b.a.f.a.x32;

public class SplashActivity extends AppCompatActivity {
    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        requestWindowFeature(1);
        // 1024 is WindowManager.LayoutParams.FLAG_FULLSCREEN. requestWindowFeature must run before
        // setContentView.
        getWindow().setFlags(1024, 1024);
        setContentView(R.layout.splash_activity);
        x32.a().a(this, getString(R.string.admob_app_id), null);
        // The interstitial is kept in a static holder so it outlives this activity.
        InterstitialHolder.interstitial = new h(this);
        InterstitialHolder.interstitial.a(getString(R.string.interstitial_full_screen1));
        InterstitialHolder.interstitial.a.a(new d_2.a_2().a().a);
        ProgressBar progressBar = (ProgressBar) findViewById(R.id.spin_kit);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 3 s the ad is shown if it has loaded. Home is then opened by the listener
                // callback instead of here.
                if (InterstitialHolder.interstitial.a()) {
                    InterstitialHolder.interstitial.a.c();
                    return;
                }
                Activity activity = SplashActivity.this;
                activity.startActivity(new Intent(activity, Home.class));
                SplashActivity.this.finish();
            }
        }, 3000);
        // Home is started from the listener only on the no-argument callback. The error callback
        // does nothing, so the timer above covers a failed load.
        InterstitialHolder.interstitial.a(new b_2() {
            @Override
            public void a(int errorCode) {
            }

            @Override
            public void a() {
                Activity activity = SplashActivity.this;
                activity.startActivity(new Intent(activity, Home.class));
                SplashActivity.this.finish();
            }
        });
    }
}
