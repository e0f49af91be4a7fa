/*
 * Debug screen that sets its title and opens the VPN scan screen when the scan button is tapped;
 * the layout binding comes from the shared base activity.
 */
package com.weldeno.flygonetwork.ui.debug

import android.content.Intent
import android.os.Bundle
import com.weldeno.flygonetwork.R
import com.weldeno.flygonetwork.databinding.ActivityDebugBinding
import com.weldeno.flygonetwork.ui.shared.AbstractActivity

class DebugActivity : AbstractActivity<ActivityDebugBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(R.string.title_debug)

        binding.scanVPNButton.setOnClickListener {
            startActivity(Intent(this, VPNScanActivity::class.java))
        }

    }

}
