/*
 * Plays a Lottie scanning animation for the network optimizer, then hands over to
 * InnerOptionActivity and finishes. The animation's end, cancel and repeat events each start
 * InnerOptionActivity with the optimizer title in the "Option" extra, so whichever event comes
 * first moves the user on.
 */
package com.app.cleaner.masterclass;

import android.animation.Animator;
import android.app.ActivityManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

import java.util.List;

public class NetworkingOptimizeActivity extends AppCompatActivity {
    RecyclerView recyclerView;
    ActivityManager mActivityManager;
    List<AppList> lists;
    LottieAnimationView lottieAnimationView;
    String TAG;
    TextView headerText;

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_netwroking_optimize);
        headerText=findViewById(R.id.option_header_text);
        // Any line breaks in the resource text are replaced by spaces so the header reads as one
        // line.
        headerText.setText(getString(R.string.netwrok_optimizer).replace("\n"," "));
        getSupportActionBar().hide();

        lottieAnimationView = findViewById(R.id.lottieAnimationView);
        // An exception anywhere in this setup is printed, and the animation is then left without
        // the listener that moves on from this screen.
        try {
            // Images that the animation refers to are loaded from this assets folder.
            lottieAnimationView.setImageAssetsFolder("network_saomiao");
        lottieAnimationView.addAnimatorListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The extra key is "Option" with a capital O, unlike the "option" extra that
                // MoreOptionsActivity sends. finish removes this screen, so Back from the next
                // screen skips it.
                Intent intent =new Intent(NetworkingOptimizeActivity.this, InnerOptionActivity.class);
                intent.putExtra("Option",getString(R.string.netwrok_optimizer));
                startActivity(intent);
                finish();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                Intent intent =new Intent(NetworkingOptimizeActivity.this, InnerOptionActivity.class);
                intent.putExtra("Option",getString(R.string.netwrok_optimizer));
                startActivity(intent);
                finish();
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
                // A repeat means one full pass has played, so a looping animation is hidden and
                // handled like an end.
                lottieAnimationView.setVisibility(View.GONE);
                Intent intent =new Intent(NetworkingOptimizeActivity.this, InnerOptionActivity.class);
                intent.putExtra("Option",getString(R.string.netwrok_optimizer));
                startActivity(intent);
                finish();
            }
        });
        }catch (Exception e){e.printStackTrace();}

    }

    /**
     * Delegates to onBackPressed. The View parameter lets it act as a click handler.
     */
    public void backCall(View view) {
        onBackPressed();
    }
}
