/*
 * Checks under Robolectric that the application started for tests is an ADApplication and that
 * Umeng already reports itself initialised when the test runs.
 */
package com.ads;

import static org.junit.Assert.assertTrue;

import com.umeng.commonsdk.UMConfigure;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ADApplicationTest {

	@Test
	public void startInitialisesUmeng() {
		assertTrue(RuntimeEnvironment.getApplication() instanceof ADApplication);
		assertTrue(UMConfigure.getInitStatus());
	}
}
