/*
 * Boots the application under Robolectric and checks that start-up leaves a device id set and a
 * working ObjectBox store: an IsShowBean written through a box reads back with its name and
 * checked flag intact.
 */
package cn.cyroro.healthbook.application;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.cyroro.healthbook.data.objectboxdb.IsShowBean;
import io.objectbox.Box;

@RunWith(RobolectricTestRunner.class)
public class MyApplicationTest {

    @Test
    public void startsAndKeepsEntitiesInItsStore() {
        MyApplication app = (MyApplication) RuntimeEnvironment.getApplication();
        assertNotNull(MyApplication.deviceId);
        Box<IsShowBean> box = app.getBoxStore().boxFor(IsShowBean.class);
        // put assigns the new entity's id and returns it, and the get below reads by that id.
        long id = box.put(new IsShowBean("血压", true));
        IsShowBean read = box.get(id);
        assertEquals("血压", read.getMeasureName());
        assertTrue(read.isChecked());
    }
}
