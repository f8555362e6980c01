/*
 * Shows the privacy policy page bundled in the app's assets in a WebView with JavaScript on; both
 * the on-screen back arrow and the system back key open Home and close this screen.
 */
package renvaro.eldavio.greetingcardmakers;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

public class Privacy extends AppCompatActivity {
    public ImageView backButton;

    @Override
    public void onBackPressed() {
        startActivity(new Intent(this, Home.class));
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.privacy);
        this.backButton = (ImageView) findViewById(R.id.img_back);
        this.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Privacy.this.onBackPressed();
            }
        });
        WebView webView = (WebView) findViewById(R.id.privacypolicyweb);
        webView.getSettings().setJavaScriptEnabled(true);
        // The android_asset path reads from the APK's assets folder, so the page loads without a
        // network.
        webView.loadUrl("file:///android_asset/app_policy.html");
    }
}
