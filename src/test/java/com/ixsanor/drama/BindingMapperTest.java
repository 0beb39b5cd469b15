/*
 * Checks DataBinderMapperImpl against inflated layouts. A tagged layout inflates to its Impl class
 * with its views bound. The tag ending in "_0" maps to the layout id, and BR ids map back to their
 * names. getDataBinder throws for a view that has no tag or the tag of another layout, and it
 * returns null for a layout that has no binding.
 */
package com.ixsanor.drama;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.cdjqg.hj.R;
import com.ixsanor.drama.databinding.ActivityMoreBinding;
import com.ixsanor.drama.databinding.ActivityMoreBindingImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingMapperTest {
    private final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    @Test
    public void aTaggedLayoutInflatesToItsBinding() {
        ActivityMoreBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.activity_more, null, false);
        assertTrue(binding instanceof ActivityMoreBindingImpl);
        // The binding field must be the same view found in the inflated tree.
        assertSame(binding.getRoot().findViewById(R.id.ry), binding.ry);
        assertEquals(R.layout.activity_more, mapper.getLayoutId("layout/activity_more_0"));
        // Only the "_0" form of the tag is known. Any other suffix maps to 0.
        assertEquals(0, mapper.getLayoutId("layout/activity_more_1"));
        assertEquals("device", mapper.convertBrIdToString(BR.device));
    }

    @Test
    public void aWrongOrMissingTagIsRejectedAndAnUnknownLayoutIgnored() {
        View view = new View(RuntimeEnvironment.getApplication());
        view.setTag("layout/activity_main_0");
        try {
            // The tag names activity_main while activity_more is asked for, so the mapper rejects
            // it. The message must name the expected layout.
            mapper.getDataBinder(null, view, R.layout.activity_more);
            fail();
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("activity_more"));
        }
        view.setTag(null);
        try {
            mapper.getDataBinder(null, view, R.layout.activity_more);
            fail();
        } catch (RuntimeException expected) {
            assertEquals("view must have a tag", expected.getMessage());
        }
        // For item_info the mapper returns null rather than throwing, even though the view has no
        // tag.
        assertNull(mapper.getDataBinder(null, view, R.layout.item_info));
    }
}
