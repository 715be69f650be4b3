/*
 * Shows the start screen: its start button opens the main menu, and back opens the exit screen
 * rather than closing this activity.
 */
package studio.zalriren.SplashExit;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import studio.zalriren.MainActivity;
import studio.zalriren.R;

public class ad_StartingActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ad_activity_starting);

        findViewById(R.id.start).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An explicit intent with no flags, started from this activity's own task, and
                // this screen is not finished here.
                startActivity(new Intent(ad_StartingActivity.this, MainActivity.class));
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Back leads to the exit screen instead of leaving the app.
        startActivity(new Intent(this, ad_CloseActivity.class));
    }
}
