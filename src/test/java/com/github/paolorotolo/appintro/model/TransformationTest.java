/*
 * Checks two page transformers by applying each to a 200 by 100 view at chosen positions and
 * comparing alpha, scale and horizontal shift. For fade, a page a full page or more away is hidden
 * and not clickable, and alpha drops with distance in between, 0.25 giving 0.75; for zoom, a near
 * page shrinks and shifts back toward the centre, and a page more than one away is left at its
 * defaults.
 */
package com.github.paolorotolo.appintro.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TransformationTest {

    private static View page(Transformation transformation, float position) {
        View view = new View(RuntimeEnvironment.getApplication());
        // Laying out gives the page a real size, which the zoom margins depend on.
        view.layout(0, 0, 200, 100);
        transformation.transformPage(view, position);
        return view;
    }

    private static void assertPage(View view, float alpha, float scale, float translationX) {
        // The looser alpha tolerance accepts the rounded 0.667.
        assertEquals(alpha, view.getAlpha(), 0.01f);
        assertEquals(scale, view.getScaleX(), 0.001f);
        assertEquals(scale, view.getScaleY(), 0.001f);
        assertEquals(translationX, view.getTranslationX(), 0.001f);
    }

    @Test
    public void fadeHidesFarPagesAndFadesNearOnesAtFullSize() {
        // Positions -1 and 1 are exactly one page away and count as far, just like 2.5.
        for (float position : new float[]{-1f, 1f, 2.5f}) {
            View far = page(new FadeTranformation(), position);
            assertPage(far, 0f, 1f, 0f);
            assertFalse(far.isClickable());
        }
        View centre = page(new FadeTranformation(), 0f);
        assertPage(centre, 1f, 1f, 0f);
        assertTrue(centre.isClickable());
        assertPage(page(new FadeTranformation(), 0.25f), 0.75f, 1f, 0f);
    }

    @Test
    public void zoomShrinksAndShiftsNearPagesTowardTheCentreAndResetsFarOnes() {
        // width 200, height 100: margins 10 and 5 at scale 0.9
        assertPage(page(new ZoomTransformation(), 0.1f), 0.667f, 0.9f, -7.5f);
        // Mirroring the position flips the shift: the expected 7.5 is the horizontal margin 10
        // less half the vertical margin 5, to the right for a page left of centre.
        assertPage(page(new ZoomTransformation(), -0.1f), 0.667f, 0.9f, 7.5f);
        // At 1.5 the page is more than one away, so every value is the default.
        assertPage(page(new ZoomTransformation(), 1.5f), 1f, 1f, 0f);
    }
}
