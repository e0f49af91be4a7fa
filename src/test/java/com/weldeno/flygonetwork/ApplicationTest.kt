/*
 * Checks that the Application registers itself at start and resolves strings and colours by their
 * R ids. It also checks that a base URL set on Task.engine() survives MMKV and the engine being
 * initialised again.
 */
package com.weldeno.flygonetwork

import org.robolectric.RuntimeEnvironment
import com.tencent.mmkv.MMKV
import com.weldeno.flygonetwork.utils.Task
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The Application's start: the linked resources under R.java's ids, and Engine's settings kept across starts. */
@RunWith(RobolectricTestRunner::class)
class ApplicationTest {
    @Test
    fun resourcesAnswerUnderTheGivenIds() {
        val app = RuntimeEnvironment.getApplication()
        assertEquals(app, Application.application)
        assertEquals("美国", app.getString(R.string.america))
        assertEquals(0xFF4270FE.toInt(), app.getColor(R.color.color_4270fe))
    }

    @Test
    fun engineSettingsLastAcrossStarts() {
        val app = Application.application
        assertTrue(Task.engine().baseUrlList.isNotEmpty())
        Task.engine().setBaseurl("http://127.0.0.1")
        // Running the start sequence again after the set means the value read back must come from
        // storage rather than from a default.
        MMKV.initialize(app)
        Task.engine().init(app)
        assertEquals("http://127.0.0.1", Task.engine().baseurl)
    }
}
