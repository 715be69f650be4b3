/*
 * Shows the battery's health, a charge icon, the temperature and an estimated time, all refreshed
 * from the system's battery broadcasts. onCreate binds the views and registers
 * BatteryStatusReceiver for BATTERY_CHANGED. Because that broadcast is sticky, the receiver runs
 * once right away, then again on each change until onDestroy unregisters it. When the status turns
 * to charging, the receiver calls registerChargeTimeReceiver. That registers a
 * RemainingTimeReceiver, which reads the current broadcast once, unregisters itself and shows a
 * remaining-charge toast. The receiver writes into the activity's view fields, so those must be
 * bound before it is registered.
 */
package studio.zalriren;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

public class BatteryActivity extends AppCompatActivity {
    /**
     * Created with the activity; this same instance is registered in onCreate and must be the one
     * passed to unregisterReceiver in onDestroy.
     */
    public BroadcastReceiver batteryReceiver = new BatteryStatusReceiver();
    public ImageView batteryImage, backButton;
    public TextView statusText, temperatureText, timeText;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery);
        this.backButton = findViewById(R.id.imageViewBackButton);
        this.backButton.setOnClickListener(new BackClickListener());
        this.batteryImage = findViewById(R.id.imageViewBatteryMain);
        this.batteryImage.setOnClickListener(new BatteryImageClickListener(this));
        this.statusText = findViewById(R.id.textViewBatteryStatus);
        this.temperatureText = findViewById(R.id.textViewBatteryTemperature);
        this.timeText = findViewById(R.id.textViewBatteryTime);
        // Must come after the findViewById calls: the sticky broadcast is delivered at once, and
        // onReceive writes to these views.
        registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }

    @Override
    protected void onDestroy() {
        // Without this, the registered receiver outlives the activity and Android reports it as
        // leaked.
        unregisterReceiver(this.batteryReceiver);
        super.onDestroy();
    }

    public class BackClickListener implements View.OnClickListener {
        @Override
        public void onClick(View paramView) {
            BatteryActivity.this.finish();
        }
    }

    public class BatteryStatusReceiver extends BroadcastReceiver {
        /**
         * Holds whether the previous broadcast reported charging, and is false before the first
         * one; it is used to spot the change into charging.
         */
        boolean charging;

        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            // A health value not matched below, including the default 0, shows an empty string.
            int health = paramIntent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
            String healthText = "";
            if (health == BatteryManager.BATTERY_HEALTH_COLD) {
                healthText = "COLD";
            } else if (health == BatteryManager.BATTERY_HEALTH_DEAD) {
                healthText = "DEAD";
            } else if (health == BatteryManager.BATTERY_HEALTH_GOOD) {
                healthText = "GOOD";
            } else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT) {
                healthText = "OVER HEAT";
            } else if (health == BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE) {
                healthText = "OVER VOLTAGE";
            } else healthText = (health == BatteryManager.BATTERY_HEALTH_UNKNOWN) ? "UNKNOWN" : (health == BatteryManager.BATTERY_HEALTH_UNSPECIFIED_FAILURE) ? "UNSPECIFIED FAILURE" : healthText;

            BatteryActivity.this.statusText.setText(healthText);
            // A status not matched below keeps the previous icon.
            int status = paramIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            if (status == BatteryManager.BATTERY_STATUS_CHARGING) {
                BatteryActivity.this.batteryImage.setImageDrawable(paramContext.getResources().getDrawable(R.drawable.icon_battery_charging));
                // Only when charging starts, so each charge registers one one-shot
                // RemainingTimeReceiver.
                if (!charging) {
                    registerChargeTimeReceiver();
                }
            } else if (status == BatteryManager.BATTERY_STATUS_DISCHARGING) {
                BatteryActivity.this.batteryImage.setImageDrawable(paramContext.getResources().getDrawable(R.drawable.icon_battery_charge));
            } else if (status == BatteryManager.BATTERY_STATUS_FULL) {
                BatteryActivity.this.batteryImage.setImageDrawable(paramContext.getResources().getDrawable(R.drawable.icon_battery_charge));
            } else if (status == BatteryManager.BATTERY_STATUS_NOT_CHARGING) {
                BatteryActivity.this.batteryImage.setImageDrawable(paramContext.getResources().getDrawable(R.drawable.icon_battery_charge));
            }
            // Updated after the check above, so a run of charging broadcasts registers a receiver
            // only on the first: discharging, charging, charging registers once.
            charging = status == BatteryManager.BATTERY_STATUS_CHARGING;
            // The extra is in tenths of a degree, so 315 is shown as 31.5 °C; a missing extra
            // shows 0.0 °C.
            BatteryActivity.this.temperatureText.setText(paramIntent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0) / 10.0f + " \u00b0C");
            int level = paramIntent.getIntExtra("level", -1);
            int scale = paramIntent.getIntExtra("scale", -1);
            int percent = -1;
            if (level >= 0 && scale > 0) {
                // Integer percentage: level 45 of scale 50 gives 90.
                percent = level * 100 / scale;
            }
            // Uses 7 minutes per percent: 90% gives 630 minutes, shown as "10 H 30 M".
            int minutes = percent * 7;
            BatteryActivity.this.timeText.setText(minutes / 60 + " H " + minutes % 60 + " M");
        }
    }

    /**
     * One-shot receiver that turns the current charge level into a remaining-charge estimate and
     * shows it as a toast.
     */
    public class RemainingTimeReceiver extends BroadcastReceiver {
        public RemainingTimeReceiver(BatteryActivity param1BatteryActivity) {
        }

        @Override
        public void onReceive(Context paramContext, Intent paramIntent) {
            // Unregistering first means only the sticky broadcast delivered on registration is
            // handled, so later battery changes show no further toast from this instance.
            paramContext.unregisterReceiver(this);
            int level = paramIntent.getIntExtra("level", -1);
            int scale = paramIntent.getIntExtra("scale", -1);
            int percent = -1;
            if (level >= 0 && scale > 0) {
                percent = level * 100 / scale;
            }

            // Uses two minutes per missing percent: at 40% this is 120 minutes, shown as "2 H 0
            // M".
            int chargingTime = (100 - percent) * 2;

            String chargingTimeString = TextBuilderUtil.newBuilder("Remaining Chargin Time : -").append(chargingTime / 60).append(" H ").append(chargingTime % 60).append(" M").toString();
            Toast.makeText(paramContext, chargingTimeString, Toast.LENGTH_SHORT).show();
        }
    }

    public class BatteryImageClickListener implements View.OnClickListener {
        public BatteryImageClickListener(BatteryActivity activity) {
        }

        @Override
        public void onClick(View paramView) {
        }
    }

    /**
     * Called from BatteryStatusReceiver each time charging starts; each call makes a new receiver,
     * which removes itself after one broadcast.
     */
    public void registerChargeTimeReceiver() {
        RemainingTimeReceiver remainingTimeReceiver = new RemainingTimeReceiver(this);
        IntentFilter intentFilter = new IntentFilter("android.intent.action.BATTERY_CHANGED");
        registerReceiver(remainingTimeReceiver, intentFilter);
    }
}
