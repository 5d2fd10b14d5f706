/*
 * Seeds the ObjectBox store with the helpers in MeasureNewChangeHomeActivityTest and builds the
 * home activity on a tall screen. It then taps the grid row whose name text is "血压" and checks the
 * intent the tap started: ComplexMeasureBPBTActivity, carrying 0, "Bp_Beitai" and that name.
 */
package cn.cyroro.healthbook.function.measureHome;

import static org.robolectric.Shadows.shadowOf;

import cn.cyroro.healthbook.R;
import cn.cyroro.healthbook.application.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The normal home: a tap on a grid item opens the screen configured for its type. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w600dp-h1000dp")
public class MeasureNewHomeActivityTest {

    @Test
    public void aTapOnAGridItemOpensTheConfiguredScreen() {
        // The rows are written before setup(), so they are already in the store when the activity
        // runs its lifecycle.
        MeasureNewChangeHomeActivityTest.seed(((MyApplication) RuntimeEnvironment.getApplication()).getBoxStore());
        MeasureNewHomeActivity home = Robolectric.buildActivity(MeasureNewHomeActivity.class).setup().get();
        MeasureNewChangeHomeActivityTest.tapRow(home.findViewById(R.id.rv_measure_home), R.id.tv_measure_name, "血压");
        // Robolectric records the intent the tap started instead of launching it, and
        // getNextStartedActivity hands that intent over for the check.
        MeasureNewChangeHomeActivityTest.assertMeasureScreen(shadowOf(home).getNextStartedActivity(),
                "ComplexMeasureBPBTActivity", 0, "Bp_Beitai", "血压");
    }
}
