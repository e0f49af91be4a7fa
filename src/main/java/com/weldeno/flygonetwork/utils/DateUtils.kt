/*
 * Holds one shared formatter for year-month-day hour:minute:second timestamps.
 */
package com.weldeno.flygonetwork.utils

import java.text.SimpleDateFormat

object DateUtils {
    /**
     * Reassignable, so every caller uses whichever formatter was last assigned.
     */
    var sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")

}
