package com.weldeno.flygonetwork.constant

/** Why BoxService could not start; reported to ServiceConnection.Callback.onServiceAlert. */
enum class Alert { RequestVPNPermission, EmptyConfiguration, CreateService }
