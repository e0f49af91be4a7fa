package com.weldeno.flygonetwork.constant

/** The states of the VPN service, as BoxService reports them to its ServiceConnections. */
enum class Status { Stopped, Starting, Started, Stopping }
