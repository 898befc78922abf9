/*
 * Plays a Lottie animation using images from the "cool_saomiao" assets folder. When the animation
 * ends, is cancelled or repeats, it opens InnerOptionActivity with the cooler string as the
 * "Option" extra and finishes itself. The start callback does nothing. If setup throws, the
 * exception is printed and no listener is attached, so the screen stays until the user goes back.
 */
package com.app.cleaner.masterclass;

import android.animation.Animator;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.airbnb.lottie.LottieAnimationView;

public class CoolerActivity extends AppCompatActivity {

    LottieAnimationView lottieAnimationView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cooler);
        getSupportActionBar().hide();
        lottieAnimationView = findViewById(R.id.lottieAnimationView);

        try{
            lottieAnimationView.setImageAssetsFolder("cool_saomiao");
            // Each navigating callback calls finish(), so pressing back in InnerOptionActivity
            // does not return to this screen.
            lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animator) {

                }

                @Override
                public void onAnimationEnd(Animator animator) {
                    Intent intent = new Intent(CoolerActivity.this,InnerOptionActivity.class);
                    intent.putExtra("Option",getString(R.string.cooler));
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAnimationCancel(Animator animator) {
                    Intent intent = new Intent(CoolerActivity.this,InnerOptionActivity.class);
                    intent.putExtra("Option",getString(R.string.cooler));
                    startActivity(intent);
                    finish();
                }

                @Override
                public void onAnimationRepeat(Animator animator) {
                    Intent intent = new Intent(CoolerActivity.this,InnerOptionActivity.class);
                    intent.putExtra("Option",getString(R.string.cooler));
                    startActivity(intent);
                    finish();
                }
            });
        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    /**
     * The single View parameter matches the signature that android:onClick handlers require.
     */
    public void backCall(View view) {
        onBackPressed();
    }
}
