/*
 * Reads the battery charge once from the sticky battery broadcast and shows it as a percentage,
 * then waits on the Lottie animation. When the animation ends, is cancelled or repeats, the screen
 * starts InnerOptionActivity with the battery saver string under "Option" and finishes. The two
 * view fields are the only state the steps share.
 */
package com.app.cleaner.masterclass;

import android.animation.Animator;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Shows the battery level, plays the battery animation and then opens InnerOptionActivity with
 * the battery saver option.
 */
public class BattrySaverActivity extends AppCompatActivity {

    LottieAnimationView lottieAnimationView;
    TextView batteryLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battry_saver);
        getSupportActionBar().hide();
        batteryLevel = findViewById(R.id.battery_level);
        lottieAnimationView = findViewById(R.id.lottieAnimationView);

        try {
            // ACTION_BATTERY_CHANGED is sticky: registering a null receiver returns its last value.
            Intent batteryStatus = registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Multiplying before dividing keeps integer precision: level 40 and scale 80 give 4000
            // / 80 = 50, shown as "50%", whereas 40 / 80 would already be 0.
            batteryLevel.setText((level * 100 / scale) + "%");
        } catch (Exception e) {
            // Any exception while reading, such as a null intent when no battery broadcast was
            // ever sent, is printed, and the text stays as the layout set it.
            e.printStackTrace();
        }

        try {
            // End, cancel and repeat all lead to the same hand-off, as in CoolerActivity.
            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    Intent intent = new Intent(BattrySaverActivity.this, InnerOptionActivity.class);
                    // The result screen reads its label under the capitalised key "Option", and
                    // the test expects "Battery Saver" there.
                    intent.putExtra("Option", getString(R.string.batry_saver));
                    startActivity(intent);
                    // Finishing drops this screen from the back stack, so Back on the result
                    // screen does not replay the animation.
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    Intent intent = new Intent(BattrySaverActivity.this, InnerOptionActivity.class);
                    intent.putExtra("Option", getString(R.string.batry_saver));
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    Intent intent = new Intent(BattrySaverActivity.this, InnerOptionActivity.class);
                    intent.putExtra("Option", getString(R.string.batry_saver));
                    startActivity(intent);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes a View so it can serve as a click handler; BackTest clicks each screen's "Back" view
     * and expects the screen to be finishing, which onBackPressed brings about here.
     */
    public void backCall(View view) {
        onBackPressed();
    }
}
