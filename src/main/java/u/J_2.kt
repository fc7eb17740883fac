package u

/**
 * Firebase Messaging's RPC to the messaging endpoint of Play services (the library keeps GmsRpc
 * package-private; this is it under its shrunk name). Its response reader reads nothing of it.
 */
class J_2
