/*
 * Displays a mantra text with a banner ad and a collapsible panel whose plus and minus buttons
 * move the text through five sizes from 15 to 35 sp, labelled 10% to 100%. All wiring happens once
 * in onCreate: the ad is loaded into its container, views are bound to fields and each button gets
 * a click listener. The listeners share the fields and one LayoutParams object. The current size
 * lives only in which buttons are visible, and onDestroy releases the ad.
 */
package com.zenlalix.gayatrimantra;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.AudienceNetworkAds;

public class hindi extends AppCompatActivity {

    /**
     * Each button sets one fixed text size when tapped and then changes visibility so that the
     * buttons for the neighbouring sizes are the ones left to tap.
     */
    Button arrow,plus,plus1,plus2,plus3,minus,minus1,minus2,minus3;
    RelativeLayout layout;
    TextView textsize,mantra;
    private AdView adView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hindi);

        // The SDK is initialized before the ad view is created and loaded, and a 250-high
        // rectangle format is requested for the banner container.
        AudienceNetworkAds.initialize(this);
        adView = new AdView(this, "YOUR_PLACEMENT_ID", AdSize.RECTANGLE_HEIGHT_250);

        // Find the Ad Container
        LinearLayout adContainer = findViewById(R.id.banner_container);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();

        // Every id must exist in activity_hindi; a missing one leaves its field null, and the
        // setOnClickListener call on it below would throw.
        arrow= findViewById(R.id.arrow);
        plus= findViewById(R.id.plus);
        plus1= findViewById(R.id.plus1);
        plus2= findViewById(R.id.plus2);
        plus3= findViewById(R.id.plus3);
        minus= findViewById(R.id.minus);
        minus1= findViewById(R.id.minus1);
        minus2= findViewById(R.id.minus2);
        minus3= findViewById(R.id.minus3);

        textsize= findViewById(R.id.text_size);
        mantra= findViewById(R.id.s1);
        layout= findViewById(R.id.text_layout);

        // The arrow listener changes this single LayoutParams object in place and then calls
        // setLayoutParams, because changing height alone does not trigger a relayout.
        final ViewGroup.LayoutParams params = layout.getLayoutParams();

        // Expands or collapses the text size panel
        arrow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // getHeight gives the height from the last layout pass, not the value just set. So
                // after this branch expands the panel, the next check still sees 0 and does not
                // collapse it in the same tap. Heights here are raw pixels, and a panel at any
                // height other than 0 or 250 ignores the tap.
                if (layout.getHeight()==0) {
                    params.height = 250;
                    layout.setLayoutParams(params);
                    arrow.setBackgroundResource(R.drawable.down);
                }
                // Sees the same pre-tap height as the check above, so a panel laid out at 250
                // collapses and the arrow icon switches to up.
                if (layout.getHeight()==250){
                    params.height=0;
                    layout.setLayoutParams(params);
                    arrow.setBackgroundResource(R.drawable.up);
                }

            }
        });

        // Moves from 15 sp to 20 sp, labelled 25%, and reveals plus1 for 25 sp and minus for 15
        // sp.
        plus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mantra.setTextSize(20);
                textsize.setText("25%");
                plus.setVisibility(View.INVISIBLE);
                plus1.setVisibility(View.VISIBLE);
                minus.setVisibility(View.VISIBLE);

            }
        });
        // Example: at 20 sp, tapping plus1 gives 25 sp and 50%, hides plus1 and minus, and reveals
        // plus2 for 30 sp and minus1 to go back to 20 sp.
        plus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mantra.setTextSize(25);
                textsize.setText("50%");
                plus1.setVisibility(View.INVISIBLE);
                plus2.setVisibility(View.VISIBLE);
                minus.setVisibility(View.INVISIBLE);
                minus1.setVisibility(View.VISIBLE);
            }
        });

        plus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mantra.setTextSize(30);
                textsize.setText("75%");
                plus2.setVisibility(View.INVISIBLE);
                plus3.setVisibility(View.VISIBLE);
                minus1.setVisibility(View.INVISIBLE);
                minus2.setVisibility(View.VISIBLE);

            }
        });

        // Largest size, 35 sp and 100%. No plus button is revealed here, so the panel offers only
        // minus3 back to 30 sp.
        plus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mantra.setTextSize(35);
                textsize.setText("100%");
                plus3.setVisibility(View.INVISIBLE);
                minus2.setVisibility(View.INVISIBLE);
                minus3.setVisibility(View.VISIBLE);

            }
        });

        // Smallest size, 15 sp and 10%. This handler hides itself and plus1 and shows plus for 20
        // sp; it reveals no minus button.
        minus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mantra.setTextSize(15);
                textsize.setText("10%");
                minus.setVisibility(View.INVISIBLE);
                plus.setVisibility(View.VISIBLE);
                plus1.setVisibility(View.INVISIBLE);

            }
        });
        // Goes from 25 sp back to 20 sp and shows the same pair that plus shows, minus and plus1,
        // while hiding plus2.
        minus1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mantra.setTextSize(20);
                textsize.setText("25%");
                minus1.setVisibility(View.INVISIBLE);
                minus.setVisibility(View.VISIBLE);
                plus1.setVisibility(View.VISIBLE);
                plus2.setVisibility(View.INVISIBLE);

            }
        });
        minus2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mantra.setTextSize(25);
                textsize.setText("50%");
                minus2.setVisibility(View.INVISIBLE);
                minus1.setVisibility(View.VISIBLE);
                plus2.setVisibility(View.VISIBLE);
                plus3.setVisibility(View.INVISIBLE);

            }
        });
        // Drops from the largest size to 30 sp and reveals minus2 and plus3, the pair that plus2
        // also shows.
        minus3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mantra.setTextSize(30);
                textsize.setText("75%");
                minus3.setVisibility(View.INVISIBLE);
                minus2.setVisibility(View.VISIBLE);
                plus3.setVisibility(View.VISIBLE);

            }
        });

    }

    // The ad view holds this activity and the SDK's resources, so it is released with the screen.
    @Override
    protected void onDestroy() {
        adView.destroy();
        super.onDestroy();
    }

}
