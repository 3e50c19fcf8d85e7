/* Stand-in for Health Connect's insert response (see HealthConnectClient.kt). */
package androidx.health.connect.client.response

class InsertRecordsResponse(val recordIdsList: List<String>)
