/*
 * Runs every test twice, once per launcher screen, pairing a suffix of the screen's class name
 * with the Unicode script its mantra letters must use. Each test starts a fresh screen through
 * Start.launch and then works its views by id: the arrow opens and closes the panel, and the plus
 * and minus sets move the text size through five labelled steps. The helpers check that at most
 * one button of each set shows at a time. They also check that the mantra's pixel size equals the
 * step's sp value, converted with the screen's own display metrics.
 */
package com.zenlalix.gayatrimantra;

import android.app.Activity;
import android.os.Looper;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.facebook.ads.AdView;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowViewGroup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The jobs of both screens, each started from its launcher entry as the manifest declares it. */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreenTest {

    @ParameterizedRobolectricTestRunner.Parameters(name = "{0}")
    public static List<Object[]> screens() {
        // Each row becomes the constructor's arguments, and its first element both names the run
        // through "{0}" and picks the launcher entry whose class name ends with it.
        return Arrays.asList(new Object[][] {
                {"english", Character.UnicodeScript.LATIN}, {"hindi", Character.UnicodeScript.DEVANAGARI}});
    }

    /**
     * PLUS[i] is the plus button expected at step i; the top step 4 has no plus, so this set is
     * one entry shorter than LABELS.
     */
    private static final int[] PLUS = {R.id.plus, R.id.plus1, R.id.plus2, R.id.plus3};
    /**
     * MINUS[i] is the minus button expected at step i + 1, so step 0 shows no minus.
     */
    private static final int[] MINUS = {R.id.minus, R.id.minus1, R.id.minus2, R.id.minus3};
    /**
     * Step i shows LABELS[i] and sizes the mantra at 15 + 5 * i sp: step 0 is 15 sp and step 4 is
     * 35 sp.
     */
    private static final String[] LABELS = {"10%", "25%", "50%", "75%", "100%"};

    private final String screen;
    private final Character.UnicodeScript script;
    private Activity activity;
    private TextView mantra, textSize;

    public ScreenTest(String screen, Character.UnicodeScript script) {
        this.screen = screen;
        this.script = script;
    }

    @Before
    public void launch() throws Exception {
        // A fresh launch before each test keeps the panel and size state from one test out of the
        // next.
        activity = Start.launch(screen);
        mantra = activity.findViewById(R.id.s1);
        textSize = activity.findViewById(R.id.text_size);
    }

    @Test
    public void opensWithItsTextAtTheSmallestStepAndTheBanner() {
        String text = mantra.getText().toString();
        // Requiring at least one letter matters, because allMatch on the next line would pass on
        // an empty stream.
        assertTrue(text.codePoints().anyMatch(Character::isLetter));
        assertTrue(text.codePoints().filter(Character::isLetter).allMatch(c -> Character.UnicodeScript.of(c) == script));
        assertStep("10%", 15);
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        assertTrue(banner.getChildAt(0) instanceof AdView);
    }

    @Test
    @Config(shadows = ShadowAdView.class, instrumentedPackages = "com.facebook.ads")
    public void rotatingTheScreenDestroysItsOldAd() {
        ViewGroup banner = activity.findViewById(R.id.banner_container);
        // The shadow of the first ad is captured before recreation, so the check below is made on
        // that same instance.
        ShadowAdView ad = Shadow.extract(banner.getChildAt(0));
        activity.recreate();
        // Idling runs the recreation's queued lifecycle work, including the old screen's teardown,
        // before the flag is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ad.destroyed);
    }

    /** Records that the screen destroyed its ad; the SDK's own destroy does nothing on a JVM. */
    @Implements(AdView.class)
    public static class ShadowAdView extends ShadowViewGroup {
        boolean destroyed;

        @Implementation
        protected void destroy() {
            destroyed = true;
        }
    }

    @Test
    public void arrowOpensAndClosesThePanel() {
        View arrow = activity.findViewById(R.id.arrow), panel = activity.findViewById(R.id.text_layout);
        arrow.performClick();
        // Idling runs work that the click posted to the main looper before the height and the
        // drawable are read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(250, panel.getHeight());
        assertEquals(R.drawable.down, shadowOf(arrow.getBackground()).getCreatedFromResId());
        arrow.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, panel.getHeight());
        assertEquals(R.drawable.up, shadowOf(arrow.getBackground()).getCreatedFromResId());
    }

    @Test
    public void plusStepsUpToTheTop() {
        for (int step = 1; step < LABELS.length; step++) {
            // Starting from step 0, the presses reach steps 1, 2, 3 and 4, each checked in turn.
            pressAndAssert(PLUS, step);
        }
        assertNull(visible(PLUS));
    }

    @Test
    public void minusStepsBackToTheBottom() {
        for (int step = 1; step < LABELS.length; step++) {
            // Climbs to step 4 without checks, so that the minus walk below starts from the top.
            visible(PLUS).performClick();
        }
        for (int step = LABELS.length - 2; step >= 0; step--) {
            pressAndAssert(MINUS, step);
        }
        assertNull(visible(MINUS));
    }

    /** Presses the visible button of the set, then checks the label, the size and the buttons of the step. */
    private void pressAndAssert(int[] set, int step) {
        visible(set).performClick();
        assertStep(LABELS[step], 15 + 5 * step);
        // At step 4 there is no plus id to expect, and plusStepsUpToTheTop checks that case with
        // assertNull.
        if (step < PLUS.length) {
            assertEquals(PLUS[step], visible(PLUS).getId());
        }
        if (step > 0) {
            assertEquals(MINUS[step - 1], visible(MINUS).getId());
        }
    }

    private void assertStep(String label, int sp) {
        assertEquals(label, textSize.getText().toString());
        // The conversion uses the activity's own metrics, so the expected pixels follow whatever
        // density the run uses; the 0.01 tolerance absorbs float rounding.
        float px = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, activity.getResources().getDisplayMetrics());
        assertEquals(px, mantra.getTextSize(), 0.01f);
    }

    /** The one button of the set that shows, or null; fails when more than one shows. */
    private View visible(int[] ids) {
        View shown = null;
        for (int id : ids) {
            View button = activity.findViewById(id);
            if (button.getVisibility() == View.VISIBLE) {
                // Fails as soon as a second button of the same set is visible.
                assertNull(shown);
                shown = button;
            }
        }
        return shown;
    }
}
