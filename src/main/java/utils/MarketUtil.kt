package utils

/** Marker of an app-store jump; MainActivity.openAppStore builds the store intent itself. */
class MarketUtil
