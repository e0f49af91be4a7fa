/*
 * Exercises NetUtil and OkhttpUtil against a BssServer started for each test, with the base URL
 * pointed at the local host. Each call gets a Reply, which records the parsed data or the failure
 * code and marks itself done. await idles the main looper between short sleeps until done or 10 s,
 * so callbacks posted there get run. The tests fix how the layer treats tokens, sign-out, failure
 * codes, https-only node calls and bodies that do not parse.
 */
package com.weldeno.flygonetwork.net

import android.os.Looper
import bss.BssServer
import com.google.gson.reflect.TypeToken
import com.weldeno.flygonetwork.bean.responseBean.BaseResponse
import com.weldeno.flygonetwork.inter.HttpCallBack
import com.weldeno.flygonetwork.utils.Commont
import com.weldeno.flygonetwork.utils.Task
import com.weldeno.flygonetwork.utils.UserModel
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import okhttp3.OkHttpClient
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.logging.Handler
import java.util.logging.LogRecord
import java.util.logging.Logger

/** The rules of OkhttpUtil that every job rests on, through NetUtil against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class HttpLayerTest {
    private lateinit var server: BssServer

    /**
     * Either path sets done; code stays 0 after a success, and data stays null after a failure.
     */
    class Reply<T> : HttpCallBack<T> {
        var data: T? = null
        var code = 0
        var done = false
        override fun onResponse(data: T) { this.data = data; done = true }
        override fun onFailure(code: Int, msg: String?) { this.code = code; done = true }
    }

    /**
     * Stops at 10 s of wall-clock time and fails with "no answer" if neither callback ran.
     */
    private fun <T> await(reply: Reply<T>): Reply<T> {
        val end = System.currentTimeMillis() + 10_000
        while (!reply.done && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue("no answer", reply.done)
        return reply
    }

    private fun login(phone: String, password: String) =
        await(Reply<BaseResponse<Any>>().also { NetUtil.login("", phone, password, "", it) })

    @Before
    fun setUp() {
        server = BssServer.start()
        Commont.initUrl("http://127.0.0.1")
    }

    @After
    fun tearDown() = server.stop()

    @Test
    fun loginKeepsTheTokenAndSendsIt() {
        server.addUser("13800000001", "secret1")
        val logged = StringBuilder() // what OkHttp writes to the log in this (not debuggable) build
        // Collects every message on the logger named after OkHttpClient, so the test can check the
        // password never appears in them.
        Logger.getLogger(OkHttpClient::class.java.name).addHandler(object : Handler() {
            override fun publish(record: LogRecord) { logged.append(record.message) }
            override fun flush() {}
            override fun close() {}
        })
        assertTrue(login("13800000001", "secret1").data!!.success)
        assertFalse(logged.contains("secret1"))
        // The stored token carries the "Bearer " prefix, and the next authorised call is answered
        // with code "200".
        assertTrue(Task.engine().userToken.startsWith("Bearer "))
        val devices = await(Reply<BaseResponse<Any>>().also { NetUtil.getBindDevice(it) })
        assertEquals("200", devices.data!!.code)
    }

    @Test
    fun unknownTokenSignsOut() {
        Task.engine().setUserToken("Bearer forged")
        Task.engine().setAccount("13800000002")
        val reply = await(Reply<BaseResponse<Any>>().also { NetUtil.getBindDevice(it) })
        // An unknown token comes back as a parsed body with code "999.401", and handling it signs
        // the user out.
        assertEquals("999.401", reply.data!!.code)
        assertFalse(UserModel.isLogin())
    }

    @Test
    fun badTokenReachesOnFailureWithItsStatus() {
        Task.engine().setUserToken("Bearer forged")
        // The same forged token on this request reaches onFailure with 508 instead of a parsed
        // body.
        assertEquals(508, await(Reply<Any>().also { NetUtil.getVpnMessage(it) }).code)
    }

    @Test
    fun nodeIsNotAskedOverPlainHttpWhenTheServerUsesHttps() {
        Commont.initUrl("https://127.0.0.1")
        // The node replacement speaks plain http only: over http it would answer (403 for this account).
        assertEquals(700, await(Reply<Any>().also { NetUtil.deviceInfo("127.0.0.1", "n1", "pw", it) }).code)
    }

    @Test
    fun badJsonReachesOnFailure() {
        // This path answers with a page, not JSON, so parsing into BaseResponse fails and
        // onFailure gets 600.
        val page = "http://127.0.0.1:9432/ego/vpn-bss/h5/help"
        val reply = Reply<BaseResponse<Any>>()
        // The TypeToken's type tells Gson to parse the body as BaseResponse<Any>.
        OkhttpUtil.get(page, null, reply, null, object : TypeToken<BaseResponse<Any>>() {}.type)
        assertEquals(600, await(reply).code)
    }
}
