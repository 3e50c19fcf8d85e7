/*
 * Owns the app's SQLCipher-backed Room database and the preference store, and gives callers user
 * lookups, locale reads and a full wipe. The database and every DAO are lazy, so the first DAO
 * call opens the database and reads or creates its passphrase. Because the builder does not allow
 * main-thread queries, every DAO-backed method here must be called off the main thread, or Room
 * throws.
 */
package core.data.storage

import android.content.Context
import android.provider.Settings
import androidx.core.content.edit
import androidx.room.Room
import app.data.db.CheckInDao
import app.data.db.QuarantineAlertDao
import app.data.db.ScheduledCheckInDao
import app.data.db.UserDao
import app.data.db.UserEntity
import core.domain.model.UserId
import io.reactivex.rxjava3.processors.PublishProcessor
import java.security.SecureRandom
import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SupportFactory

class Storage internal constructor(
    private val context: Context,
    private val preferenceDataSource: PreferenceDataSource
) {
    private val database: AppDatabase by lazy {
        // The passphrase is created once from random bytes and the device id, then kept in the encrypted preferences
        val passphrase = (preferenceDataSource.getCryptoPreferences().getString("DB_KEY", null)
            ?: String(
                ByteArray(10).also { SecureRandom().nextBytes(it) },
                charset("UTF-8")
            ).plus(
                Settings.Secure.getString(
                    context.contentResolver,
                    Settings.Secure.ANDROID_ID
                )
            ).also {
                // The key is saved before the database is built, so the same passphrase is used on
                // the next launch.
                preferenceDataSource.getCryptoPreferences().edit() { putString("DB_KEY", it) }
            }).toCharArray()
        // SupportFactory wraps Room's open helper so that APP_DB is opened through SQLCipher with
        // these passphrase bytes.
        val factory = SupportFactory(SQLiteDatabase.getBytes(passphrase))
        // The registered migrations let a version 1 or 2 file upgrade in sequence. A file with no
        // path to version 3 makes Room throw on open.
        Room.databaseBuilder(context, AppDatabase::class.java, "APP_DB")
            .openHelperFactory(factory)
            .addMigrations(AppDatabase.MIGRATION_1_2)
            .addMigrations(AppDatabase.MIGRATION_2_3)
            .build()
    }

    private val userDao: UserDao by lazy {
        database.userDao()
    }

    private val quarantineAlertDao: QuarantineAlertDao by lazy {
        database.quarantineAlertDao()
    }

    private val checkInDao: CheckInDao by lazy {
        database.checkInDao()
    }
    private val scheduledCheckInDao: ScheduledCheckInDao by lazy {
        database.scheduledCheckInDao()
    }
    /**
     * Empties all four tables and then drops the session-related preference keys. DB_KEY is not in
     * the list, so the database stays openable with the same passphrase after a wipe.
     */
    fun clearAll() {
        getUserDao().deleteAll()
        checkInDao.deleteAll()
        scheduledCheckInDao.deleteAll()
        quarantineAlertDao.deleteAll()
        preferenceDataSource.getCryptoPreferences().edit {
            remove("PREF_USERS_4")
            remove("PREF_USERS_4")
            remove("QUARANTINE_LATITUDE")
            remove("QUARANTINE_LONGITUDE")
            remove("QUARANTINE_LOCATION_RADIUS")
            remove("CAN_SEND_BREACH_CONFINEMENT")
            remove("PUSH_TOKEN")
            remove("PID")
            remove("QUARANTINE_PID")
            remove("PUSH_QUARANTINE_TOKEN")
            remove("IS_PUSH_NOTIFICATION_ENABLED")
            remove("IS_CONNECTIVITY_ENABLED")
        }
    }

    /**
     * Returns null when no locale has been saved.
     */
    fun getCurrentLocale() = preferenceDataSource.getCryptoPreferences().getString("locale_current", null)

    /**
     * Unlike a nullable lookup, this throws a RuntimeException when no row matches userId.id.
     */
    fun findUser(userId: UserId) =
        getUserDao().getById(userId.id) ?: throw RuntimeException("can't get user with id=$userId")

    fun getUsers() = getUserDao().getAll()

    fun saveUser(item: UserEntity) {
        getUserDao().insert(item)
    }

    private fun getUserDao(): UserDao = userDao

    private val processor = PublishProcessor.create<List<UserEntity>>()

    data class CountryCodeEntity(val code: String, val ar: String, val en: String)
    data class SurveyQuestionRaw(val title: String, val content: String)
}
